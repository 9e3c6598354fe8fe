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
		// repeatDetail below is hour position plus one in the tens and minute position in the
		// units; positions 2 and 3 give 33. It reads back unambiguously only while the minute
		// position stays below 10.
		owner.repeatType = 0;
		// Combine both spinner selections into one value
		owner.repeatDetail = (hourDel.getSelectedItemPosition() + 1) * 10 + minDel.getSelectedItemPosition();
		// Reset the attribute value of repeat
		owner.specifiedDate = 0;
		owner.repeatCount = 0;
		// And assign it to the summary of the preference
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
