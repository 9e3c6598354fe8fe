/*
 * Handles a pick in a list of repeat kinds. It stores the chosen kind in extraStart and clears
 * every other repeat setting on the owner. It then refreshes the repeat summary and notifies the
 * owner.
 */
package com.smart.AlarmFree;

import android.content.DialogInterface;

final class ResetRepeatClickListener implements DialogInterface.OnClickListener {

	private SettingAlarm owner;

	ResetRepeatClickListener(SettingAlarm t) {
		owner = t;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// which is zero-based, so item 0 becomes extraStart 1. Type 0 is what the date and
		// interval handlers set.
		owner.extraStart = which + 1;
		// The kinds exclude each other: extraEnd, the weekday bits, the single date and the
		// day-count fields are zeroed, so among the extra fields only extraStart is set.
		owner.extraEnd = 0;
		owner.daysOfWeek.setDays(0);
		owner.toggleChoice = false;
		owner.labelOption0 = false;
		owner.labelOption1 = false;
		owner.labelOption3 = false;
		owner.labelOption4 = false;
		owner.specifiedPreference.setEnabled(true);
		owner.specifiedPreference.setLayoutResource(owner.enabledLayout);
		owner.dateMillis = 0;
		owner.dateChecked = false;
		owner.extraMillis = 0;
		owner.extraCount = 0;
		// The summary is built before onRepeatChanged, from the values just assigned.
		owner.repeatPreference.setSummary(owner.daysOfWeek.describe(owner, 
														owner.toggleChoice, 
														owner.dateMillis, 
														owner.dateChecked,
														owner.extraMillis,
														owner.extraCount, 
														owner.extraStart , 
														owner.extraEnd));
		owner.onRepeatChanged();
	}
}
