/*
 * Wraps a call to Alarms.updateAllalarms with the activity and 0 in a Runnable.
 */
package com.smart.AlarmFree;

final class UpdateAlarmsRunnable implements Runnable {
	private AlarmActivity activity;

	UpdateAlarmsRunnable(AlarmActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		Alarms.updateAllalarms(activity, 0);
	}
}
