package com.smart.AlarmFree;

import android.view.View;
import android.widget.ImageView;

/**
 * Time of a list row: edits it in place, by ten-key when TIME_DIRECT_INPUT is set and by picker
 * otherwise. The quick timers (ids 11 and 12) run to a fixed end time, so their rows open as a
 * row tap does.
 */
final class AlarmTimeClickListener implements View.OnClickListener {

	private SmartAlarmActivity activity;
	private final ImageView icon;
	private final String alarmId;

	AlarmTimeClickListener(SmartAlarmActivity owner, ImageView icon, String alarmId) {
		activity = owner;
		this.icon = icon;
		this.alarmId = alarmId;
	}

	@Override
	public final void onClick(View v) {
		Alarm alarm = new Alarm(activity, alarmId);
		if (alarm.alarmId > 10) {
			new AlarmRowClickListener(activity, alarmId).onClick(v);
		} else if (activity.preferences.getBoolean("TIME_DIRECT_INPUT", false)) {
			SmartAlarmActivity.showTimeInputDialog(activity, alarmId, alarm.hour, alarm.minutes, icon);
		} else {
			SmartAlarmActivity.showTimePickerDialog(activity, alarmId, alarm.hour, alarm.minutes, icon);
		}
	}
}
