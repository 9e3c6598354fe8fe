/*
 * Applies the time picked in the SetMultiAlarms custom snooze dialog. The preference summary shows
 * the formatted hours and minutes, customSnoozeValue receives the total in seconds, and
 * applySnoozeInterval is then called.
 */
package com.smart.AlarmFree;

import android.content.DialogInterface;
import android.preference.Preference;
import android.widget.TimePicker;

final class MultiTimePickClickListener implements DialogInterface.OnClickListener {
	private MultiTimeDurationPreferenceListener owner;

	private final TimePicker picker;
	private final Preference preference;

	MultiTimePickClickListener(MultiTimeDurationPreferenceListener owner,
			TimePicker picker, Preference preference) {
		this.owner = owner;
		this.picker = picker;
		this.preference = preference;
	}

	@Override
	public final void onClick(final DialogInterface dialog,
			final int whichButton) {
		picker.clearFocus();// commits a value still being edited in the picker
		preference.setSummary(SetMultiAlarms.formatDuration(
				owner.setMultiAlarms, picker.getCurrentHour(), picker.getCurrentMinute(), 0));
		// Example: 1 hour 30 minutes gives 3600 + 1800 = "5400".
		SetMultiAlarms.customSnoozeValue = String.valueOf(3600 * picker.getCurrentHour()
				+ 60 * picker.getCurrentMinute());
		// Runs only after customSnoozeValue holds the new total.
		SetMultiAlarms.applySnoozeInterval(owner.setMultiAlarms, true);
	}
}
