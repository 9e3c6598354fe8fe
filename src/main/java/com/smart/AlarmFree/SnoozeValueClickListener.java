package com.smart.AlarmFree;

import android.preference.Preference;

/**
 * Copies the list's current value into the static durationValue when clicked.
 */
final class SnoozeValueClickListener implements Preference.OnPreferenceClickListener {
	
	private SettingAlarm alarm;
	
	SnoozeValueClickListener(SettingAlarm settingAlarm) {
		alarm = settingAlarm;
	}
	
	/**
	 * "-1" is stored as "0", and "-2" leaves durationValue unchanged. Returning false lets the
	 * list's default click behaviour run.
	 */
	public final boolean onPreferenceClick(Preference preference) {
        if("-2".equals(alarm.durationPref.getValue()) || "-1".equals(alarm.durationPref.getValue())) {
        	if("-1".equals(alarm.durationPref.getValue()))
        		SettingAlarm.durationValue = "0";
        } else {
        	SettingAlarm.durationValue = alarm.durationPref.getValue();
        }
        return false;
	}

}
