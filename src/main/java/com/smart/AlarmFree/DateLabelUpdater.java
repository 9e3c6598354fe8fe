/*
 * Keeps a dialog's label in step with a DatePicker, showing the picked day in the locale's medium
 * date format followed by the short weekday name.
 */
package com.smart.AlarmFree;

import android.app.AlertDialog;
import android.widget.DatePicker;
import android.widget.DatePicker.OnDateChangedListener;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

final class DateLabelUpdater implements OnDateChangedListener {

	private final TextView label;
	private final AlertDialog dialog;
	
	DateLabelUpdater(SettingAlarm t, TextView label, AlertDialog dialog) {
		this.label = label;
		this.dialog = dialog;
	}
	
	@Override
	public final void onDateChanged(DatePicker view, int year, int month, int day) {
		// Year minus 1900 and the zero-based month from the picker give local midnight of the
		// picked day.
		Date mDate = new Date(year - 1900, month, day);
		String mDateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault()).format(mDate);
		String mWeekFormat = new SimpleDateFormat("EEE", Locale.getDefault()).format(mDate);
		label.setText(mDateFormat + " " + mWeekFormat);
	
		// show() is called again on every change, so the dialog stays up with the new label.
		dialog.show();
	}
}
