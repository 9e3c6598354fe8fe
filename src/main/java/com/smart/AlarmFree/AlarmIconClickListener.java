package com.smart.AlarmFree;

import android.view.View;
import android.widget.ImageView;

/**
 * State icon of a list row: switches the alarm to the opposite of its stored state.
 */
final class AlarmIconClickListener implements View.OnClickListener {

	private SmartAlarmActivity activity;
	private final ImageView icon;
	private final String alarmId;

	AlarmIconClickListener(SmartAlarmActivity owner, ImageView icon, String alarmId) {
		activity = owner;
		this.icon = icon;
		this.alarmId = alarmId;
	}

	@Override
	public final void onClick(View v) {
		boolean enabled = activity.preferences.getBoolean("keyenable" + alarmId, false);
		SmartAlarmActivity.setAlarmEnabled(activity, !enabled, icon, alarmId);
		// The rows read the stored state again when they are redrawn.
		SmartAlarmActivity.alarmAdapter.notifyDataSetChanged();
	}
}
