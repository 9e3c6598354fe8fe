/*
 * Persists the alarm icon switch through the settings activity's shared editor, then shows or
 * clears the status bar icon to match it.
 */
package com.smart.AlarmFree;

import android.os.Build;
import android.preference.Preference;

// アラームアイコンの表示
final class AlarmIconChangeListener implements Preference.OnPreferenceChangeListener {
	private SettingsActivity activity;

	AlarmIconChangeListener(SettingsActivity main) {
		this.activity = main;
	}

	@Override
	public final boolean onPreferenceChange(Preference preference, Object newValue) {
		activity.editor = activity.preferences.edit();
		activity.editor.putBoolean("keyalarmicon", (Boolean) newValue);
		// From API 21 the lock screen display setting follows this switch, so its stored value and
		// its checkbox are set in the same commit.
		if (Build.VERSION.SDK_INT >= 21) {
			activity.editor.putBoolean("keylockscreendisp", (Boolean) newValue);
			activity.lockScreenDispPref.setChecked((Boolean) newValue);
		}
		activity.editor.commit();

		if ((Boolean) newValue) {
			// アイコンを設定
			Alarms.checkAlarmsforStatusBarIcon(activity);
		} else {
			// アイコンを消去
			Alarms.setStatusBarIcon(activity, false, 0L);
		}
		return true;
	}
}
