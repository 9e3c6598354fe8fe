/*
 * Timer task that ends the activity's ringing alarm. It snoozes or stops according to the snooze
 * settings, then calls timeovernotification when alarmSound is "1".
 */
package com.smart.AlarmFree;

import java.util.TimerTask;

final class AutoStopTask extends TimerTask {
	private AlarmTestActivity activity;
	
	AutoStopTask(AlarmTestActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		AppLogger.log(activity, "AutoStop\talarmID:" + activity.alarmId);
		if(activity.snoozeAllowed){
			if("0".equals(activity.snoozeCount)){
				activity.snoozeAlarm();
			}else{
				// Example: a count of "3" against a limit of 2 snoozes, while "2" stops. A
				// non-numeric count throws NumberFormatException.
				if (Integer.parseInt(activity.snoozeCount) > activity.alarm.getSnoozeTimes(activity, activity.alarm.alarmId)) {
					activity.snoozeAlarm();
				}else{
					activity.stopAlarm();
				}
			}
		}else{
			activity.stopAlarm();
		}
		if("1".equals(activity.alarmSound)){
			activity.timeovernotification(true);
		}
	}
}
