/*
 * Saves the widget display choice, then shows a refresh notice and runs
 * Alarms.checkAlarmsforStatusBarIcon once the new value is committed.
 */
package com.smart.AlarmFree;

import android.preference.ListPreference;
import android.preference.Preference;
import android.widget.Toast;

final class WidgetDisplayPrefListener implements Preference.OnPreferenceChangeListener {

	private SettingsActivity activity;

	WidgetDisplayPrefListener(SettingsActivity owner) {
		activity = owner;
	}

	@Override
	public final boolean onPreferenceChange(Preference preference, Object newValue) {
		int index;

		ListPreference listpref = (ListPreference) preference;
		index = listpref.findIndexOfValue((String) newValue);
		CharSequence[] entries = listpref.getEntries();
		// Unlike the other list listeners, the summary keeps a fixed description line and places
		// the label of the chosen entry on a new line below it.
		preference.setSummary(activity.getString(R.string.pref_set_frame_desc) + "\n" + entries[index]);

		activity.editor = activity.preferences.edit();
		activity.editor.putString("keywidgetdispchange", (String) newValue);
		activity.editor.commit();

		Toast toast = Toast.makeText(activity, R.string.widget_refresh_text, Toast.LENGTH_LONG);
		ToastManager.show(toast);
		toast.show();
		Alarms.checkAlarmsforStatusBarIcon(activity);
		return true;
	}
}
