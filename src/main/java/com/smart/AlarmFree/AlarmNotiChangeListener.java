/*
 * Saves the status bar notification switch, then asks Alarms to recheck alarms for the status bar
 * icon.
 */
package com.smart.AlarmFree;

import android.preference.Preference;

// ステータスバーアイコン
final class AlarmNotiChangeListener implements Preference.OnPreferenceChangeListener {
	private SettingsActivity activity;

	AlarmNotiChangeListener(SettingsActivity main) {
		this.activity = main;
	}

	@Override
	public final boolean onPreferenceChange(Preference preference, Object newValue) {
		activity.editor = activity.preferences.edit();
		activity.editor.putBoolean("keyalarmnoti", (Boolean) newValue);
		// commit writes synchronously, so the new value is stored before the recheck below runs.
		activity.editor.commit();

		// アイコンを設定
		Alarms.checkAlarmsforStatusBarIcon(activity);
		return true;
	}
}
