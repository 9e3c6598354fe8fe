/*
 * Stores the screen-light choice for one alarm. The summary is set and the value committed under
 * "keyscreenlight" plus the alarm id. After that, the list's entries at index 1 and 2 also show a
 * long toast about the dim or off setting.
 */
package com.smart.AlarmFree;

import android.preference.ListPreference;
import android.preference.Preference;
import android.widget.Toast;

final class ScreenLightChangeListener implements Preference.OnPreferenceChangeListener {
	
	private SettingAlarm alarm;
	
	ScreenLightChangeListener(SettingAlarm settingAlarm) {
		alarm = settingAlarm;
	}

	public final boolean onPreferenceChange(Preference preference, Object newValue) {
		String	s = (String)newValue;
		int idx;
		CharSequence[] entries;
		
        ListPreference listPreference = (ListPreference) preference;
        idx = listPreference.findIndexOfValue(s);
        entries = listPreference.getEntries();
        preference.setSummary(entries[idx]);
        alarm.editor = alarm.prefs.edit();
        alarm.editor.putString("keyscreenlight" + alarm.alarmId, s);
        alarm.editor.commit();
        
        // The index comes from the list's own order, so index 0 or any later entry shows no toast.
        if(idx == 1) {
        	Toast t = Toast.makeText(alarm, R.string.screen_light_dim_toast, Toast.LENGTH_LONG);
        	ToastManager.show(t);
            t.show();
        }
        else if(idx == 2) {
           	Toast t = Toast.makeText(alarm, R.string.screen_light_off_toast, Toast.LENGTH_LONG);
        	ToastManager.show(t);
            t.show();
        }
        return true;
	}

}
