/*
 * Orders alarm items by calendar time alone, ignoring enabled state and label. Non-AlarmItem
 * arguments throw ClassCastException.
 */
package com.smart.AlarmFree;

import java.util.Comparator;

final class AlarmTimeComparator implements Comparator {

	AlarmTimeComparator(DeleteAlarmsActivity activity) {
	}

	@Override
	public final int compare(Object obj1, Object obj2) {
		AlarmItem a1 = (AlarmItem)obj1;
        AlarmItem a2 = (AlarmItem)obj2;
        
        return a1.getCalendar().compareTo(a2.getCalendar());
	}
}
