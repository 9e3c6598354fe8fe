/*
 * Keeps the snooze button size list preference and its summary in step. It shows the label of the
 * chosen entry, saves the raw value under keysnoozebuttonsize, and returns true so the new value
 * is accepted.
 */
package com.smart.AlarmFree;

import android.preference.ListPreference;
import android.preference.Preference;

final class SnoozeButtonSizePrefListener implements Preference.OnPreferenceChangeListener {

	private SettingsActivity activity;

	SnoozeButtonSizePrefListener(SettingsActivity owner) {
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
		activity.editor.putString("keysnoozebuttonsize", (String) newValue);
		activity.editor.commit();
		return true;
	}
}
