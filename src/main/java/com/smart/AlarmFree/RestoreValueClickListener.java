/*
 * Restores SetAlarm's snooze interval preference when the custom time dialog from
 * TimeDurationPreferenceListener is cancelled. For -2 the summary is built from
 * SetAlarm.customSnoozeInter as hours and minutes with zero seconds; otherwise it is the restored
 * list entry.
 */
package com.smart.AlarmFree;

import android.content.DialogInterface;
import android.preference.Preference;

final class RestoreValueClickListener implements DialogInterface.OnClickListener {
	private TimeDurationPreferenceListener owner;

	private final String value;
	private final Preference preference;

	RestoreValueClickListener(TimeDurationPreferenceListener owner,
			String value, Preference preference) {
		this.owner = owner;
		this.value = value;
		this.preference = preference;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The change listener already accepted -2, so the preference holds -2 here; this puts back
		// the value captured before the dialog opened.
		owner.setAlarm.snoozeInterPref.setValue(value);
		if (("-2").equals(value)) {
			preference.setSummary(SetAlarm.formatTimeLeftParts(
					owner.setAlarm,
					SetAlarm.parseHours(owner.setAlarm,
							SetAlarm.customSnoozeInter), SetAlarm
							.parseMinutes(owner.setAlarm,
									SetAlarm.customSnoozeInter), 0));
		} else {
			// getEntry returns the label that matches the restored value.
			preference.setSummary(owner.setAlarm.snoozeInterPref.getEntry());
		}
	}
}
