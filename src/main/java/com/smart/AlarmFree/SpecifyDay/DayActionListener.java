/*
 * Handles the edit-or-delete dialog for one day. Position 0 opens the fragment's detail dialog
 * with the calendar, name, key and every-year flag; any other position opens the delete dialog for
 * that key.
 */
package com.smart.AlarmFree.SpecifyDay;

import android.content.DialogInterface;

import java.util.Calendar;
import java.util.Date;

final class DayActionListener implements DialogInterface.OnClickListener {

	private final Calendar calendar;

	private final Date date;

	/**
	 * The yyyy/M/d date string that the fragment joins to its prefixes to build preference keys.
	 */
	private final String key;

	private final String dateText;

	private final boolean wasChecked;

	private DayItemClickListener owner;

	DayActionListener(DayItemClickListener listener, Calendar calendar, Date date, String name, String key,
			boolean wasChecked) {
		owner = listener;
		this.calendar = calendar;
		this.date = date;
		this.key = key;
		this.dateText = name;
		this.wasChecked = wasChecked;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if (which == 0) {
				owner.adapter.fragment.showDayDetailDialog(calendar, dateText, key, wasChecked);
		} else {
				owner.adapter.fragment.showDeleteDayDialog(key, dateText);
		}

	}
}
