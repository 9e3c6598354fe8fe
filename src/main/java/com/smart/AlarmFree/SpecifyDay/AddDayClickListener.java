/*
 * Opens GetCalendar to pick a day to add. It passes a window that runs from midnight today to
 * midnight on the same date next year, in epoch milliseconds, together with the fragment's
 * calendar id.
 */
package com.smart.AlarmFree.SpecifyDay;

import android.content.Intent;
import android.view.View;

import com.smart.AlarmFree.GetCalendar;

import java.util.Calendar;

final class AddDayClickListener implements View.OnClickListener {

	private SpecifiedDayFragment fragment;

	AddDayClickListener(SpecifiedDayFragment f) {
		fragment = f;
	}

	@Override
	public final void onClick(View v) {
		// Calendar
		Intent intent = new Intent(fragment.getActivity(), GetCalendar.class);
		Calendar calendar = Calendar.getInstance();
		// 00:00:00 initialization because it set at 00:00:00 initial date
		// 今日
		calendar.setTimeInMillis(System.currentTimeMillis());
		// Zeroing hour through millisecond makes the start value midnight, so a later pick of
		// today still falls inside the window.
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		
		// 来年
		Calendar endcalendar = Calendar.getInstance();
		endcalendar.setTimeInMillis(System.currentTimeMillis());
		// The year is added before the time is zeroed. This gives midnight of the same date next
		// year, and Calendar moves a Feb 29 start to Feb 28.
		endcalendar.add(Calendar.YEAR, 1);
		endcalendar.set(Calendar.HOUR_OF_DAY, 0);
		endcalendar.set(Calendar.MINUTE, 0);
		endcalendar.set(Calendar.SECOND, 0);
		endcalendar.set(Calendar.MILLISECOND, 0);
		// Set the value for Intent
		intent.putExtra("CALENDAR_CURRENT_DAY", calendar.getTimeInMillis());
		// Current and start day get the same value, so the picker opens at its lower bound.
		intent.putExtra("CALENDAR_START_DAY", calendar.getTimeInMillis());
		intent.putExtra("CALENDAR_END_DAY", endcalendar.getTimeInMillis());
		// Which list the calendar works on
		intent.putExtra("GET_CALENDAR_ID", fragment.getDateStyle());
		fragment.startActivity(intent);

	}

}
