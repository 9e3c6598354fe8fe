/*
 * Answers the one-time toggle question raised by SettingAlarmOptionListener. Position 0 sets
 * toggleChoice false and any other position sets it true. The repeat summary is then rebuilt from
 * describe and onRepeatChanged is called.
 */
package com.smart.AlarmFree;

import android.content.DialogInterface;

final class ToggleChoiceListener implements DialogInterface.OnClickListener {
	private SettingAlarmOptionListener parent;

	ToggleChoiceListener(SettingAlarmOptionListener parent) {
		this.parent = parent;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The branches differ only in the flag; describe receives the new value, so the summary
		// shows it.
		if (which == 0) {
			parent.alarm.toggleChoice = false;
			parent.alarm.repeatPreference.setSummary(parent.alarm.daysOfWeek.describe(parent.alarm, parent.alarm.toggleChoice, parent.alarm.dateMillis,
					  parent.alarm.dateChecked, parent.alarm.extraMillis, parent.alarm.extraCount, parent.alarm.extraStart, parent.alarm.extraEnd));
			parent.alarm.onRepeatChanged();

		} else {
			parent.alarm.toggleChoice = true;
			parent.alarm.repeatPreference.setSummary(parent.alarm.daysOfWeek.describe(parent.alarm, parent.alarm.toggleChoice, parent.alarm.dateMillis,
					  parent.alarm.dateChecked, parent.alarm.extraMillis, parent.alarm.extraCount, parent.alarm.extraStart, parent.alarm.extraEnd));
			parent.alarm.onRepeatChanged();
		}
	}
}
