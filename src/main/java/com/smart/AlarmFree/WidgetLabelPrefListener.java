/*
 * Saves the widget label switch under keywidgetdisplabel and then runs
 * Alarms.checkAlarmsforStatusBarIcon, after the value is committed; it returns true so the change
 * stands.
 */
package com.smart.AlarmFree;

import android.preference.Preference;

final class WidgetLabelPrefListener implements Preference.OnPreferenceChangeListener {

	private SettingsActivity activity;

	WidgetLabelPrefListener(SettingsActivity owner) {
		activity = owner;
	}

	@Override
	public final boolean onPreferenceChange(Preference preference, Object newValue) {
		activity.editor = activity.preferences.edit();
		activity.editor.putBoolean("keywidgetdisplabel", (Boolean) newValue);
		activity.editor.commit();
		Alarms.checkAlarmsforStatusBarIcon(activity);
		return true;
	}
}
