/*
 * Keeps a label in step with a DatePicker. Every date change rewrites the label as the locale's
 * medium date plus the abbreviated weekday, then shows the dialog again.
 */
package com.smart.AlarmFree.SpecifyDay;

import android.app.AlertDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

final class DateLabelDisplayListener implements DatePicker.OnDateChangedListener{

	private final TextView labelView;
	private final AlertDialog dialog; 

	/**
	 * The activity argument is accepted but not stored.
	 */
	DateLabelDisplayListener(SpecifiedDayforGingerbread1 activity, TextView labelView, android.app.AlertDialog dialog){
		this.labelView = labelView;
		this.dialog = dialog;
	}

	@Override
	public final void onDateChanged(DatePicker view, int year, int month, int date){
		// Date's deprecated constructor wants the year minus 1900 and a zero-based month, which is
		// what DatePicker delivers, and gives local midnight of that day.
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
