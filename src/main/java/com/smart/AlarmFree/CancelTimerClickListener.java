/*
 * On click, stops the countdown timer if there is one, cancels the dialog, and asks the owner's
 * activity to schedule a snooze with arguments 10 and 0.
 */
package com.smart.AlarmFree;

import android.app.AlertDialog;
import android.view.View;

import java.util.Timer;

final class CancelTimerClickListener implements View.OnClickListener {
	
	private final Timer timer;
	private final AlertDialog dialog;
	private AlarmCountdownRunnable owner;
	
	CancelTimerClickListener(AlarmCountdownRunnable owner, Timer timer, AlertDialog dialog){
		
		this.owner = owner;
		this.timer = timer;
		this.dialog = dialog;
		
	}

	@Override
	public final void onClick(View v) {

		// A null timer is allowed; the dialog is still cancelled and the snooze is still
		// scheduled.
		if(this.timer != null){
			this.timer.cancel();
			this.timer.purge();
		}
		
		this.dialog.cancel();
		
		owner.activity.scheduleSnooze(10, 0);
		
	}

}
