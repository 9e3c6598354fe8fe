/*
 * Handles the deletion choice that follows a confirmed specific date: item 1 turns on
 * deleteAfterDismiss and rebuilds the summary, and item 0 keeps the false value that
 * DatePickerConfirmListener already set.
 */
package com.smart.AlarmFree;

import android.content.DialogInterface;

final class DateSubOptionListener implements DialogInterface.OnClickListener {

	private DatePickerConfirmListener parent;

	DateSubOptionListener(DatePickerConfirmListener o) {
		this.parent = o;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int whichButton) {
		if (whichButton == 1) {
			parent.alarm.deleteAfterDismiss = true;
			parent.alarm.repeatPref.setSummary(parent.alarm.repeatState.describe(parent.alarm, parent.alarm.deleteAfterDismiss, parent.alarm.specifyDay,
					parent.alarm.specifyEveryYearDay, parent.alarm.everyNDays, parent.alarm.everyNDaysRepeat, parent.alarm.nthDaysRepeat,
					parent.alarm.nthWeekdayRepeat));
		}
	}
}
