/*
 * Orders alarm items so enabled ones come before disabled ones, and items with the same enabled
 * state are ordered by their calendar time. Both arguments are cast to AlarmItem, so anything else
 * in the sorted list throws ClassCastException.
 */
package com.smart.AlarmFree;

import java.util.Comparator;

final class AlarmEnabledComparator2 implements Comparator {

	AlarmEnabledComparator2(DeleteAlarmsActivity activity) {
	}

	@Override
	public final int compare(Object obj1, Object obj2) {
		AlarmItem a1 = (AlarmItem)obj1;
        AlarmItem a2 = (AlarmItem)obj2;
        
        if (a1.getEnabled() == a2.getEnabled()) {
            return a1.getCalendar().compareTo(a2.getCalendar());
        }
        // Reached only when the states differ, so an enabled first item sorts ahead (-1) and a
        // disabled first item sorts after (1).
        if (a1.getEnabled() && !a2.getEnabled()) {
            return -1;
        } else {
            return 1;
        }
	}
}
