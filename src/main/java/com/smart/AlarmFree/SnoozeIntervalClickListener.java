/*
 * On click, converts the current fixed list value from minutes into seconds in the static
 * customSnoozeInterval, e.g. "10" becomes "600". "-2" leaves it untouched. Returning false lets
 * the list's default click handling still open its dialog.
 */
package com.smart.AlarmFree;

import android.preference.Preference;

final class SnoozeIntervalClickListener implements Preference.OnPreferenceClickListener {
	
	private SettingAlarm alarm;
	
	SnoozeIntervalClickListener(SettingAlarm settingAlarm) {
		alarm = settingAlarm;
	}
	
	public final boolean onPreferenceClick(Preference preference) {
		if(!"-2".equals(alarm.snoozeInterval.getValue()))
			SettingAlarm.customSnoozeInterval = String.valueOf(Integer.parseInt(alarm.snoozeInterval.getValue()) * 60);
		return false;
	}

}
