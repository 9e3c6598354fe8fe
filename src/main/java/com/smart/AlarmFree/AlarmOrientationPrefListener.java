/*
 * Keeps the alarm orientation list preference and its summary in step. On each change it shows the
 * label of the chosen entry and saves the raw value under keyalarmorientation, then returns true
 * so the preference accepts the new value.
 */
package com.smart.AlarmFree;

import android.preference.ListPreference;
import android.preference.Preference;

final class AlarmOrientationPrefListener implements Preference.OnPreferenceChangeListener {

	private SettingsActivity activity;

	AlarmOrientationPrefListener(SettingsActivity owner) {
		activity = owner;
	}

	@Override
	public final boolean onPreferenceChange(Preference preference, Object newValue) {
		int index;

		ListPreference listpref = (ListPreference) preference;
		// The new value is turned back into its position in the list, and the entry at that same
		// position is the label shown as the summary.
		index = listpref.findIndexOfValue((String) newValue);
		CharSequence[] entries = listpref.getEntries();
		preference.setSummary(entries[index]);

		activity.editor = activity.preferences.edit();
		activity.editor.putString("keyalarmorientation", (String) newValue);
		activity.editor.commit();
		return true;
	}
}
