/*
 * Sets delete-after-dismiss when the second dialog row is picked and refreshes the repeat summary;
 * any other row leaves the state and summary unchanged.
 */
package com.smart.AlarmFree;

import android.content.DialogInterface;

final class RepeatToggleListener implements DialogInterface.OnClickListener {
	private SetAlarm alarm;

	RepeatToggleListener(SetAlarm alarm) {
		this.alarm = alarm;
	}

	public final void onClick(DialogInterface dialog, int which) {
		if (which == 1) {
			alarm.deleteAfterDismiss = true;
			alarm.repeatPref.setSummary(alarm.repeatState.describe(alarm,
					alarm.deleteAfterDismiss, alarm.specifyDay,
					alarm.specifyEveryYearDay, alarm.everyNDays,
					alarm.everyNDaysRepeat, alarm.nthDaysRepeat,
					alarm.nthWeekdayRepeat));
		}
	}
}
