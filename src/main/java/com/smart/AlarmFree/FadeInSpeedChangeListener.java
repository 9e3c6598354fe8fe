/*
 * Saves the fade-in speed list choice under "keyfadeinspeed" plus the alarm id and shows the
 * chosen entry as the summary.
 */
package com.smart.AlarmFree;

import android.preference.ListPreference;
import android.preference.Preference;

final class FadeInSpeedChangeListener implements
		Preference.OnPreferenceChangeListener {

	private SettingAlarm owner;

	FadeInSpeedChangeListener(SettingAlarm t) {
		owner = t;
	}

	@Override
	public final boolean onPreferenceChange(Preference preference, 
			Object newValue) {
		ListPreference lp = (ListPreference) preference;
		// Precondition: newValue is one of the list's values; an unknown value gives -1 and the
		// entries lookup throws.
		final int index = lp.findIndexOfValue((String) newValue);
		preference.setSummary(lp.getEntries()[index]);
		owner.editor = owner.prefs.edit();
		owner.editor.putString("keyfadeinspeed"
				+ owner.alarmId, (String) newValue);
		owner.editor.commit();
		
		return true;
	}
}
