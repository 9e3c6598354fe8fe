/*
 * Orders alarm items for display. Enabled items come first. Within the same state, items with
 * empty labels come first and are ordered by time. Among labelled items, kind 0 comes before other
 * kinds; two kind-0 items compare by id and any other pair compares by time.
 */
package com.smart.AlarmFree;

import java.util.Comparator;

final class AlarmOrderComparator2 implements Comparator {

	AlarmOrderComparator2(DeleteAlarmsActivity activity) {
	}

	@Override
	public final int compare(Object obj1, Object obj2) {
		AlarmItem a1 = (AlarmItem)obj1;
		AlarmItem a2 = (AlarmItem)obj2; 
		
		if (a1.getEnabled() == a2.getEnabled()) {
			// For example, two enabled items with labels of kinds 0 and 2 return -1, while two
			// labelled kind-0 items with ids 3 and 7 return -1 through Long.compareTo.
			if (a1.getLabel().length() == 0 && a2.getLabel().length() == 0) {
				return a1.getCalendar().compareTo(a2.getCalendar());
			}
			if (a1.getLabel().length() == 0) {
				return -1;
			}
			if (a2.getLabel().length() == 0) {
				return 1;
			}
			if (a1.getKind() == 0 && a2.getKind() == 0) {
				return a1.getId().compareTo(a2.getId());
			}
			if (a1.getKind() == 0) {
				return -1;
			}
			if (a2.getKind() == 0) {
				return 1;
			}
			return a1.getCalendar().compareTo(a2.getCalendar());
		}
		if (a1.getEnabled() && !a2.getEnabled()) {
			return -1;
		}
		return 1;
	}
}
