package com.smart.AlarmFree;

import java.util.Comparator;

/**
 * Sorts alarms by group name, with the first group entry placed last.
 * Alarms of the same group are ordered by getCalendar().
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

		// Rule order: an alarm whose tone equals items2[0] sorts after any that doesn't, equal
		// tone falls back to getCalendar(), otherwise tone decides.
		return items2[0].equals(alarm1.tone) && !items2[0].equals(alarm2.tone) ? 1
				: !items2[0].equals(alarm1.tone) && items2[0].equals(alarm2.tone) ? -1
						: alarm1.tone.equals(alarm2.tone) ? alarm1.getCalendar().compareTo(
								alarm2.getCalendar()) : alarm1.tone.compareTo(alarm2.tone);

	}

}
