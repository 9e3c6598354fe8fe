/*
 * Adds alarms.dependentPreference to the screen when a boolean preference turns on and removes it
 * when the preference turns off, then marks SetMultiAlarms as changed and sets its toggle-changed
 * flag. Returning true lets the new value be stored.
 */
package com.smart.AlarmFree;

import android.preference.Preference;

final class PreferenceToggleListener2 implements Preference.OnPreferenceChangeListener {

	private SetMultiAlarms alarms;

	PreferenceToggleListener2(SetMultiAlarms setMultiAlarms) { 
		alarms = setMultiAlarms;
	}
	
	@Override
	public final boolean onPreferenceChange(Preference preference, Object newValue) {
    	if ((Boolean) newValue) {
            alarms.preferenceScreen.addPreference(alarms.dependentPreference);
    	} else {
    		alarms.preferenceScreen.removePreference(alarms.dependentPreference);
    	}
    	SetMultiAlarms.markChanged(alarms, true);
    	alarms.setToggleChanged(true);
    	
    	return true;
    }
}
