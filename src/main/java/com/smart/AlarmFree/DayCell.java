/*
 * Pairs a grid cell's date with the month the grid is showing, so the day adapter can tell days
 * that fall outside that month.
 */
package com.smart.AlarmFree;

import java.util.Calendar;

final class DayCell {
	Calendar day;
	Calendar month;

	DayCell(GetCalendar calendar, Calendar calendar1, Calendar calendar2) {
		day = calendar1;
		month = calendar2;
	}
}
