package com.smart.AlarmFree;

import android.preference.Preference;

/**
 * Copies the list's current value into the static selectedValue when clicked.
 */
final class SnoozeValueClickListener implements Preference.OnPreferenceClickListener {
	
	private SettingAlarm alarm;
	
	SnoozeValueClickListener(SettingAlarm settingAlarm) {
		alarm = settingAlarm;
	}
	
	/**
	 * "-1" is stored as "0", and "-2" leaves selectedValue unchanged. Returning false lets the
	 * list's default click behaviour run.
	 */
	public final boolean onPreferenceClick(Preference preference) {
        if("-2".equals(alarm.selectionList.getValue()) || "-1".equals(alarm.selectionList.getValue())) {
        	if("-1".equals(alarm.selectionList.getValue()))
        		SettingAlarm.selectedValue = "0";
        } else {
        	SettingAlarm.selectedValue = alarm.selectionList.getValue();
        }
        return false;
	}

}
