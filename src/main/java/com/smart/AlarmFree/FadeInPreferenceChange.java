/*
 * Shows or hides the fade-in preference on the settings screen as its controlling switch changes,
 * and saves the new value under the key keyfadein followed by the alarm id.
 */
package com.smart.AlarmFree;

import android.preference.Preference;

final class FadeInPreferenceChange implements Preference.OnPreferenceChangeListener {
    
	private SettingAlarm settings;
    
    FadeInPreferenceChange(SettingAlarm settingAlarm) { 
        settings = settingAlarm;
    }
    
    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
    	
        if ((Boolean) newValue) {
            settings.preferenceScreen.addPreference(settings.fadeInPreference);
        } else {
            settings.preferenceScreen.removePreference(settings.fadeInPreference);
    	}

        settings.editor = settings.prefs.edit();
    	settings.editor.putBoolean("keyfadein" +
    			              settings.alarmId,
    			              (Boolean)newValue).commit();
        // Returning true lets the preference keep the new value as well.
        return true;
    }
};
