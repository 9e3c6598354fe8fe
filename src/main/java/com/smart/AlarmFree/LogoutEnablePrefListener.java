/*
 * Saves the new state of the logout switch under keyenablelogout as soon as it changes. The cast
 * expects the preference to deliver a Boolean, which two-state preferences do.
 */
package com.smart.AlarmFree;

import android.preference.Preference;

final class LogoutEnablePrefListener implements Preference.OnPreferenceChangeListener {

	private SettingsActivity activity;

	LogoutEnablePrefListener(SettingsActivity owner) {
		activity = owner;
	}

	@Override
	public final boolean onPreferenceChange(Preference preference, Object newValue) {
		activity.editor = activity.preferences.edit();
		activity.editor.putBoolean("keyenablelogout", (Boolean) newValue);
		activity.editor.commit();
		return true;
	}
}
