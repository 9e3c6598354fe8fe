/*
 * Opens the GetCalendar activity for a result and passes it, as epoch milliseconds, the picker's
 * date, the min bound and the max bound. It also passes GET_CALENDAR_ID 1 and then cancels the
 * date dialog. The reply goes to SetAlarm's onActivityResult under request code 200.
 */
package com.smart.AlarmFree;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;

final class OpenCalendarClickListener2 implements View.OnClickListener {

	private SetAlarm alarm;
	private final DatePicker datePicker;
	private final Calendar minDate;
	private final Calendar maxDate;
	private final AlertDialog dialog;

	OpenCalendarClickListener2(SetAlarm alarm, DatePicker datePicker,
			Calendar minDate, Calendar maxDate, AlertDialog dialog) {
		this.alarm = alarm;
		this.datePicker = datePicker;
		this.minDate = minDate;
		this.maxDate = maxDate;
		this.dialog = dialog;
	}

	public final void onClick(View v) {
		Intent intent = new Intent(alarm.getApplicationContext(),
				GetCalendar.class);
		int year = datePicker.getYear();
		int month = datePicker.getMonth();
		int day = datePicker.getDayOfMonth();
		// The year is offset by 1900 and the month is zero-based, giving local midnight of the
		// picked day.
		Date date = new Date(year - 1900, month, day);
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		intent.putExtra("CALENDAR_CURRENT_DAY", c.getTimeInMillis());
		intent.putExtra("CALENDAR_START_DAY", minDate.getTimeInMillis());
		intent.putExtra("CALENDAR_END_DAY", maxDate.getTimeInMillis());
		intent.putExtra("GET_CALENDAR_ID", 1);
		// The reply is delivered to SetAlarm's onActivityResult with request code 200, which tells
		// it apart from other results.
		alarm.startActivityForResult(intent, 200);
		// Cancelling closes the picker dialog while the calendar activity is open.
		dialog.cancel();
	}
}
