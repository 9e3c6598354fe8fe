/*
 * Saves the speaker switch under keyspeaker each time it changes and returns true so the
 * preference keeps the new state. The new value is cast to Boolean.
 */
package com.smart.AlarmFree;

import android.preference.Preference;

final class SpeakerPrefListener implements Preference.OnPreferenceChangeListener {

	private SettingsActivity activity;

	SpeakerPrefListener(SettingsActivity owner) {
		activity = owner;
	}

	@Override
	public final boolean onPreferenceChange(Preference preference, Object newValue) {
		activity.editor = activity.preferences.edit();
		activity.editor.putBoolean("keyspeaker", (Boolean) newValue);
		activity.editor.commit();
		return true;
	}
}
