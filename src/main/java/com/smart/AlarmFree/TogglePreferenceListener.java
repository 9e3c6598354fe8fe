/*
 * Shows or hides the three snooze-sound preferences when a boolean preference changes: true adds
 * them to snoozeCategory with textColorLayout, and false removes them. Either way the screen is
 * marked changed, updateSnoozeSounds runs, and true is returned so the new value is kept.
 */
package com.smart.AlarmFree;

import android.preference.Preference;

final class TogglePreferenceListener implements Preference.OnPreferenceChangeListener {

	private SetMultiAlarms alarms;

	TogglePreferenceListener(SetMultiAlarms a) {
		this.alarms = a;
	}

	@Override
	public final boolean onPreferenceChange(final Preference preference, final Object newValue) {
		// newValue must be a Boolean; any other type fails this cast.
		boolean value = ((Boolean) newValue).booleanValue();

		if (value) {
			alarms.snoozeCategory.addPreference(alarms.snoozeSound1Pref);
			alarms.snoozeCategory.addPreference(alarms.snoozeSound2Pref);
			alarms.snoozeCategory.addPreference(alarms.snoozeSound3Pref);
			alarms.snoozeSound1Pref.setLayoutResource(alarms.textColorLayout);
			alarms.snoozeSound2Pref.setLayoutResource(alarms.textColorLayout);
			alarms.snoozeSound3Pref.setLayoutResource(alarms.textColorLayout);
		} else {
			alarms.snoozeCategory.removePreference(alarms.snoozeSound1Pref);
			alarms.snoozeCategory.removePreference(alarms.snoozeSound2Pref);
			alarms.snoozeCategory.removePreference(alarms.snoozeSound3Pref);
		}

		SetMultiAlarms.markChanged(alarms, true);
		alarms.updateSnoozeSounds(true);
		return true;
	}
}
