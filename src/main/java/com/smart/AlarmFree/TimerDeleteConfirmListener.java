/*
 * After the user confirms, deletes the timer's alarm, refreshes the status bar icon and finishes
 * the TimerCountdownActivity.
 */
package com.smart.AlarmFree;

import android.content.DialogInterface;

final class TimerDeleteConfirmListener implements android.content.DialogInterface.OnClickListener {
	   private TimerDeleteClickListener parent;
	   TimerDeleteConfirmListener(TimerDeleteClickListener parent) { this.parent = parent; }
	@Override
	public void onClick(DialogInterface dialog, int which) {
		 // Timers are stored under alarmId + 10, so alarmId 2 gives "12", the same id that the
		 // pause and dismiss listeners use.
		 String timer_id = String.valueOf(TimerCountdownActivity.alarmId + 10);
	      Alarms.deleteAlarm(parent.activity, timer_id);
	      //set status bar icon status
  		Alarms.checkAlarmsforStatusBarIcon(parent.activity);
		parent.activity.finish();
					
	}
}
