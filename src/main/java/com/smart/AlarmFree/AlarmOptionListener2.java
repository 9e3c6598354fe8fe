/*
 * Applies the confirmed weekday choice of a multi-choice dialog on the SetAlarm screen. It copies
 * repeatBackup into repeatState and clears the specific-date, every-N-days, nth-day and deletion
 * settings. It then rebuilds the repeat summary and enables or disables the except-days preference
 * to match.
 */
package com.smart.AlarmFree;

import android.content.DialogInterface;

final class AlarmOptionListener2 implements DialogInterface.OnClickListener {

	private SetAlarm alarm;

	private final boolean flagOne;
	private final boolean flagTwo;

	AlarmOptionListener2(SetAlarm a, final boolean flagOne, final boolean flagTwo) {
		this.alarm = a;
		this.flagOne = flagOne;
		this.flagTwo = flagTwo;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int whichButton) {
		alarm.specifyDay = 0;
		alarm.specifyEveryYearDay = false;
		alarm.everyNDays = 0;
		alarm.everyNDaysRepeat = 0;
		alarm.nthDaysRepeat = 0;
		alarm.nthWeekdayRepeat = 0;
		// The toggles that MultiChoiceListener stored in repeatBackup become the active repeat
		// days only through this copy.
		alarm.repeatState.copyFrom(alarm.repeatBackup);
		alarm.deleteAfterDismiss = false;

		// if 0x7f == days
		if (alarm.repeatState.getDays() == 0x7f) {
			alarm.onlySpecifiedDays1 = false;
			alarm.onlySpecifiedDays2 = false;
		} else {
			// The constructor flags apply only when days is not 0x7f; flags 3 and 4 are cleared
			// either way.
			alarm.onlySpecifiedDays1 = flagOne;
			alarm.onlySpecifiedDays2 = flagTwo;
		}
		alarm.onlySpecifiedDays3 = false;
		alarm.onlySpecifiedDays4 = false;

		alarm.repeatPref.setSummary(alarm.repeatState.describe(alarm, alarm.deleteAfterDismiss, alarm.specifyDay, alarm.specifyEveryYearDay,
				alarm.everyNDays, alarm.everyNDaysRepeat, alarm.nthDaysRepeat, alarm.nthWeekdayRepeat));

		// Example: days of 0x7f clear both flags, so the except days stay enabled; days of 0
		// disable them, clear exceptDay1-4 and call applyRepeat.
		if (alarm.repeatState.getDays() == 0 || alarm.onlySpecifiedDays1 == true || alarm.onlySpecifiedDays2 == true) {
			alarm.exceptDaysPref.setEnabled(false);
			alarm.exceptDaysPref.setLayoutResource(R.layout.dummylayout);
			alarm.exceptDay1 = false;
			alarm.exceptDay2 = false;
			alarm.exceptDay3 = false;
			alarm.exceptDay4 = false;
			alarm.exceptDaysPref.setSummary(alarm.getExceptDaysSummary());
			alarm.applyRepeat(alarm.repeatState);
		} else {
			alarm.exceptDaysPref.setEnabled(true);
			alarm.exceptDaysPref.setLayoutResource(alarm.textColorLayout);
		}
	}
}
