/*
 * On confirm, switches SetAlarm's repeat to the nth-weekday mode built from two spinners. It
 * clears the day set, the every-N-days fields and the other repeat fields, re-enables the
 * except-days preference, and refreshes the repeat summary.
 */
package com.smart.AlarmFree;

import android.content.DialogInterface;
import android.widget.Spinner;

final class SpinnerPairConfirmListener implements
		DialogInterface.OnClickListener {

	private SetAlarm alarm;
	private final Spinner firstSpinner;
	private final Spinner secondSpinner;

	SpinnerPairConfirmListener(SetAlarm alarm, Spinner firstSpinner,
			Spinner secondSpinner) {
		this.alarm = alarm;
		this.firstSpinner = firstSpinner;
		this.secondSpinner = secondSpinner;
	}

	public final void onClick(DialogInterface dialog, int which) {
		// Resetting these keeps only the nth-weekday mode active.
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
		alarm.nthDaysRepeat = 0;
		// The tens digit holds the first spinner's position plus one, and the units digit holds
		// the second spinner's zero-based position. Positions 2 and 3 give 3*10+3 = 33. The units
		// digit only stays separate while the second spinner has at most 10 items.
		alarm.nthWeekdayRepeat = (firstSpinner
				.getSelectedItemPosition() + 1)
				* 10
				+ (secondSpinner.getSelectedItemPosition());
		alarm.everyNDays = 0;
		alarm.everyNDaysRepeat = 0;
		// The summary is rebuilt from the fields set above, so it must come last.
		alarm.repeatPref.setSummary(alarm.repeatState
				.describe(alarm,
						alarm.deleteAfterDismiss, alarm.specifyDay,
						alarm.specifyEveryYearDay, alarm.everyNDays,
						alarm.everyNDaysRepeat,
						alarm.nthDaysRepeat, alarm.nthWeekdayRepeat));
	}
}
