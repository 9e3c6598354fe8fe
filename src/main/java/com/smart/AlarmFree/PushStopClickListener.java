/*
 * Click handler for the stop button: unless the activity's stop step is 14, it runs the activity's
 * stop steps and logs the alarm ID; at step 14 it only shows a long toast.
 */
package com.smart.AlarmFree;

import android.view.View;
import android.widget.Toast;

final class PushStopClickListener implements View.OnClickListener {
	private AlarmTestActivity activity;

	PushStopClickListener(AlarmTestActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (activity.stopStep != 14) {
			activity.stopsteps();
			AppLogger.log(activity, "PushStopButton\talarmID:" + activity.alarmId);
		} else {
			Toast.makeText(activity, R.string.snooze_when_call, Toast.LENGTH_LONG).show();
		}
	}
}
