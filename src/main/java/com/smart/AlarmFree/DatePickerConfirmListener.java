/*
 * Applies a specific-date repeat when the date dialog is confirmed. The picked day becomes
 * local-midnight millis and is checked against the startDay and endDay bounds. Inside them, every
 * other repeat mode and the except days are cleared, specifyDay is set and the summary is rebuilt,
 * and a non-yearly date then gets a follow-up deletion dialog. Outside them only an error alert
 * appears and no field changes.
 */
package com.smart.AlarmFree;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;

final class DatePickerConfirmListener implements DialogInterface.OnClickListener {

	private final Calendar startDay;
	private final Calendar endDay;
	private final CheckBox everyYearBox;
	private final DatePicker datePicker;

	/**
	 * Package visible so DateSubOptionListener can reach the alarm when the follow-up choice
	 * arrives.
	 */
	final SetAlarm alarm;

	DatePickerConfirmListener(SetAlarm a, DatePicker p, Calendar startDay, Calendar endDay, CheckBox b) {
		this.alarm = a;
		this.datePicker = p;
		this.startDay = startDay;
		this.endDay = endDay;
		this.everyYearBox = b;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int whichButton) {
		// Clearing focus first commits any value still being typed into the picker before its
		// year, month and day are read.
		datePicker.clearFocus();

		final int year = datePicker.getYear();
		final int month = datePicker.getMonth();
		final int dayOfMonth = datePicker.getDayOfMonth();

		final Date date = new Date(year - 1900, month, dayOfMonth);
		final Calendar pickCalendar = Calendar.getInstance();
		pickCalendar.setTime(date);

		final Calendar temp = Calendar.getInstance();
		temp.setTime(date);

		// the picked day must lie within the allowed range
		if (startDay.getTimeInMillis() <= pickCalendar.getTimeInMillis() && endDay.getTimeInMillis() >= pickCalendar.getTimeInMillis()) {
			alarm.everyNDays = 0;
			alarm.everyNDaysRepeat = 0;
			alarm.repeatState.setDays(0);
			// Reset here so that a yearly date, which gets no follow-up dialog, always ends with
			// deletion off, while a non-yearly one turns it on only through DateSubOptionListener.
			alarm.deleteAfterDismiss = false;
			alarm.nthDaysRepeat = 0;
			alarm.nthWeekdayRepeat = 0;

			alarm.onlySpecifiedDays1 = false;
			alarm.onlySpecifiedDays2 = false;
			alarm.onlySpecifiedDays3 = false;
			alarm.onlySpecifiedDays4 = false;

			alarm.exceptDaysPref.setEnabled(false);
			alarm.exceptDaysPref.setLayoutResource(R.layout.dummylayout);
			alarm.exceptDay1 = false;
			alarm.exceptDay2 = false;
			alarm.exceptDay3 = false;
			alarm.exceptDay4 = false;
			alarm.exceptDaysPref.setSummary(alarm.getExceptDaysSummary());

			alarm.specifyDay = pickCalendar.getTimeInMillis();
			alarm.specifyEveryYearDay = this.everyYearBox.isChecked();

			alarm.repeatPref.setSummary(alarm.repeatState.describe(alarm, alarm.deleteAfterDismiss, alarm.specifyDay, alarm.specifyEveryYearDay,
					alarm.everyNDays, alarm.everyNDaysRepeat, alarm.nthDaysRepeat, alarm.nthWeekdayRepeat));

			if (!alarm.specifyEveryYearDay) {
				final String[] items = new String[] {alarm.getString(R.string.guessranksoundsubdialogitem), alarm.getString(R.string.donotdeletesoundsubdialogitem)};
				new AlertDialog.Builder(alarm).setTitle(R.string.deletesounddialogtitle).setItems(items, new DateSubOptionListener(this)).show();
			}
		} else {
			new AlertDialog.Builder(alarm).setMessage(R.string.datepickerdateerrortext).setTitle(R.string.datepickerdateerrortitle).setIcon(
					android.R.drawable.ic_dialog_alert).setPositiveButton("OK", null).show();
		}
	}
}
