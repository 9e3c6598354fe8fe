/*
 * Handles changes to the side key list preference. It shows the label of the chosen entry as the
 * summary, saves the raw value under keysidekey with one commit, and returns true to accept the
 * change.
 */
package com.smart.AlarmFree;

import android.preference.ListPreference;
import android.preference.Preference;

final class SideKeyPrefListener implements Preference.OnPreferenceChangeListener {

	private SettingsActivity activity;

	SideKeyPrefListener(SettingsActivity owner) {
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
		activity.editor.putString("keysidekey", (String) newValue);
		activity.editor.commit();
		return true;
	}
}
