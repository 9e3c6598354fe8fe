/*
 * Handles a change of the widget background choice. The summary shows the chosen entry below the
 * status bar string, the value is stored, and the status bar icon is rechecked.
 */
package com.smart.AlarmFree;

import android.preference.ListPreference;
import android.preference.Preference;

// ウィジェットの背景
final class WidgetBackgroundChangeListener implements Preference.OnPreferenceChangeListener {
	private SettingsActivity activity;

	WidgetBackgroundChangeListener(SettingsActivity main) {
		this.activity = main;
	}

	@Override
	public final boolean onPreferenceChange(Preference preference, Object newValue) {
		final ListPreference listPref = (ListPreference) preference;
		final int index = listPref.findIndexOfValue((String) newValue);
		// サマリーをリストで選択した文字列に変更
		CharSequence[] texts = listPref.getEntries();
		// The summary has two lines, the status_bar string and then the entry text; index 1, for
		// example, puts the second entry on line two.
		preference.setSummary(activity.getString(R.string.status_bar) + "\n" + texts[index]);
		// Preferenceに保存
		activity.editor = activity.preferences.edit();
		activity.editor.putString("keywidgetbackground", (String) newValue);
		activity.editor.commit();

		Alarms.checkAlarmsforStatusBarIcon(activity);
		return true;
	}
}
