/*
 * Runnable that calls Alarms.updateAllalarms with the activity and 0 on whatever thread runs it.
 */
package com.smart.AlarmFree;

final class UpdateAlarmsRunnable2 implements Runnable {
	
	private AlarmActivity activity;
	
	UpdateAlarmsRunnable2(AlarmActivity activity){
		
		this.activity = activity;
		
	}

	@Override
	public final void run() {
		
		Alarms.updateAllalarms(activity, 0);

	}

}
