package com.smart.AlarmFree;

import java.util.Comparator;

/**
 * Slot order: tone holds the alarm id ("1" to "12"), compared as a number.
 */
final class AlarmIdComparator implements Comparator {
	AlarmIdComparator(SmartAlarmActivity act) {
	}

	@Override
	public final int compare(Object o1, Object o2) {
		AlarmItem2 al1 = (AlarmItem2) o1;
		AlarmItem2 al2 = (AlarmItem2) o2;
		Integer id1 = Integer.parseInt(al1.tone);
		Integer id2 = Integer.parseInt(al2.tone);
		return id1.compareTo(id2);
	}
}
