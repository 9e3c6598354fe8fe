/*
 * Applies the same boolean layout toggle as LayoutResourceToggleListener, but to the
 * SetMultiAlarms snooze preferences. True gives the rows textColorLayout and false gives them
 * R.layout.setpreferenceactivitytextcolor. The three extra sound rows follow only while the snooze
 * sound checkbox is checked. The screen is then marked changed and
 * SetMultiAlarms.applyLayoutToggle is called.
 */
package com.smart.AlarmFree;

import android.preference.Preference;

final class MultiLayoutToggleListener implements
		Preference.OnPreferenceChangeListener {
	private SetMultiAlarms setMultiAlarms;

	MultiLayoutToggleListener(SetMultiAlarms setMultiAlarms) {
		this.setMultiAlarms = setMultiAlarms;
	}

	@Override
	public final boolean onPreferenceChange(Preference preference,
			Object newValue) {
		// newValue must be a Boolean, so this listener belongs on a checkbox-style preference.
		if ((Boolean) newValue) {
			setMultiAlarms.snoozeInterPref
					.setLayoutResource(setMultiAlarms.textColorLayout);
			setMultiAlarms.snoozeTimesPref
					.setLayoutResource(setMultiAlarms.textColorLayout);
			setMultiAlarms.snoozeSoundPref
					.setLayoutResource(setMultiAlarms.textColorLayout);
			// If the sound checkbox is unchecked, the extra sound rows keep their earlier layout.
			if (setMultiAlarms.snoozeSoundPref.isChecked()) {
				setMultiAlarms.snoozeSound1Pref
						.setLayoutResource(setMultiAlarms.textColorLayout);
				setMultiAlarms.snoozeSound2Pref
						.setLayoutResource(setMultiAlarms.textColorLayout);
				setMultiAlarms.snoozeSound3Pref
						.setLayoutResource(setMultiAlarms.textColorLayout);
			}

		} else {
			setMultiAlarms.snoozeInterPref
					.setLayoutResource(R.layout.setpreferenceactivitytextcolor);
			setMultiAlarms.snoozeTimesPref
					.setLayoutResource(R.layout.setpreferenceactivitytextcolor);
			setMultiAlarms.snoozeSoundPref
					.setLayoutResource(R.layout.setpreferenceactivitytextcolor);
			if (setMultiAlarms.snoozeSoundPref.isChecked()) {
				setMultiAlarms.snoozeSound1Pref
						.setLayoutResource(R.layout.setpreferenceactivitytextcolor);
				setMultiAlarms.snoozeSound2Pref
						.setLayoutResource(R.layout.setpreferenceactivitytextcolor);
				setMultiAlarms.snoozeSound3Pref
						.setLayoutResource(R.layout.setpreferenceactivitytextcolor);
			}
		}
		SetMultiAlarms.markChanged(this.setMultiAlarms, true);
		// Runs after markChanged, with the same true flag; the SetAlarm version has no matching
		// call.
		SetMultiAlarms.applyLayoutToggle(this.setMultiAlarms, true);
		return true;
	}

}
