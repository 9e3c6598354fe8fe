/*
 * Runnable run while an alarm rings in AlarmTestActivity. It schedules StopForNextAlarmTask on a
 * new extraTimer only when a next alarm exists and is over 6 seconds away.
 */
package com.smart.AlarmFree;

import java.util.Timer;

final class NextAlarmStopScheduler implements Runnable {
		
		final AlarmTestActivity activity;
		
		NextAlarmStopScheduler(AlarmTestActivity aa) {
			activity = aa;
		}
		
		@Override
		public final void run() {

			Long m = Alarms.getNextTime(activity, true)[0];

			// stop the ringing alarm 5 seconds before the next one starts
			if (m != Long.MAX_VALUE && (m - System.currentTimeMillis()) > 6000) {
				
				final StopForNextAlarmTask stopfornextalarm = new StopForNextAlarmTask(this);
				
				activity.extraTimer = new Timer();
				
				// The delay is 5 seconds less than the time left: an alarm 60 seconds away fires
				// the task after 55 seconds.
				activity.extraTimer.schedule(stopfornextalarm, (m - System.currentTimeMillis()) - 5000);
				
			}
			
		}

	}
