/*
 * TimerTask that snoozes the ringing alarm through the AlarmTestActivity it was built with.
 */
package com.smart.AlarmFree;

import java.util.TimerTask;

final class SnoozeAlarmTask extends TimerTask {
	
	private AlarmTestActivity snoozeAlarmActivity;
	
	SnoozeAlarmTask (AlarmTestActivity aa) {
		this.snoozeAlarmActivity = aa;
	}
	
	@Override
	public final void run () {
		
		snoozeAlarmActivity.snoozeAlarm();
		
	}
}
