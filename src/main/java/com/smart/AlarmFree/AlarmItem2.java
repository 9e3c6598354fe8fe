package com.smart.AlarmFree;

import java.util.Calendar;

/**
 * Plain holder whose package-private fields are read directly by the comparators.
 */
final class AlarmItem2 {
	Calendar calendar;
	String label;
	String name;
	Boolean enabled;
	String tone;
	int flag;
	long timeInMillis;
	long endTimeInMillis;
	String group;
	
	/**
	 * The activity argument is not stored.
	 */
	AlarmItem2(SmartAlarmActivity act, Calendar cal,
			String lab, String nam, Boolean ena, String ton, int flg,
			long mill, long endmill, String grp) {
		calendar = cal;
		label = lab;
		name = nam;
		enabled = ena;
		tone = ton;
		flag = flg;
		timeInMillis = mill;
		endTimeInMillis = endmill;
		group = grp;
	}

	/** Keys the sort comparators read: the stored next time for enabled items, the computed one for disabled items. */
	static boolean isEnabled(AlarmItem2 item) { return item.enabled; }
	static Long getNameKey(AlarmItem2 item) { return item.timeInMillis; }
	static Long getLabelKey(AlarmItem2 item) { return item.endTimeInMillis; }
}
