package com.smart.AlarmFree;

import java.util.Comparator;

/**
 * Orders enabled alarms before disabled ones. Alarms of the same
 * kind are compared by their own key.
 */
final class AlarmSortComparator2 implements Comparator<Object> {
	AlarmSortComparator2(DeleteAlarmsActivity activity) {
	}

	/**
	 * Enabled alarms come first, compared by getId(). The others are compared by timestamp.
	 */
	public int compare(Object object1, Object object2) {
		AlarmItem alarm1 = (AlarmItem) object1;
		AlarmItem alarm2 = (AlarmItem) object2;

		if (alarm1.getEnabled() && alarm2.getEnabled()) {
			return alarm1.getId().compareTo(
					alarm2.getId());
		} else if (!alarm1.getEnabled() && !alarm2.getEnabled()) {
			return Long.valueOf(
					alarm1.timestamp).compareTo(
					alarm2.timestamp);
		} else {
			// Reached only when exactly one alarm is enabled; that alarm sorts first.
			return alarm1.getEnabled() && !alarm2.getEnabled() ? -1 : 1;
		}
	}

}
