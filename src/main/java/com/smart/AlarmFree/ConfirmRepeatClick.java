/*
 * Answers a two-item list dialog for a DatePickerConfirmListener2, reading and writing every field
 * through that listener's alarm object.
 */
package com.smart.AlarmFree;

import android.content.DialogInterface;

final class ConfirmRepeatClick implements DialogInterface.OnClickListener {
	
	private DatePickerConfirmListener2 parent;
	
	ConfirmRepeatClick(DatePickerConfirmListener2 datePickerConfirmListener2) { 
		parent = datePickerConfirmListener2;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		
		// Only item 1, permanent, acts. It calls onRepeatChanged before refreshing the summary, and
		// item 0 changes nothing.
		if (which == 1) {
			parent.alarm.toggleChoice = true;
			parent.alarm.onRepeatChanged();
				    
			// The summary is built after toggleChoice is set, so describe sees the permanent
			// choice together with the stored date and extra repeat values.
			parent.alarm.repeatPreference.setSummary(
					parent.alarm.daysOfWeek.describe(
				    	parent.alarm, 
				    	parent.alarm.toggleChoice, 
						parent.alarm.dateMillis, 
						parent.alarm.dateChecked, 
						parent.alarm.extraMillis,
						parent.alarm.extraCount,
						parent.alarm.extraStart,
						parent.alarm.extraEnd));
		}
	}
}
