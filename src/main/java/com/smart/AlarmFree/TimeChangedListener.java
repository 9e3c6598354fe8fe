/*
 * Keeps a text label in step with the time picker: each change is formatted through
 * Alarms.formatTimeonlytime, shown, and then the dialog is shown again.
 */
package com.smart.AlarmFree;

import android.app.AlertDialog;
import android.widget.TextView;
import android.widget.TimePicker;

import java.util.Calendar;

final class TimeChangedListener implements TimePicker.OnTimeChangedListener {
	private SetAlarm alarm;
	private final Calendar calendar;
	private final TextView text;
	private final AlertDialog dialog;

	TimeChangedListener(SetAlarm alarm, Calendar calendar, TextView text,
			AlertDialog dialog) {
		this.alarm = alarm;
		this.calendar = calendar;
		this.text = text;
		this.dialog = dialog;
	}

	public final void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
		// The calendar passed in is reset to now and given the picker's hour and minute, with
		// seconds and milliseconds zeroed, so its owner sees the change too.
		this.calendar.setTimeInMillis(System.currentTimeMillis());
		this.calendar.set(11, hourOfDay);
		this.calendar.set(12, minute);
		this.calendar.set(13, 0);
		this.calendar.set(14, 0);
		String text = Alarms.formatTimeonlytime(this.alarm, this.calendar);

		this.text.setText(text);
		dialog.show();
	}
}
