/*
 * Handles a change of the widget text color. The chosen entry's text becomes the summary, the raw
 * value is committed under the text color key, and the status bar icon is then rechecked.
 */
package com.smart.AlarmFree;

import android.preference.ListPreference;
import android.preference.Preference;

// ウィジェットの文字色
final class WidgetTextColorChangeListener implements Preference.OnPreferenceChangeListener {
	private SettingsActivity activity;

	WidgetTextColorChangeListener(SettingsActivity main) {
		this.activity = main;
	}

	@Override
	public final boolean onPreferenceChange(Preference preference, Object newValue) {
		final ListPreference listPref = (ListPreference) preference;
		final int index = listPref.findIndexOfValue((String) newValue);
		// サマリーをリストで選択した文字列に変更
		preference.setSummary(listPref.getEntries()[index]);
		// Preferenceに保存
		activity.editor = activity.preferences.edit();
		activity.editor.putString("keywidgettextcolor", (String) newValue);
		activity.editor.commit();

		// The recheck runs after commit, which writes synchronously, so the stored color is in
		// place first.
		Alarms.checkAlarmsforStatusBarIcon(activity);
		return true;
	}
}
