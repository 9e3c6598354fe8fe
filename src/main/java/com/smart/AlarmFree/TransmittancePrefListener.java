/*
 * Saves the transmittance list choice under keytransmittance and shows its label as the summary.
 * It then has the settings activity reapply its window background.
 */
package com.smart.AlarmFree;

import android.preference.ListPreference;
import android.preference.Preference;

final class TransmittancePrefListener implements Preference.OnPreferenceChangeListener {

	private SettingsActivity activity;

	TransmittancePrefListener(SettingsActivity owner) {
		activity = owner;
	}

	@Override
	public final boolean onPreferenceChange(Preference preference, Object newValue) {
		int index;

		ListPreference listpref = (ListPreference) preference;
		index = listpref.findIndexOfValue((String) newValue);
		CharSequence[] entries = listpref.getEntries();
		preference.setSummary(entries[index]);

		activity.editor = activity.preferences.edit();
		activity.editor.putString("keytransmittance", (String) newValue);
		activity.editor.commit();
		// This is called only after the commit, so the new value is already stored when the
		// background is reapplied.
		activity.applyWindowBackground();
		return true;
	}
}
