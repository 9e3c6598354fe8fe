/*
 * Copies a new alarm label into the preference summary and commits it under "keylabel" plus the
 * alarm id. Returning true lets the preference keep the value.
 */
package com.smart.AlarmFree;

import android.preference.Preference;

final class LabelChangeListener implements Preference.OnPreferenceChangeListener {
	
	private SettingAlarm alarm;
	
	LabelChangeListener(SettingAlarm settingAlarm) {
		alarm = settingAlarm;
	}
	
	public final boolean onPreferenceChange(Preference preference, Object newValue) {
        preference.setSummary(newValue.toString());
        alarm.editor = alarm.prefs.edit();
        alarm.editor.putString("keylabel" + alarm.alarmId, (String)newValue);
        alarm.editor.commit();
        return true;
	}

}
