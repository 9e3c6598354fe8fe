/*
 * Opens the GetCalendar activity for a one-year window, passing every value as epoch milliseconds.
 * Start and current day are both today's local midnight, and the end is local midnight one year
 * ahead. The activity's getCalendarOffset goes in as GET_CALENDAR_ID.
 */
package com.smart.AlarmFree.SpecifyDay;

import android.content.Intent;
import android.view.View;

import com.smart.AlarmFree.GetCalendar;

import java.util.Calendar;

final class OpenCalendarClickListener implements View.OnClickListener {

	private SpecifiedDayforGingerbread1 owner;

	OpenCalendarClickListener(SpecifiedDayforGingerbread1 activity){
		this.owner = activity;
	}

	public final void onClick(View v){

		final Intent intent = new Intent(owner, GetCalendar.class);
		Calendar today = Calendar.getInstance();
		today.setTimeInMillis(System.currentTimeMillis());
		// Zeroing hour, minute, second and millisecond makes the start value the same whatever
		// time of day the tap happens.
		today.set(Calendar.HOUR_OF_DAY, 0);
		today.set(Calendar.MINUTE, 0);
		today.set(Calendar.SECOND, 0);
		today.set(Calendar.MILLISECOND, 0);

		Calendar maxday = Calendar.getInstance();
		maxday.setTimeInMillis(System.currentTimeMillis());
		// The year is added before the time is cleared; Calendar clamps a 29 February start to 28
		// February in a non-leap year.
		maxday.add(Calendar.YEAR, 1);
		maxday.set(Calendar.HOUR_OF_DAY, 0);
		maxday.set(Calendar.MINUTE, 0);
		maxday.set(Calendar.SECOND, 0);
		maxday.set(Calendar.MILLISECOND, 0);

		intent.putExtra("CALENDAR_CURRENT_DAY", today.getTimeInMillis());
		intent.putExtra("CALENDAR_START_DAY",   today.getTimeInMillis());
		intent.putExtra("CALENDAR_END_DAY",     maxday.getTimeInMillis());
		intent.putExtra("GET_CALENDAR_ID", owner.getCalendarOffset());
		owner.startActivity(intent);

	}

}
