/*
 * Mirrors each date picker change into a label: the locale's medium date, then the short weekday
 * name. It then shows the dialog again so the label redraws.
 */
package com.smart.AlarmFree.SpecifyDay;

import android.app.AlertDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

final class DateChangedListener implements DatePicker.OnDateChangedListener {
	private final TextView textView;

	/**
	 * The dialog that holds the picker. It is shown again after every change.
	 */
	private final AlertDialog dialog;

	/**
	 * The fragment argument is ignored; only the label and the dialog are kept.
	 */
	DateChangedListener(SpecifiedDayFragment fragment, TextView textView, AlertDialog dialog) {
		this.textView = textView;
		this.dialog = dialog;
	}

	// When the date changes
	@Override
	public final void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		// Compose the date by for Date
		Date date = new Date((year - 1900), monthOfYear, dayOfMonth);
		// Formatted date
		String dateStr = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault()).format(date);
		// Day of week
		String dayOfWeek = (new SimpleDateFormat("EEE", Locale.getDefault())).format(date);
		// monthOfYear is zero-based like the deprecated Date month, and the year above is offset
		// by 1900 for that constructor, so both formatters see the picked day.
		textView.setText(dateStr + " " + dayOfWeek);
		// Redraw the dialog
		dialog.show();
	}

}
