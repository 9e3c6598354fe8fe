/*
 * Shows the chosen entry of a list preference as its summary and marks the alarm as changed.
 */
package com.smart.AlarmFree;

import android.preference.ListPreference;
import android.preference.Preference;

final class ListPreferenceChangeListener implements
		Preference.OnPreferenceChangeListener {
	private SetAlarm alarm;

	ListPreferenceChangeListener(SetAlarm alarm) {
		this.alarm = alarm;
	}

	public final boolean onPreferenceChange(Preference preference,
											Object newValue) {
		ListPreference listPref = (ListPreference) preference;
		// The new value must be one of the list's entry values, since findIndexOfValue gives -1
		// otherwise; returning true lets the value be stored.
		int newSelectedIndex = listPref.findIndexOfValue((String) newValue);
		preference.setSummary(listPref.getEntries()[newSelectedIndex]);

		SetAlarm.markChanged(alarm, true);
		return true;
	}
}
