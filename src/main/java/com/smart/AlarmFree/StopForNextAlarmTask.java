/*
 * TimerTask scheduled by NextAlarmStopScheduler shortly before the next alarm. It clears
 * keepSnoozeTime, logs, and then snoozes or stops the ringing activity by the same snooze-count
 * rule MediaFinishStopTask uses. When the sound setting is "1" it shows the time-over notification
 * with false.
 */
package com.smart.AlarmFree;

import java.util.TimerTask;

final class StopForNextAlarmTask extends TimerTask {
	
	private NextAlarmStopScheduler stopForNextAlarmParent;
	
	StopForNextAlarmTask(NextAlarmStopScheduler aa) {
		this.stopForNextAlarmParent = aa;
	}
	
	@Override
	public final void run() {
		
		// The activity is reached through the scheduler that created this task, and the flag is
		// cleared before snoozing or stopping.
		stopForNextAlarmParent.activity.keepSnoozeTime = false;

		
		AppLogger.log(stopForNextAlarmParent.activity, "StopForNextAlarm" + "\t" + "alarmID:"
				+ stopForNextAlarmParent.activity.alarmId);
		
		if(stopForNextAlarmParent.activity.snoozeAllowed){
			if("0".equals(stopForNextAlarmParent.activity.snoozeCount)){
				stopForNextAlarmParent.activity.snoozeAlarm();
			}else{
				if(Integer.parseInt(stopForNextAlarmParent.activity.snoozeCount) > stopForNextAlarmParent.activity.alarm.getSnoozeTimes(stopForNextAlarmParent.activity, stopForNextAlarmParent.activity.alarm.alarmId)){
					stopForNextAlarmParent.activity.snoozeAlarm();
				}else{
					stopForNextAlarmParent.activity.stopAlarm();
				}
			}
		}else{
			stopForNextAlarmParent.activity.stopAlarm();
		}
		
		if("1".equals(stopForNextAlarmParent.activity.alarmSound)){
			stopForNextAlarmParent.activity.timeovernotification(false);
		}

	}
	
}
