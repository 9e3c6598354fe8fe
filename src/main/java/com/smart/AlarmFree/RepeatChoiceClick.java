/*
 * Handles the two-item list that DatePickerConfirmClick shows after a one-off date. Index 1 sets
 * deleteAfterDismiss to true and rebuilds the repeat summary. Index 0 leaves the false value that
 * DatePickerConfirmClick stored.
 */
package com.smart.AlarmFree;

import android.content.DialogInterface;

final class RepeatChoiceClick implements DialogInterface.OnClickListener {
	
	private DatePickerConfirmClick parent;
	
	RepeatChoiceClick(DatePickerConfirmClick datePickerConfirmClick) { 
		parent = datePickerConfirmClick;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if (which == 1) {
			
			parent.alarms.deleteAfterDismiss = true;
    				
		    parent.alarms.repeatPref.setSummary(
				parent.alarms.repeatState.describe(
					parent.alarms, 
			    	parent.alarms.deleteAfterDismiss, 
					parent.alarms.specifyDay, 
					parent.alarms.specifyEveryYearDay, 
					parent.alarms.everyNDays,
					parent.alarms.everyNDaysRepeat,
					parent.alarms.nthDaysRepeat,
					parent.alarms.nthWeekdayRepeat));
		}
	}
}
