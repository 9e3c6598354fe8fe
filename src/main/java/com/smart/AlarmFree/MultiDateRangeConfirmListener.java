/*
 * The same range-checked every-N-days confirmation as for a single alarm, applied to
 * SetMultiAlarms. It reads the picker's date as local midnight and accepts it only between minDate
 * and maxDate, inclusive. When accepted, other repeat fields are cleared, the anchor and interval
 * are stored, and the summary is rebuilt. When rejected, a warning is shown. After either branch
 * it marks the repeat as changed.
 */
package com.smart.AlarmFree;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.Spinner;

import java.util.Calendar;
import java.util.Date;

final class MultiDateRangeConfirmListener implements DialogInterface.OnClickListener {

	private SetMultiAlarms acvitiy;
	private final DatePicker datePicker;
	private final Calendar minDate;
	private final Calendar maxDate;
	private final Spinner repeatSpinner;

	MultiDateRangeConfirmListener(SetMultiAlarms activity, DatePicker datePicker, Calendar minDate,
			Calendar maxDate, Spinner spinner) {
		this.acvitiy = activity;
		this.datePicker = datePicker;
		this.minDate = minDate;
		this.maxDate = maxDate;
		this.repeatSpinner = spinner;
	}

	public final void onClick(DialogInterface dialog, int which) {
		// Clearing focus commits a value still being edited in the picker before it is read.
		datePicker.clearFocus();
		int year = datePicker.getYear();
		int month = datePicker.getMonth();
		int day = datePicker.getDayOfMonth();
		// The year is offset by 1900 and the month is zero-based, matching DatePicker. The result
		// is local midnight, so a bound holding a later time on the same day rejects that day.
		Date date = new Date(year - 1900, month, day);
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		// verification
		// wheather between start and end day
		Calendar currentDate = Calendar.getInstance();
		currentDate.setTime(date);
		if (minDate.getTimeInMillis() <= c.getTimeInMillis()
				&& maxDate.getTimeInMillis() >= c.getTimeInMillis()) {
			// Resets the day set and the other repeat flags, so only the every-N-days fields below
			// stay active.
			acvitiy.repeatState.setDays(0);
			acvitiy.deleteAfterDismiss = false;
			acvitiy.onlySpecifiedDays1 = false;
			acvitiy.onlySpecifiedDays2 = false;
			acvitiy.onlySpecifiedDays3 = false;
			acvitiy.onlySpecifiedDays4 = false;
			acvitiy.exceptDaysPref.setEnabled(true);
			acvitiy.exceptDaysPref.setLayoutResource(acvitiy.textColorLayout);
			acvitiy.specifyDay = 0;
			acvitiy.specifyEveryYearDay = false;
			acvitiy.nthDaysRepeat = 0;
			acvitiy.nthWeekdayRepeat = 0;
			// The anchor day is stored as epoch milliseconds.
			acvitiy.everyNDays = c.getTimeInMillis();
			// Position 0 gives an interval of 2 days, position 3 gives 5.
			acvitiy.everyNDaysRepeat = repeatSpinner
					.getSelectedItemPosition() + 2;
			acvitiy.repeatPref.setSummary(acvitiy.repeatState.describe(acvitiy,
					acvitiy.deleteAfterDismiss, acvitiy.specifyDay,
					acvitiy.specifyEveryYearDay, acvitiy.everyNDays,
					acvitiy.everyNDaysRepeat,
					acvitiy.nthDaysRepeat, acvitiy.nthWeekdayRepeat));
		} else {
			// The OK button has no listener, so it only closes the warning. No repeat field
			// changes on this path.
			new AlertDialog.Builder(acvitiy).setMessage(
					R.string.everyndays_not_in_daterange)
					.setTitle(R.string.alert_attention)
					.setIcon(android.R.drawable.ic_dialog_alert)
					.setPositiveButton("OK", null).show();
		}
		// Runs after both branches, so the flag is set even when the date was rejected.
		acvitiy.setRepeatChanged(true);
	}
}
