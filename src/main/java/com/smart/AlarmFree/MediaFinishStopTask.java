/*
 * Timer task that checks whether alarm playback has finished and, if so, logs and then snoozes or
 * stops the ringing alarm in AlarmTestActivity. It shows the time-over notification when the sound
 * setting is "1", then resets the finished flag through AlarmMediaState.
 */
package com.smart.AlarmFree;

import java.util.TimerTask;

final class MediaFinishStopTask extends TimerTask {
		
		private AlarmTestActivity mediaFinishStopActivity;
		
		MediaFinishStopTask(AlarmTestActivity aa) {
			this.mediaFinishStopActivity = aa;
		}
		
		@Override
		public final void run () {

			if(AlarmMediaState.isPlaybackFinished()){
				
				AppLogger.log(mediaFinishStopActivity, "MediaFinishStop" + "\t" + "alarmID:"
						+ mediaFinishStopActivity.alarmId);
				
				if(mediaFinishStopActivity.snoozeAllowed){
					if("0".equals(mediaFinishStopActivity.snoozeCount)){
						mediaFinishStopActivity.snoozeAlarm();
					}else{
						// A snooze count other than "0" snoozes only when it exceeds the alarm's
						// snooze-times value: a count of 3 against 2 snoozes, 2 against 2 stops.
						if(Integer.parseInt(mediaFinishStopActivity.snoozeCount) > mediaFinishStopActivity.alarm.getSnoozeTimes(mediaFinishStopActivity, mediaFinishStopActivity.alarm.alarmId)){
							mediaFinishStopActivity.snoozeAlarm();
						}else{
							mediaFinishStopActivity.stopAlarm();
						}
					}
				}else{
					mediaFinishStopActivity.stopAlarm();
				}
				
				if("1".equals(mediaFinishStopActivity.alarmSound)){
					mediaFinishStopActivity.timeovernotification(true);
				}
				
				AlarmMediaState.resetPlaybackFinished();

			}
			
		}
	}
