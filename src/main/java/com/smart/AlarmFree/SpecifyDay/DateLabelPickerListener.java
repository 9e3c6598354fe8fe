/*
 * Refreshes a date label whenever the picker's date changes, then re-shows the supplied dialog.
 * The label is a medium-style date in the default locale, followed by a space and the short
 * weekday name.
 */
package com.smart.AlarmFree.SpecifyDay;

import android.app.AlertDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

final class DateLabelPickerListener implements DatePicker.OnDateChangedListener{

	private final TextView labelView;
	private final AlertDialog dialog; 

	DateLabelPickerListener(SpecifiedDayforGingerbread1 activity, TextView labelView, android.app.AlertDialog dialog){
		this.labelView = labelView;
		this.dialog = dialog;
	}

	@Override
	public final void onDateChanged(DatePicker view, int year, int month, int date){
		// Subtracting 1900 matches the deprecated Date constructor's year base; the month stays
		// zero-based, as DatePicker reports it.
		Date d = new Date(year - 1900, month, date);
		java.text.DateFormat formatter 
		= java.text.DateFormat.getDateInstance(java.text.DateFormat.MEDIUM, Locale.getDefault());
		final String dateString = formatter.format(d);

		formatter = new SimpleDateFormat("EEE", Locale.getDefault());
		final String dayString = formatter.format(d);
		labelView.setText(dateString + " " + dayString);
		dialog.show();

	}
}
