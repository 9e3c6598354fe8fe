/*
 * Restyles the SetAlarm snooze preferences when a boolean preference toggles. True applies
 * SetAlarm.textColorLayout and false applies R.layout.setpreferenceactivitytextcolor. The
 * interval, times and sound rows always change. The three extra sound rows change only while the
 * snooze sound checkbox is checked. The screen is then marked changed.
 */
package com.smart.AlarmFree;

import android.preference.Preference;

final class LayoutResourceToggleListener implements
		Preference.OnPreferenceChangeListener {
	private SetAlarm setAlarm;

	LayoutResourceToggleListener(SetAlarm setAlarm2) {
		this.setAlarm = setAlarm2;
	}

	@Override
	public final boolean onPreferenceChange(Preference preference,
			Object newValue) {
		// newValue is the new checkbox state, so this listener must be attached to a boolean
		// preference.
		if ((Boolean) newValue) {
			setAlarm.snoozeInterPref
					.setLayoutResource(setAlarm.textColorLayout);
			setAlarm.snoozeTimesPref
					.setLayoutResource(setAlarm.textColorLayout);
			setAlarm.snoozeSoundPref
					.setLayoutResource(setAlarm.textColorLayout);
			// Unchecked sound rows keep whatever layout they had before.
			if (setAlarm.snoozeSoundPref.isChecked()) {
				setAlarm.snoozeSound1Pref
						.setLayoutResource(setAlarm.textColorLayout);
				setAlarm.snoozeSound2Pref
						.setLayoutResource(setAlarm.textColorLayout);
				setAlarm.snoozeSound3Pref
						.setLayoutResource(setAlarm.textColorLayout);
			}

		} else {
			setAlarm.snoozeInterPref
					.setLayoutResource(R.layout.setpreferenceactivitytextcolor);
			setAlarm.snoozeTimesPref
					.setLayoutResource(R.layout.setpreferenceactivitytextcolor);
			setAlarm.snoozeSoundPref
					.setLayoutResource(R.layout.setpreferenceactivitytextcolor);
			if (setAlarm.snoozeSoundPref.isChecked()) {
				setAlarm.snoozeSound1Pref
						.setLayoutResource(R.layout.setpreferenceactivitytextcolor);
				setAlarm.snoozeSound2Pref
						.setLayoutResource(R.layout.setpreferenceactivitytextcolor);
				setAlarm.snoozeSound3Pref
						.setLayoutResource(R.layout.setpreferenceactivitytextcolor);
			}
		}
		SetAlarm.markChanged(this.setAlarm, true);
		// Returning true lets the framework store the new value.
		return true;
	}
}
