/*
 * Keeps a date dialog's heading in step with its DatePicker: each date change rebuilds the label
 * as the locale's medium date plus the short weekday name, then shows the dialog again.
 */
package com.smart.AlarmFree.SpecifyDay;

import android.app.AlertDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

final class DateLabelUpdater implements DatePicker.OnDateChangedListener {
	private final TextView label;
	private final AlertDialog dialog;
	
	DateLabelUpdater(SpecifiedDayFragment parentActivity, TextView label, AlertDialog dialog) {
		this.label = label;
		this.dialog = dialog;
	}

	@Override
	public final void onDateChanged(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		// The Date constructor takes years since 1900 and a zero-based month, matching
		// DatePicker's arguments; 2012, 2, 5 gives 5 March 2012 at local midnight.
		Date d = new Date(year-1900, monthOfYear, dayOfMonth);
		String dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault()).format(d);
        SimpleDateFormat sdf = new SimpleDateFormat("EEE", Locale.getDefault());
        String dateStr = sdf.format(d);
        label.setText(dateFormat + " " + dateStr);
		dialog.show();
	}

}
