/*
 * Sets a list preference's summary to the label that matches the new value and marks SetAlarm as
 * changed. It returns true so the preference keeps the value.
 */
package com.smart.AlarmFree;

import android.preference.ListPreference;
import android.preference.Preference;

final class ListPreferenceSummaryListener2 implements
		Preference.OnPreferenceChangeListener {

	private SetAlarm alarm;

	ListPreferenceSummaryListener2(SetAlarm alarm) {
		this.alarm = alarm;
	}

	public final boolean onPreferenceChange(Preference preference,
			Object newValue) {
		ListPreference listPreference = (ListPreference) preference;
		// The new value must be one of the entry values. The index is used unchecked, and -1 would
		// throw on the next line.
		int index = listPreference.findIndexOfValue((String) newValue);
		preference.setSummary(listPreference.getEntries()[index]);
		// The changed flag is set on every change, even when the same value is chosen again.
		SetAlarm.markChanged(alarm, true);
		return true;
	}
}
