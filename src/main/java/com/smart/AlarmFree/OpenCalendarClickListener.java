/*
 * Leaves the date dialog for the GetCalendar activity. The picker's current day, the allowed start
 * and end bounds and the yearly checkbox state go along as extras. The activity is started for
 * result with request code 100, and the dialog is then cancelled. The result comes back to
 * SetAlarm's activity result callback under that code.
 */
package com.smart.AlarmFree;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;

final class OpenCalendarClickListener implements View.OnClickListener {

	private final AlertDialog dialog;
	private SetAlarm alarm;
	private final Calendar startDay;
	private final Calendar endDay;
	private final DatePicker datePicker;
	private final CheckBox everyYearBox;

	OpenCalendarClickListener(SetAlarm a, DatePicker p, Calendar startDay, Calendar endDay, CheckBox b, AlertDialog d) {
		this.alarm = a;
		this.datePicker = p;
		this.startDay = startDay;
		this.endDay = endDay;
		this.everyYearBox = b;
		this.dialog = d;
	}

	@Override
	public final void onClick(final View v) {
		final Intent intent = new Intent(alarm.getApplicationContext(), GetCalendar.class);

		final int year = datePicker.getYear();
		final int month = datePicker.getMonth();
		final int dayOfMonth = datePicker.getDayOfMonth();

		// The same local-midnight conversion as DatePickerConfirmListener, so CALENDAR_CURRENT_DAY
		// compares directly with the start and end millis.
		final Date date = new Date(year - 1900, month, dayOfMonth);
		final Calendar pickCalendar = Calendar.getInstance();
		pickCalendar.setTime(date);

		intent.putExtra("CALENDAR_CURRENT_DAY", pickCalendar.getTimeInMillis());
		intent.putExtra("CALENDAR_START_DAY", startDay.getTimeInMillis());
		intent.putExtra("CALENDAR_END_DAY", endDay.getTimeInMillis());
		intent.putExtra("GET_CALENDAR_ID", 0);

		intent.putExtra("keyspecifyeveryyearday", everyYearBox.isChecked());

		alarm.startActivityForResult(intent, 100);
		dialog.cancel();
	}
}
