/*
 * DatePicker listener that, on each change, writes the chosen day into a TextView as the locale's
 * medium date and abbreviated weekday, then calls show on the dialog it was given.
 */
package com.smart.AlarmFree.SpecifyDay;

import android.app.AlertDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

final class DateLabelUpdateListener implements DatePicker.OnDateChangedListener{

	private final TextView labelView;
	private final AlertDialog dialog; 

	DateLabelUpdateListener(SpecifiedDayforGingerbread1 activity, TextView labelView, AlertDialog dialog){
		this.labelView = labelView;
		this.dialog = dialog;
	}

	@Override
	public final void onDateChanged(DatePicker view, int year, int month, int date){
		// year - 1900 is the base the deprecated Date constructor expects; the zero-based month
		// passes straight through.
		Date d = new Date(year - 1900, month, date);
		java.text.DateFormat formatter 
		= java.text.DateFormat.getDateInstance(java.text.DateFormat.MEDIUM, Locale.getDefault());
		final String dateString = formatter.format(d);

		// EEE gives the short weekday name in the default locale.
		formatter = new SimpleDateFormat("EEE", Locale.getDefault());
		final String dayString = formatter.format(d);
		labelView.setText(dateString + " " + dayString);
		dialog.show();
	}
}
