/*
 * Shows a text preference's new string as its summary on SetMultiAlarms, marks the screen changed
 * and calls applyLabel.
 */
package com.smart.AlarmFree;

import android.preference.Preference;

final class MultiStringSummaryListener implements
		Preference.OnPreferenceChangeListener {
	private SetMultiAlarms setMultiAlarms;

	MultiStringSummaryListener(SetMultiAlarms setMultiAlarms) {
		this.setMultiAlarms = setMultiAlarms;
	}

	@Override
	public final boolean onPreferenceChange(Preference preference,
			Object newValue) {
		preference.setSummary((String) newValue);
		SetMultiAlarms.markChanged(setMultiAlarms, true);
		SetMultiAlarms.applyLabel(setMultiAlarms, true);
		// Returning true lets the framework store the new text.
		return true;
	}

}
