/*
 * Holds the Calendar of one listed day; neither constructor stores its owner argument.
 */
package com.smart.AlarmFree.SpecifyDay;

import java.util.Calendar;

public final class DayItem {
	Calendar calendar;

	private DayItem(SpecifiedDayforGingerbread1 this$, Calendar calendar) {
		this.calendar = calendar;
	}

	DayItem(SpecifiedDayforGingerbread1 this$, Calendar calendar, byte unused) {
		this(this$, calendar);
	}
}
