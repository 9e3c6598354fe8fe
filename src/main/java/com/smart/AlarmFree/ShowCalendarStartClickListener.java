/*
 * Opens the GetCalendar activity from the start-date field. It passes the picker's day and the
 * start and end bounds as epoch milliseconds, with GET_CALENDAR_ID 0 and the state of the
 * every-year checkbox. It starts the activity with request code 100, then cancels the dialog.
 */
package com.smart.AlarmFree;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;

final class ShowCalendarStartClickListener implements OnClickListener{

	private SettingAlarm owner;
	private final DatePicker datepicker;
	private final Calendar tmpCalStart;
	private final Calendar tmpCalEnd;
	private final CheckBox everyYear;
	private final AlertDialog dialog;

	ShowCalendarStartClickListener(SettingAlarm t, DatePicker datepicker, Calendar tmpCalStart, Calendar tmpCalEnd, CheckBox everyYear, AlertDialog dialog) {
		owner = t;
		this.datepicker = datepicker;
		this.tmpCalStart = tmpCalStart;
		this.tmpCalEnd = tmpCalEnd;
		this.everyYear = everyYear;
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View view) {
		Intent mintent = new Intent(owner.getApplicationContext(), GetCalendar.class);
		int mSetYear = datepicker.getYear();
		int mSetMonth = datepicker.getMonth();
		int mSetDay = datepicker.getDayOfMonth();
		// Year minus 1900 and the zero-based month rebuild local midnight of the picked day.
		Date mDate = new Date(mSetYear - 1900, mSetMonth, mSetDay);
		Calendar mCal = Calendar.getInstance();
		mCal.setTime(mDate);
		mintent.putExtra("CALENDAR_CURRENT_DAY", mCal.getTimeInMillis());
		mintent.putExtra("CALENDAR_START_DAY", tmpCalStart.getTimeInMillis());
		mintent.putExtra("CALENDAR_END_DAY", tmpCalEnd.getTimeInMillis());
		// Identifies the caller to the calendar
		mintent.putExtra("GET_CALENDAR_ID", 0);
		// Keep informed whether the checkbox is checked or not
		mintent.putExtra("keyspecifyeveryyearday", everyYear.isChecked());
		// Request code 100 sets this result apart from the end-date request's 200, just as
		// GET_CALENDAR_ID 0 differs from its 1.
		owner.startActivityForResult(mintent, 100);
		// cancel() rather than dismiss(), so any cancel listener on the dialog also runs.
		dialog.cancel();
	}
}
