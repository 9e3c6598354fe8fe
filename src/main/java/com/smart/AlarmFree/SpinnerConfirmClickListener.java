package com.smart.AlarmFree;

import android.content.DialogInterface;
import android.widget.Spinner;

/**
 * Applies an hour and minute spinner pair as the repeat detail after clearing all other repeat
 * fields.
 */
final class SpinnerConfirmClickListener implements DialogInterface.OnClickListener {
	private SettingAlarm owner;
	private final Spinner hourDel;
	private final Spinner minDel;
	
	SpinnerConfirmClickListener(SettingAlarm t, Spinner hourDel, Spinner minDel) {
		owner = t;
		this.hourDel = hourDel;
		this.minDel = minDel;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Reset the repeat settings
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
		// extraEnd below is hour position plus one in the tens and minute position in the
		// units; positions 2 and 3 give 33. It reads back unambiguously only while the minute
		// position stays below 10.
		owner.extraStart = 0;
		// Combine both spinner selections into one value
		owner.extraEnd = (hourDel.getSelectedItemPosition() + 1) * 10 + minDel.getSelectedItemPosition();
		// Reset the attribute value of repeat
		owner.extraMillis = 0;
		owner.extraCount = 0;
		// And assign it to the summary of the preference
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
