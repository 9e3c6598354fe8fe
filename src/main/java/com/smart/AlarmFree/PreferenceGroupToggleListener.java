/*
 * Shows or hides the three extra snooze sound preferences on SetAlarm as a boolean preference
 * toggles. True adds them to snoozeCategory and gives them textColorLayout. False removes them
 * from the category. The screen is marked changed either way.
 */
package com.smart.AlarmFree;

import android.preference.Preference;

final class PreferenceGroupToggleListener implements
		Preference.OnPreferenceChangeListener {

	private SetAlarm setAlarm;

	PreferenceGroupToggleListener(SetAlarm instance) {
		this.setAlarm = instance;
	}

	@Override
	public final boolean onPreferenceChange(Preference preference,
			Object newValue) {
		if ((Boolean) newValue) {
			setAlarm.snoozeCategory.addPreference(setAlarm.snoozeSound1Pref);
			setAlarm.snoozeCategory.addPreference(setAlarm.snoozeSound2Pref);
			setAlarm.snoozeCategory.addPreference(setAlarm.snoozeSound3Pref);
			// Re-added rows always get textColorLayout, whatever layout they had when removed.
			setAlarm.snoozeSound1Pref.setLayoutResource(setAlarm.textColorLayout);
			setAlarm.snoozeSound2Pref.setLayoutResource(setAlarm.textColorLayout);
			setAlarm.snoozeSound3Pref.setLayoutResource(setAlarm.textColorLayout);

		} else {
			// SetAlarm's fields still hold the removed preferences, so a later true toggle can add
			// the same objects back.
			setAlarm.snoozeCategory.removePreference(setAlarm.snoozeSound1Pref);
			setAlarm.snoozeCategory.removePreference(setAlarm.snoozeSound2Pref);
			setAlarm.snoozeCategory.removePreference(setAlarm.snoozeSound3Pref);
		}
		SetAlarm.markChanged(this.setAlarm, true);
		return true;
	}

}
