package com.smart.AlarmFree;

import android.content.DialogInterface;

/**
 * Switches the repeat to the chosen list item and clears every other repeat field before
 * refreshing the summary and the alarm.
 */
final class ResetRepeatClickListener implements DialogInterface.OnClickListener {

	private SettingAlarm owner;

	ResetRepeatClickListener(SettingAlarm t) {
		owner = t;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// which is zero-based, so item 0 becomes repeatType 1. Type 0 is what the date and
		// interval handlers set.
		owner.repeatType = which + 1;
		owner.repeatDetail = 0;
		owner.repeatHelper.reset(0);
		owner.dateRangeMode = false;
		owner.repeatDay0 = false;
		owner.repeatDay1 = false;
		owner.repeatDay2 = false;
		owner.repeatDay3 = false;
		owner.repeatPref.setEnabled(true);
		owner.repeatPref.setLayoutResource(owner.summaryLayoutRes);
		owner.specifiedDay = 0;
		owner.specifiedDayFlag = false;
		owner.specifiedDate = 0;
		owner.repeatCount = 0;
		owner.summaryPref.setSummary(owner.repeatHelper.formatSummary(owner, 
														owner.dateRangeMode, 
														owner.specifiedDay, 
														owner.specifiedDayFlag,
														owner.specifiedDate,
														owner.repeatCount, 
														owner.repeatType , 
														owner.repeatDetail));
		owner.refreshAlarm();
	}
}
