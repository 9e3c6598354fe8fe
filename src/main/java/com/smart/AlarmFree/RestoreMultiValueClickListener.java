/*
 * Puts a saved value back into SetAlarm's duration preference when a dialog button is pressed,
 * then resets the summary. For -2 the summary is built from SetAlarm.customDuration as hours,
 * minutes and seconds; for any other value it is the list entry.
 */
package com.smart.AlarmFree;

import android.content.DialogInterface;
import android.preference.Preference;

final class RestoreMultiValueClickListener implements DialogInterface.OnClickListener {
	/**
	 * Supplies the SetAlarm screen through its alarm field.
	 */
	private TimeAlarmPreferenceListener owner;

	private final String value;
	private final Preference preference;

	RestoreMultiValueClickListener(TimeAlarmPreferenceListener owner,
			String value, Preference preference) {
		this.owner = owner;
		this.value = value;
		this.preference = preference;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Calling setValue directly stores the value without running the preference's change
		// listener again.
		owner.alarm.durationPref.setValue(value);
		if (("-2").equals(value)) {
			preference.setSummary(SetAlarm.formatTimeLeftParts(
					owner.alarm,
					SetAlarm.parseHours(owner.alarm,
							SetAlarm.customDuration), SetAlarm
							.parseMinutes(owner.alarm,
									SetAlarm.customDuration), SetAlarm
							.parseSeconds(owner.alarm,
									SetAlarm.customDuration)));
		} else {
			// getEntry returns the label for the value just restored.
			preference.setSummary(owner.alarm.durationPref.getEntry());
		}

	}
}
