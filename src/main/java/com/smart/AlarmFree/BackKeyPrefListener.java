/*
 * Handles changes to the back key list preference. It shows the label of the chosen entry as the
 * summary, saves the raw value under keybackkey with a single commit, and returns true to accept
 * the change.
 */
package com.smart.AlarmFree;

import android.preference.ListPreference;
import android.preference.Preference;

final class BackKeyPrefListener implements Preference.OnPreferenceChangeListener {

	private SettingsActivity activity;

	BackKeyPrefListener(SettingsActivity owner) {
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
		activity.editor.putString("keybackkey", (String) newValue);
		activity.editor.commit();
		return true;
	}
}
