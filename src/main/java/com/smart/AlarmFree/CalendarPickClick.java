/*
 * Opens the GetCalendar activity for the date picked in a DatePicker, then cancels the dialog that
 * holds the picker. The picked day, the start and end bounds and the every-year checkbox state go
 * along as intent extras. The activity is started for a result with request code 100, so its
 * answer comes back to SetMultiAlarms.
 */
package com.smart.AlarmFree;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;

final class CalendarPickClick implements View.OnClickListener {
	   
	private SetMultiAlarms alarms;
    private final DatePicker picker;
	private final Calendar startDay;
	private final Calendar endDay;
	private final CheckBox everyYearBox;
	private final AlertDialog dialog;
				   
	CalendarPickClick(SetMultiAlarms setMultiAlarms, DatePicker datePicker, Calendar startCalendar, Calendar endCalendar, CheckBox checkBox, AlertDialog d) {
		alarms       = setMultiAlarms;
		picker       = datePicker;
		startDay     = startCalendar;
		endDay       = endCalendar;
		everyYearBox = checkBox;
		dialog       = d;
	}
				   	
	@Override
	public final void onClick(View view) {
		Intent calendarIntent = new Intent(alarms.getApplicationContext(), GetCalendar.class);
		
		int year       = picker.getYear();
		int month      = picker.getMonth();
		int day        = picker.getDayOfMonth();
		// Date counts years from 1900, hence the subtraction; the month stays 0-based as the
		// picker returns it, and the instant is midnight of that day in the default time zone.
		Date date      = new Date(year - 1900, month, day);
		Calendar checkCalendar = Calendar.getInstance();
		checkCalendar.setTime(date);
    
		calendarIntent.putExtra("CALENDAR_CURRENT_DAY", checkCalendar.getTimeInMillis());
		calendarIntent.putExtra("CALENDAR_START_DAY", startDay.getTimeInMillis());
		calendarIntent.putExtra("CALENDAR_END_DAY", endDay.getTimeInMillis());
		calendarIntent.putExtra("GET_CALENDAR_ID", 0);

		calendarIntent.putExtra("keyspecifyeveryyearday", everyYearBox.isChecked());
		alarms.startActivityForResult(calendarIntent, 100);
		dialog.cancel();
	}
};
