/*
 * Handles a change of the alarm list sort order: the chosen entry's display text becomes the
 * summary, and the raw value is stored under the sort key.
 */
package com.smart.AlarmFree;

import android.preference.ListPreference;
import android.preference.Preference;

// アラームリストのソート順
final class AlarmSortChangeListener implements Preference.OnPreferenceChangeListener {
	private SettingsActivity activity;

	AlarmSortChangeListener(SettingsActivity main) {
		this.activity = main;
	}

	@Override
	public final boolean onPreferenceChange(Preference preference, Object newValue) {
		final ListPreference listPref = (ListPreference) preference;
		// The index maps the stored value to its position among the entries, e.g. the value at
		// position 2 gives the third entry's text.
		final int index = listPref.findIndexOfValue((String) newValue);
		// サマリーをリストで選択した文字列に変更
		preference.setSummary(listPref.getEntries()[index]);
		// Preferenceに保存
		activity.editor = activity.preferences.edit();
		activity.editor.putString("keyalarmlistsort", (String) newValue);
		activity.editor.commit();
		return true;
	}
}
