/*
 * Opens the GetCalendar activity from the end-date field. It passes the picker's day and the start
 * and end bounds as epoch milliseconds and marks the caller with GET_CALENDAR_ID 1. It starts the
 * activity with request code 200, then cancels the dialog.
 */
package com.smart.AlarmFree;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;

final class ShowCalendarEndClickListener implements OnClickListener{

	private SettingAlarm owner;
	private final DatePicker datepicker;
	private final Calendar tmpCalStart;
	private final Calendar tmpCalEnd;
	private final AlertDialog dialog;

	ShowCalendarEndClickListener(SettingAlarm t, DatePicker datepicker, Calendar tmpCalStart, Calendar tmpCalEnd, AlertDialog dialog) {
		owner = t;
		this.datepicker = datepicker;
		this.tmpCalStart = tmpCalStart;
		this.tmpCalEnd = tmpCalEnd;
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View view) {
		Intent mIntent = new Intent(owner.getApplicationContext(), GetCalendar.class);
		int mSetYear = datepicker.getYear();
		int mSetMonth = datepicker.getMonth();
		int mSetDay = datepicker.getDayOfMonth();
		// Year minus 1900 and the zero-based month rebuild local midnight of the picked day.
		Date mDate = new Date(mSetYear - 1900, mSetMonth, mSetDay);
		Calendar mCal = Calendar.getInstance();
		mCal.setTime(mDate);
		mIntent.putExtra("CALENDAR_CURRENT_DAY", mCal.getTimeInMillis());
		mIntent.putExtra("CALENDAR_START_DAY", tmpCalStart.getTimeInMillis());
		mIntent.putExtra("CALENDAR_END_DAY", tmpCalEnd.getTimeInMillis());
		// Identifies the caller to the calendar
		mIntent.putExtra("GET_CALENDAR_ID", 1);
		// Request code 200 sets this result apart from the start-date request, which uses 100.
		owner.startActivityForResult(mIntent, 200);
		// cancel() rather than dismiss(), so any cancel listener on the dialog also runs.
		dialog.cancel();
	}
}
