/*
 * On click, stops the countdown timer if one exists, closes its dialog, and then asks the activity
 * of the owning runnable to schedule a snooze with 0 and 0.
 */
package com.smart.AlarmFree;

import android.app.AlertDialog;
import android.view.View;

import java.util.Timer;

final class TimerCancelListener implements View.OnClickListener {

	private final AlertDialog dialog;
	private final Timer timer;
	private AlarmCountdownRunnable owner;

	TimerCancelListener(AlarmCountdownRunnable thread, Timer countdown, AlertDialog alertDialog) {
		owner = thread;
		timer = countdown;
		dialog = alertDialog;
	}

	@Override
	public final void onClick(View v) {
		// The null check lets the listener work when no timer was created; purge removes the
		// cancelled tasks from the timer's queue.
		if (timer != null) {
			timer.cancel();
			timer.purge();
		}
		dialog.cancel();
		owner.activity.scheduleSnooze(0, 0);
	}
}
