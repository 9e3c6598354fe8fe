/*
 * Writes the day picked in a DatePicker into the owner's R.string.Rage format string, as the
 * locale's medium date plus the short weekday name, and keeps the dialog shown.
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

final class DateRangeLabelUpdater implements OnDateChangedListener {
	private SettingAlarm owner;
	private final TextView rage;
	private final AlertDialog dialog;
	
	DateRangeLabelUpdater(SettingAlarm t, TextView rage, AlertDialog dialog) {
		owner = t;
		this.rage = rage;
		this.dialog = dialog;
	}

	@Override
	public final void onDateChanged(DatePicker view, int year, int month, int day) {
		Date mDate = new Date(year - 1900, month, day);
		String mDateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault()).format(mDate);
		// The spaces in the pattern are kept in the output, so the date and the weekday are joined
		// with no extra separator.
		String mWeekFormat= new SimpleDateFormat(" EEE ", Locale.getDefault()).format(mDate);
		rage.setText(owner.getString(R.string.Rage, mDateFormat + mWeekFormat));
	
		dialog.show();
	}
}
