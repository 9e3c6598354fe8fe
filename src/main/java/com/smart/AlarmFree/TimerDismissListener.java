package com.smart.AlarmFree;

import android.content.DialogInterface;

/**
 * Dismiss button: deletes the timer alarm (id alarmId + 10), updates the status bar icon, then
 * finishes.
 */
final class TimerDismissListener implements android.content.DialogInterface.OnClickListener {
	private TimerCountdownActivity activity;
	TimerDismissListener(TimerCountdownActivity activity) { this.activity = activity; }
	@Override
	public final void onClick( DialogInterface dialog, int button ) {
		// turn off the alarm and finish the activity.
        Alarms.deleteAlarm(activity, String.valueOf(TimerCountdownActivity.alarmId + 10));
		//set status bar icon status
  		Alarms.checkAlarmsforStatusBarIcon(activity);
        
        activity.finish();
			
	}
}
