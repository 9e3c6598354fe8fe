/*
 * Holds one alarm's display and sort data (time, label, note, enabled flag, key, kind, id,
 * timestamp, tone) for the delete-alarms list, where the adapter and comparators read it through
 * the getters.
 */
package com.smart.AlarmFree;

import java.util.Calendar;

final class AlarmItem {
	Calendar calendar;
	String label;
	String note;
	/**
	 * Boxed, but getEnabled unboxes it, so it must be non-null before any comparator or the
	 * adapter reads it.
	 */
	Boolean enabled;
	String key;
	private int kind;
	private long id;
	long timestamp;
	String tone;

	AlarmItem(DeleteAlarmsActivity d, Calendar calendar, String label, String note, Boolean enabled, String key, int kind, long id, long timestamp, String tone) {
		this.calendar = calendar;
		this.label = label;
		this.note = note;
		this.enabled = enabled;
		this.key = key;
		this.kind = kind;
		this.id = id;
		this.timestamp = timestamp;
		this.tone = tone;
	}

	public final Calendar getCalendar() {
		return calendar;
	}

	public final boolean getEnabled() {
		return enabled;
	}

	public final String getLabel() {
		return label;
	}

	public final int getKind() {
		return kind;
	}

	/**
	 * The primitive id is boxed so callers can use Long.compareTo, as the order comparator does
	 * for kind-0 items.
	 */
	public final Long getId() {
		Long aLong = id;
		return aLong;
	}
}
