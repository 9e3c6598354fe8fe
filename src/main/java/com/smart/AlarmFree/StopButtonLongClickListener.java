/*
 * Stops the alarm on a long press of the stop button, only when the activity's stop step equals
 * 14, and logs the press with the alarm id.
 */
package com.smart.AlarmFree;

import android.view.View;

final class StopButtonLongClickListener implements
		View.OnLongClickListener {

	private AlarmTestActivity activity;

	StopButtonLongClickListener(AlarmTestActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onLongClick(View view) {
		if (activity.stopStep == 14) {
			activity.stopAlarm();
			AppLogger.log(activity, "PushStopButton" + "\t" + "alarmID:"
					+ activity.alarmId);
			return false;
		}
		// Both paths return false, so the long press is never reported as consumed.
		return false;
	}
    
}
