/*
 * Runs one countdown tick, reaching the activity through owner.owner.activity. It lowers
 * pendingState. At zero or below it stops the timer, cancels the dialog and calls
 * scheduleSnooze(0, 0). Otherwise it rewrites the dialog label with the remaining count and suffix
 * and shows the dialog again.
 */
package com.smart.AlarmFree;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.widget.TextView;

import java.util.Timer;

final class CountdownTask implements Runnable {
	private UpdateTimerTask owner;
	private final Timer timer;
	private final AlertDialog dialog;
	private final TextView label;
	private final String suffix;

	CountdownTask(UpdateTimerTask owner, Timer timer, AlertDialog dialog, TextView label, String suffix) {
		this.owner = owner;
		this.timer = timer;
		this.dialog = dialog;
		this.label = label;
		this.suffix = suffix;
	}

	@SuppressLint("ParserError")
	@Override
	public final void run() {
		owner.owner.activity.pendingState--;
		if (owner.owner.activity.pendingState <= 0) {
			if (timer != null) {
				timer.cancel();
				timer.purge();
			}
			dialog.cancel();
			owner.owner.activity.scheduleSnooze(0, 0);
		} else {
			label.setText(owner.owner.activity.getString(R.string.reset_dialog_text,
					owner.owner.activity.pendingState,
					suffix));
			dialog.show();
		}
	}
}
