/*
 * On OK in the custom-duration dialog, commits both pickers' edits and shows the duration as
 * hours, minutes and seconds in the preference summary. It stores SetAlarm.customDuration as a
 * total number of seconds. The hour picker supplies hours and minutes, and the second picker's
 * minute field supplies seconds.
 */
package com.smart.AlarmFree;

import android.content.DialogInterface;
import android.preference.Preference;
import android.widget.TimePicker;

final class TimePickerOkListener implements DialogInterface.OnClickListener {

	private TimeAlarmPreferenceListener outer;
	private final TimePicker hourTimePicker;
	private final TimePicker minTimePicker;
	private final Preference preference;

	TimePickerOkListener(TimeAlarmPreferenceListener outer,
			TimePicker hourTimePicker, TimePicker minTimePicker,
			Preference preference) {
		this.outer = outer;
		this.hourTimePicker = hourTimePicker;
		this.minTimePicker = minTimePicker;
		this.preference = preference;
	}

	public final void onClick(DialogInterface dialog, int which) {
		// Clearing focus commits digits still being typed, so the values read below are the ones
		// on screen.
		hourTimePicker.clearFocus();
		minTimePicker.clearFocus();
		preference.setSummary(SetAlarm
				.formatTimeLeftParts(
						outer.alarm, hourTimePicker.getCurrentHour()
								.intValue(), hourTimePicker.getCurrentMinute()
								.intValue(), minTimePicker.getCurrentMinute()
								.intValue()));
		// 1 h 2 m 3 s gives 1*3600 + 2*60 + 3 = 3723, stored as "3723".
		SetAlarm.customDuration = String.valueOf(hourTimePicker
				.getCurrentHour().intValue() * 3600
				+ hourTimePicker.getCurrentMinute().intValue() * 60
				+ minTimePicker.getCurrentMinute().intValue());
	}
}
