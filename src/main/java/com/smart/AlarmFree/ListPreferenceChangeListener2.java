/*
 * Shows the chosen entry as the summary, marks SetMultiAlarms changed and refreshes the snooze
 * times; returning true lets the preference store the new value.
 */
package com.smart.AlarmFree;

import android.preference.ListPreference;
import android.preference.Preference;

final class ListPreferenceChangeListener2 implements Preference.OnPreferenceChangeListener {

	private SetMultiAlarms alarms;

	ListPreferenceChangeListener2(SetMultiAlarms a) {
		this.alarms = a;
	}

	@Override
	public final boolean onPreferenceChange(final Preference preference, final Object newValue) {
		final ListPreference listPreference = (ListPreference) preference;
		// newValue must be one of the entry values: a miss gives -1, and the entry lookup then
		// throws.
		final int idx = listPreference.findIndexOfValue((String) newValue);
		preference.setSummary(listPreference.getEntries()[idx]);

		SetMultiAlarms.markChanged(alarms, true);
		alarms.updateSnoozeTimes(true);
		return true;
	}
}
