/*
 * On confirm, copies the first four checks of a shared boolean array into SetAlarm's four
 * except-day flags and refreshes the except-days summary. The array needs at least four entries.
 */
package com.smart.AlarmFree;

import android.content.DialogInterface;

final class WeekdaySelectionConfirmListener implements
		DialogInterface.OnClickListener {

	private SetAlarm alarm;
	private final boolean[] checkedArray;

	WeekdaySelectionConfirmListener(SetAlarm alarm, boolean[] checkedArray) {
		this.alarm = alarm;
		this.checkedArray = checkedArray;
	}

	public final void onClick(DialogInterface dialog, int which) {
		// Reads the array as it is when OK is pressed, so earlier toggles written into it are
		// included.
		alarm.exceptDay1 = checkedArray[0];
		alarm.exceptDay2 = checkedArray[1];
		alarm.exceptDay3 = checkedArray[2];
		alarm.exceptDay4 = checkedArray[3];
		// The summary is refreshed after all four flags are set, so it reflects every one of them.
		alarm.exceptDaysPref.setSummary(alarm
				.getExceptDaysSummary());

	}
}
