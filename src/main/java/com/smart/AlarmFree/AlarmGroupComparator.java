package com.smart.AlarmFree;

import java.util.Comparator;

/**
 * Sorts alarms by group name, with the first group entry placed last.
 * Alarms of the same group are ordered by a().
 */
final class AlarmGroupComparator implements Comparator<Object> {
	private DeleteAlarmsActivity activity;

	AlarmGroupComparator(DeleteAlarmsActivity activity) {
		this.activity = activity;
	}

	public int compare(Object object1, Object object2) {
		AlarmItem alarm1 = (AlarmItem) object1;
		AlarmItem alarm2 = (AlarmItem) object2;
		// Re-read on every comparison, so items2[0] always matches the current list.
		CharSequence[] items2 = Alarm.getGrourCharSeq(activity
				.getApplicationContext());

		// Rule order: an alarm whose i equals items2[0] sorts after any that doesn't, equal i
		// falls back to a(), otherwise i decides.
		return items2[0].equals(alarm1.i) && !items2[0].equals(alarm2.i) ? 1
				: !items2[0].equals(alarm1.i) && items2[0].equals(alarm2.i) ? -1
						: alarm1.i.equals(alarm2.i) ? alarm1.a().compareTo(
								alarm2.a()) : alarm1.i.compareTo(alarm2.i);

	}

}
