/*
 * Sets the summary to the entry matching the new value, marks the multi-alarm screen changed and
 * refreshes the snooze interval; returning true lets the preference keep the value.
 */
package com.smart.AlarmFree;

import android.preference.ListPreference;
import android.preference.Preference;

final class ListPreferenceSummaryListener implements Preference.OnPreferenceChangeListener {

	private SetMultiAlarms alarms;

	ListPreferenceSummaryListener(SetMultiAlarms a) {
		this.alarms = a;
	}

	@Override
	public final boolean onPreferenceChange(final Preference preference, final Object newValue) {
		final ListPreference listPreference = (ListPreference) preference;
		// A value not found among the entry values yields -1, and indexing getEntries with it
		// throws.
		final int idx = listPreference.findIndexOfValue((String) newValue);
		preference.setSummary(listPreference.getEntries()[idx]);

		SetMultiAlarms.markChanged(alarms, true);
		alarms.updateSnoozeInterval(true);
		return true;
	}
}
