/*
 * On confirm, reads the picker's date as local midnight and accepts it only if it lies between
 * minDate and maxDate, inclusive. When accepted, SetAlarm's repeat becomes an every-N-days mode
 * anchored at that date. All other repeat fields are cleared and the repeat summary is rebuilt.
 * When rejected, a warning dialog appears and the repeat fields are left unchanged.
 */
package com.smart.AlarmFree;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.Spinner;

import java.util.Calendar;
import java.util.Date;

final class DateRangeConfirmListener implements DialogInterface.OnClickListener {

	private SetAlarm alarm;
	private final DatePicker datePicker;
	private final Calendar minDate;
	private final Calendar maxDate;
	private final Spinner repeatSpinner;

	DateRangeConfirmListener(SetAlarm alarm, DatePicker datePicker, Calendar minDate,
			Calendar maxDate, Spinner spinner) {
		this.alarm = alarm;
		this.datePicker = datePicker;
		this.minDate = minDate;
		this.maxDate = maxDate;
		this.repeatSpinner = spinner;
	}

	public final void onClick(DialogInterface dialog, int which) {
		// Clearing focus commits any value still being typed into the picker before it is read.
		datePicker.clearFocus();
		int year = datePicker.getYear();
		int month = datePicker.getMonth();
		int day = datePicker.getDayOfMonth();
		// The time of day is midnight, so the bounds compare at millisecond level. If minDate
		// holds 09:00 of the same day, that day's midnight is smaller and is rejected.
		Date date = new Date(year - 1900, month, day);
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		// verification
		// wheather between start and end day
		Calendar currentDate = Calendar.getInstance();
		currentDate.setTime(date);
		if (minDate.getTimeInMillis() <= c.getTimeInMillis()
				&& maxDate.getTimeInMillis() >= c.getTimeInMillis()) {
			// Resets the day set and the other repeat flags, so only the every-N-days fields set
			// below take effect.
			alarm.repeatState.setDays(0);
			alarm.deleteAfterDismiss = false;
			alarm.onlySpecifiedDays1 = false;
			alarm.onlySpecifiedDays2 = false;
			alarm.onlySpecifiedDays3 = false;
			alarm.onlySpecifiedDays4 = false;
			// Re-enables the except-days preference and gives it the textColorLayout layout.
			alarm.exceptDaysPref.setEnabled(true);
			alarm.exceptDaysPref.setLayoutResource(alarm.textColorLayout);
			alarm.specifyDay = 0;
			alarm.specifyEveryYearDay = false;
			alarm.nthDaysRepeat = 0;
			alarm.nthWeekdayRepeat = 0;
			// The anchor day is stored as epoch milliseconds.
			alarm.everyNDays = c.getTimeInMillis();
			// Spinner position 0 means every 2 days, position 1 every 3 days, so the interval is
			// never below 2.
			alarm.everyNDaysRepeat = repeatSpinner
					.getSelectedItemPosition() + 2;
			// describe receives every repeat field, so the summary reflects the new mode.
			alarm.repeatPref.setSummary(alarm.repeatState.describe(alarm,
					alarm.deleteAfterDismiss, alarm.specifyDay,
					alarm.specifyEveryYearDay, alarm.everyNDays,
					alarm.everyNDaysRepeat,
					alarm.nthDaysRepeat, alarm.nthWeekdayRepeat));
		} else {
			// The OK button has a null listener, so it only closes the warning.
			new AlertDialog.Builder(alarm).setMessage(
					R.string.everyndays_not_in_daterange)
					.setTitle(R.string.alert_attention)
					.setIcon(android.R.drawable.ic_dialog_alert)
					.setPositiveButton("OK", null).show();
		}
	}
}
