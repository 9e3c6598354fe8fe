/*
 * Saves the new state of the snooze-time-change checkbox under keysnoozetimechange and returns
 * true so the change stands. The cast expects a Boolean value.
 */
package com.smart.AlarmFree;

import android.preference.Preference;

final class SnoozeTimeChangePrefListener implements Preference.OnPreferenceChangeListener {

	private SettingsActivity activity;

	SnoozeTimeChangePrefListener(SettingsActivity owner) {
		activity = owner;
	}

	@Override
	public final boolean onPreferenceChange(Preference preference, Object newValue) {
		activity.editor = activity.preferences.edit();
		activity.editor.putBoolean("keysnoozetimechange", (Boolean) newValue);
		activity.editor.commit();
		return true;
	}
}
