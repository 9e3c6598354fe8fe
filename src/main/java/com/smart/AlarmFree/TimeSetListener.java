/*
 * Passes the picker's hour and minute to SetAlarm.onTimeSet when the dialog button is clicked.
 */
package com.smart.AlarmFree;

import android.content.DialogInterface;
import android.widget.TimePicker;

 final class TimeSetListener implements DialogInterface.OnClickListener {
	private SetAlarm alarm;
	private final TimePicker picker;

	TimeSetListener(SetAlarm alarm, TimePicker picker) {
		this.alarm = alarm;
		this.picker = picker;
	}

	public final void onClick(DialogInterface dialog, int which) {

		// Clearing focus first commits any value still being typed into the picker, so the values
		// read below include it.
		picker.clearFocus();

		alarm.onTimeSet(picker, picker.getCurrentHour(), picker
				.getCurrentMinute());
	}
}
