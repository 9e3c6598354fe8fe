/*
 * Handles taps on an alarm screen's snooze button: unless the activity's snooze step is 14, it
 * advances the snooze steps and logs the press with the alarm id, otherwise it only shows a long
 * toast.
 */
package com.smart.AlarmFree;

import android.view.View;
import android.widget.Toast;

final class SnoozeButtonClickListener implements View.OnClickListener {
	
    private AlarmTestActivity activity;

	
	SnoozeButtonClickListener(AlarmTestActivity activity) {
		this.activity = activity;
	}
	
	
	@Override
	public final void onClick(View v) {
		// 設定されているステップに移行
		if (activity.snoozeStep != 14) {
			activity.snoozesteps();
			AppLogger.log(activity, "PushSnoozeButton" + "\t" + "alarmID:"
					+ activity.alarmId);
		} else {
			Toast.makeText(activity, R.string.final_snooze_count,
					Toast.LENGTH_LONG).show();
		}
	}
}
