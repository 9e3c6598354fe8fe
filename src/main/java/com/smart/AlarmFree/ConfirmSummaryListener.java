/*
 * Handles a dialog choice for SetMultiAlarms: item 1 turns on deleteAfterDismiss and rebuilds the
 * repeat summary from the current fields, and any other choice changes nothing.
 */
package com.smart.AlarmFree;

import android.content.DialogInterface;

final class ConfirmSummaryListener implements DialogInterface.OnClickListener {

	private SetMultiAlarms alarms;

	ConfirmSummaryListener(SetMultiAlarms a) {
		this.alarms = a;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		if (which == 1) {
			alarms.deleteAfterDismiss = true;
			alarms.repeatPref.setSummary(alarms.repeatState.describe(alarms, alarms.deleteAfterDismiss, alarms.specifyDay,
					alarms.specifyEveryYearDay, alarms.everyNDays, alarms.everyNDaysRepeat, alarms.nthDaysRepeat, alarms.nthWeekdayRepeat));
		}
	}
}
