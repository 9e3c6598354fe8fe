/*
 * Keeps the edit-day dialog's heading label in step with its DatePicker: on each date change it
 * rewrites the label text and calls show on the dialog again.
 */
package com.smart.AlarmFree.SpecifyDay;

import android.app.AlertDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

final class DateChangeListener implements DatePicker.OnDateChangedListener {
	private final AlertDialog dateDialog;
	private final TextView text;

	DateChangeListener(SpecifiedDayFragment this$, TextView text, AlertDialog dateDialog) {
		this.text = text;
		this.dateDialog = dateDialog;
	}

	public final void onDateChanged(DatePicker datePicker, int y, int m, int d) {
		// The Date constructor counts years from 1900 and months from zero, as DatePicker does, so
		// a picked month of 2 is March.
		Date date = new Date(y - 1900, m, d);
		DateFormat formatter2 = DateFormat.getDateInstance(
				DateFormat.MEDIUM, Locale.getDefault());
		String dateStr = formatter2.format(date);
		formatter2 = new SimpleDateFormat("EEE",
				Locale.getDefault());
		String dayStr = formatter2.format(date);
		// The label is the locale's medium date, a space, then the abbreviated weekday, the same
		// form showEditDayDialog writes first.
		text.setText(dateStr + " " + dayStr);
		dateDialog.show();
	}
}
