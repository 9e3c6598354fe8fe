package com.smart.AlarmFree;

import java.util.Comparator;

/**
 * Orders alarms for which b() holds before all others. Alarms of the same
 * kind are compared by their own key.
 */
final class AlarmSortComparator2 implements Comparator<Object> {
	AlarmSortComparator2(DeleteAlarmsActivity activity) {
	}

	/**
	 * Alarms where b() holds come first, compared by e(). The others are compared by getSortKey.
	 */
	public int compare(Object object1, Object object2) {
		AlarmItem alarm1 = (AlarmItem) object1;
		AlarmItem alarm2 = (AlarmItem) object2;

		if (alarm1.b() && alarm2.b()) {
			return alarm1.e().compareTo(
					alarm2.e());
		} else if (!alarm1.b() && !alarm2.b()) {
			return AlarmItem.getSortKey(
					alarm1).compareTo(
					AlarmItem.getSortKey(alarm2));
		} else {
			// Reached only when exactly one alarm has b(); that alarm sorts first.
			return alarm1.b() && !alarm2.b() ? -1 : 1;
		}
	}

}
