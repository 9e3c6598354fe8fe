/*
 * Sets the snooze-count list's summary to the chosen entry's label and commits the raw value under
 * "keysnoozetimes" plus the alarm id. Returning true lets the list store the new value too.
 */
package com.smart.AlarmFree;

import android.preference.ListPreference;
import android.preference.Preference;

final class SnoozeTimesChangeListener implements Preference.OnPreferenceChangeListener {

	private SettingAlarm alarm;
	
	SnoozeTimesChangeListener(SettingAlarm settingAlarm) {
		alarm = settingAlarm;
	}
	
	public final boolean onPreferenceChange(Preference preference, Object newValue) {
		String s = (String)newValue;
		int idx;
		CharSequence[] entries;
		
        ListPreference listPreference = (ListPreference) preference;
        idx = listPreference.findIndexOfValue(s);
        entries = listPreference.getEntries();
        preference.setSummary(entries[idx]);
        
        alarm.editor = alarm.prefs.edit();
        alarm.editor.putString("keysnoozetimes" + alarm.alarmId, s);
        alarm.editor.commit();
        
        return true;
	}

}
