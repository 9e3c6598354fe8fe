/*
 * When the checkbox preference changes, shows the fade-in speed preference only while it is
 * checked and marks the alarm as changed.
 */
package com.smart.AlarmFree;

import android.preference.Preference;

final class PreferenceToggleListener implements
		Preference.OnPreferenceChangeListener {
	private SetAlarm alarm;

	PreferenceToggleListener(SetAlarm alarm) {
		this.alarm = alarm;
	}

	public final boolean onPreferenceChange(Preference preference,
                                            Object newValue) {
		boolean checked = ((Boolean) newValue).booleanValue();

		if (checked) {
			alarm.alarmCategory.addPreference(alarm.fadeInSpeedPref);
		} else {
			alarm.alarmCategory.removePreference(alarm.fadeInSpeedPref);
		}

		SetAlarm.markChanged(alarm, true);
		// Returning true lets the preference keep the new value.
		return true;
	}
}
