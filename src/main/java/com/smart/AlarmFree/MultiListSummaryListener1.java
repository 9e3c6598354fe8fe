/*
 * Shows the chosen entry as a list preference's summary on SetMultiAlarms, marks the screen
 * changed, and then calls applyStopMethod with true.
 */
package com.smart.AlarmFree;

import android.preference.ListPreference;
import android.preference.Preference;

final class MultiListSummaryListener1 implements
		Preference.OnPreferenceChangeListener {
	private SetMultiAlarms setMultiAlarms;

	MultiListSummaryListener1(SetMultiAlarms setMultiAlarms) {
		this.setMultiAlarms = setMultiAlarms;
	}

	@Override
	public final boolean onPreferenceChange(Preference preference,
			Object newValue) {
		ListPreference listPreference = (ListPreference) preference;
		// findIndexOfValue gives -1 for a value outside the list, and the array lookup then
		// throws.
		final int index = listPreference.findIndexOfValue((String) newValue);
		preference.setSummary(listPreference.getEntries()[index]);
		SetMultiAlarms.markChanged(this.setMultiAlarms, true);
		SetMultiAlarms.applyStopMethod(this.setMultiAlarms, true);
		return true;
	}
}
