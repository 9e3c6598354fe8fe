/*
 * Holds one row's calendar. Both constructors ignore the fragment, and the marker byte only
 * selects the package-visible overload.
 */
package com.smart.AlarmFree.SpecifyDay;

import java.util.Calendar;

public final class DayItem2 {

	Calendar calendar;

	private DayItem2(SpecifiedDayFragment fragment, Calendar calendar) {
		this.calendar = calendar;
	}

	DayItem2(SpecifiedDayFragment fragment, Calendar calendar, byte marker) {
		this(fragment, calendar);
	}
}
