/*
 * Handles the choice made in the two-item list dialog that DayClickListener opens, passing the
 * captured date, name and repeat flag on to the SpecifiedDayforGingerbread1 owner.
 */
package com.smart.AlarmFree.SpecifyDay;

import android.content.DialogInterface;

import java.util.Calendar;
import java.util.Date;

final class DayChoiceListener implements DialogInterface.OnClickListener {
	private final Calendar calendar;
	private final boolean everyYears;
	private final Date date;
	private final String dateStr;
	/**
	 * Used only to reach adapter.owner.
	 */
	private DayClickListener owner;
	private final String titleStr;

	DayChoiceListener(DayClickListener this$, Calendar calendar, Date date, String titleStr, String dateStr,
			boolean everyYears) {
		owner = this$;
		this.calendar = calendar;
		this.date = date;
		this.titleStr = titleStr;
		this.dateStr = dateStr;
		this.everyYears = everyYears;
	}

	public final void onClick(DialogInterface dialog, int which) {
		// Index 0, the first list item, opens the date dialog with the stored title and repeat
		// flag; any other index, here only the second item, goes to delete confirmation.
		if (which == 0)
			owner.adapter.owner.showDateDialog(calendar, titleStr, dateStr, everyYears);
		else
			owner.adapter.owner.showDeleteConfirm(dateStr,
					titleStr);
	}
}
