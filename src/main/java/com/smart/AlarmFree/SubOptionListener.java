/*
 * Answers the delete-after-dismiss follow-up opened by AlarmOptionsListener. It stores the choice
 * on the parent's activity and rebuilds the repeat summary from all current repeat fields.
 */
package com.smart.AlarmFree;

import android.content.DialogInterface;

final class SubOptionListener implements DialogInterface.OnClickListener {
	private AlarmOptionsListener parent;

	SubOptionListener(AlarmOptionsListener parent) {
		this.parent = parent;
	}

	public final void onClick(DialogInterface dialog, int which) {
		// Row 0 keeps the alarm, and every other index, not only 1, sets delete-after-dismiss.
		// Both branches rebuild the summary, since it was shown before this choice was made.
		if (which == 0) {
			parent.alarm.deleteAfterDismiss = false;
			parent.alarm.repeatPref.setSummary(parent.alarm.repeatState.describe(
					parent.alarm, parent.alarm.deleteAfterDismiss,
					parent.alarm.specifyDay,
					parent.alarm.specifyEveryYearDay,
					parent.alarm.everyNDays,
					parent.alarm.everyNDaysRepeat,
					parent.alarm.nthDaysRepeat,
					parent.alarm.nthWeekdayRepeat));

		} else {
			parent.alarm.deleteAfterDismiss = true;
			parent.alarm.repeatPref.setSummary(parent.alarm.repeatState.describe(
					parent.alarm, parent.alarm.deleteAfterDismiss,
					parent.alarm.specifyDay,
					parent.alarm.specifyEveryYearDay,
					parent.alarm.everyNDays,
					parent.alarm.everyNDaysRepeat,
					parent.alarm.nthDaysRepeat,
					parent.alarm.nthWeekdayRepeat));
		}
	}

}
