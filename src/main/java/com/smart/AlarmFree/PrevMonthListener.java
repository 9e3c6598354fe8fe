/*
 * Moves the calendar screen back one month: it shifts currentDay, rebuilds the grid and then
 * updates the navigation buttons.
 */
package com.smart.AlarmFree;

import android.view.View;

import java.util.Calendar;

final class PrevMonthListener implements View.OnClickListener {

	private GetCalendar calendar;

	PrevMonthListener(GetCalendar calendar) {
		this.calendar = calendar;
	}

	@Override
	public final void onClick(View view) {
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(calendar.currentDay);
		// Calendar.add clamps the day of month when the earlier month is shorter, so day 31
		// becomes that month's last day.
		cal.add(Calendar.MONTH, -1);
		calendar.currentDay = cal.getTimeInMillis();
		calendar.initGrid();
		calendar.updateNavButtons();
	}
}
