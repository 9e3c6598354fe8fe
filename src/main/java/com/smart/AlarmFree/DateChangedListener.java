/*
 * Updates a date label each time a DatePicker value changes, showing the locale's medium date
 * followed by the short weekday name, then shows the held dialog again.
 */
package com.smart.AlarmFree;

import android.app.AlertDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

final class DateChangedListener implements DatePicker.OnDateChangedListener {

	private final TextView dateView;
	private final AlertDialog dialog;

	DateChangedListener(SetAlarm a, TextView d, AlertDialog dg) {
		dateView = d;
		dialog = dg;
	}

	@Override
	public final void onDateChanged(final DatePicker view, final int year, final int monthOfYear, final int dayOfMonth) {
		// The deprecated Date constructor counts years from 1900 and months from zero, so
		// subtracting 1900 lines up the picker's year while monthOfYear passes straight through.
		final Date date = new Date(year - 1900, monthOfYear, dayOfMonth);
		final DateFormat longDateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault());
		final String dateStr = longDateFormat.format(date);
		final SimpleDateFormat monthDayShortFormat = new SimpleDateFormat("EEE", Locale.getDefault());
		final String monthDay = monthDayShortFormat.format(date);
		dateView.setText(dateStr + " " + monthDay);

		dialog.show();
	}
}
