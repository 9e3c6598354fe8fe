/*
 * Sets a list preference's summary to the entry for the new value on SetAlarm and marks the screen
 * changed, accepting every change.
 */
package com.smart.AlarmFree;

import android.preference.ListPreference;
import android.preference.Preference;

final class SimpleListSummaryListener implements
		Preference.OnPreferenceChangeListener {
	private SetAlarm setAlarm;

	SimpleListSummaryListener(SetAlarm setAlarm) {
		this.setAlarm = setAlarm;
	}

	@Override
	public final boolean onPreferenceChange(Preference preference,
			Object newValue) {
		ListPreference listPreference = (ListPreference) preference;
		// findIndexOfValue gives -1 for a value outside the list, and the entries lookup then
		// throws.
		final int index = listPreference.findIndexOfValue((String) newValue);
		preference.setSummary(listPreference.getEntries()[index]);
		SetAlarm.markChanged(this.setAlarm, true);
		return true;
	}
}
