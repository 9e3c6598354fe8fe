/*
 * Switches SetAlarm's repeat to the nth-days mode chosen in a list dialog. It clears every-N-days,
 * nth-weekday and the other repeat fields, re-enables the except-days preference, and refreshes
 * the repeat summary.
 */
package com.smart.AlarmFree;

import android.content.DialogInterface;

final class ModeChoiceListener implements DialogInterface.OnClickListener {

	private SetAlarm alarm;

	ModeChoiceListener(SetAlarm alarm) {
		this.alarm = alarm;
	}

	public final void onClick(DialogInterface dialog, int which) {
		// The list position is zero-based and the stored mode is one-based, so item 0 becomes 1
		// and item 2 becomes 3.
		alarm.nthDaysRepeat = (which + 1);
		alarm.nthWeekdayRepeat = 0;
		alarm.repeatState.setDays(0);
		alarm.deleteAfterDismiss = false;
		alarm.onlySpecifiedDays1 = false;
		alarm.onlySpecifiedDays2 = false;
		alarm.onlySpecifiedDays3 = false;
		alarm.onlySpecifiedDays4 = false;
		alarm.exceptDaysPref.setEnabled(true);
		alarm.exceptDaysPref.setLayoutResource(alarm.textColorLayout);
		alarm.specifyDay = 0;
		alarm.specifyEveryYearDay = false;
		// Zeroing both every-N-days fields turns that mode off, since nth-days is now the active
		// one.
		alarm.everyNDays = 0;
		alarm.everyNDaysRepeat = 0;
		// The summary is rebuilt from the fields set just above, so it must come after them.
		alarm.repeatPref.setSummary(alarm.repeatState
				.describe(alarm,
						alarm.deleteAfterDismiss, alarm.specifyDay,
						alarm.specifyEveryYearDay, alarm.everyNDays,
						alarm.everyNDaysRepeat,
						alarm.nthDaysRepeat, alarm.nthWeekdayRepeat));
	}
}
