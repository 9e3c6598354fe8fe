/*
 * Stores the time picked in SetAlarm's custom snooze dialog. The summary shows the hours and
 * minutes, and customSnoozeInter receives the total in seconds. A pick of 0:00 becomes one minute,
 * both in the summary and as "60".
 */
package com.smart.AlarmFree;

import android.content.DialogInterface;
import android.preference.Preference;
import android.widget.TimePicker;

final class TimePickClickListener implements DialogInterface.OnClickListener {
	private TimeDurationPreferenceListener owner;

	private final TimePicker picker;
	private final Preference preference;

	TimePickClickListener(TimeDurationPreferenceListener owner,
			TimePicker picker, Preference preference) {
		this.owner = owner;
		this.picker = picker;
		this.preference = preference;

	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		picker.clearFocus();// commits a value still being edited in the picker
		preference.setSummary(SetAlarm.formatTimeLeftParts(owner.setAlarm,
				picker.getCurrentHour(), picker.getCurrentMinute(), 0));
		// Example: 0 hours 45 minutes gives "2700".
		SetAlarm.customSnoozeInter = String
				.valueOf(3600 * picker.getCurrentHour() + 60 * picker.getCurrentMinute());
		// Only a total of exactly zero seconds produces "0", so every non-zero pick is kept
		// unchanged.
		if ((SetAlarm.customSnoozeInter).equals("0")) {
			preference.setSummary(SetAlarm.formatTimeLeftParts(owner.setAlarm, 0, 1, 0));
			SetAlarm.customSnoozeInter = "60";
		}
	}
}
