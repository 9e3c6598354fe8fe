/*
 * Completes mode 0 of MultiAlarmOptionListener: item 0 turns deleteAfterDismiss off, any other
 * item turns it on, and both rebuild the repeat summary through the parent's alarms.
 */
package com.smart.AlarmFree;

import android.content.DialogInterface;

final class SubOptionListener2 implements DialogInterface.OnClickListener {

	private MultiAlarmOptionListener parent;

	SubOptionListener2(MultiAlarmOptionListener o) {
		this.parent = o;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int whichButton) {
		if (whichButton == 0) {
			// The explicit false matters because mode 0 does not reset deleteAfterDismiss, so a
			// true from an earlier choice would otherwise remain.
			parent.alarms.deleteAfterDismiss = false;
			parent.alarms.repeatPref.setSummary(parent.alarms.repeatState.describe(parent.alarms, parent.alarms.deleteAfterDismiss,
					parent.alarms.specifyDay, parent.alarms.specifyEveryYearDay, parent.alarms.everyNDays, parent.alarms.everyNDaysRepeat,
					parent.alarms.nthDaysRepeat, parent.alarms.nthWeekdayRepeat));
		} else {
			parent.alarms.deleteAfterDismiss = true;
			parent.alarms.repeatPref.setSummary(parent.alarms.repeatState.describe(parent.alarms, parent.alarms.deleteAfterDismiss,
					parent.alarms.specifyDay, parent.alarms.specifyEveryYearDay, parent.alarms.everyNDays, parent.alarms.everyNDaysRepeat,
					parent.alarms.nthDaysRepeat, parent.alarms.nthWeekdayRepeat));
		}
	}
}
