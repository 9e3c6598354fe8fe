/*
 * Moves the calendar screen forward one month: it shifts the stored currentDay, rebuilds the grid
 * and then updates the navigation buttons for the new month.
 */
package com.smart.AlarmFree;

import android.view.View;

import java.util.Calendar;

final class NextMonthListener implements View.OnClickListener {

	private GetCalendar calendar;

	NextMonthListener(GetCalendar calendar) {
		this.calendar = calendar;
	}

	@Override
	public final void onClick(View butNextView) {

		Calendar cal	= Calendar.getInstance();

		cal.setTimeInMillis(calendar.currentDay);
		// Calendar.add keeps the day of month where it can and otherwise clamps it, so day 31
		// becomes the last day of a shorter month.
		cal.add(Calendar.MONTH, 1);
		calendar.currentDay = cal.getTimeInMillis();
		calendar.initGrid();
		calendar.updateNavButtons();
	}
}
