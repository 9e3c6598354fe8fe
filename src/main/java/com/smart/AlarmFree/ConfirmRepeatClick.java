package com.smart.AlarmFree;

import android.content.DialogInterface;

final class ConfirmRepeatClick implements DialogInterface.OnClickListener {
	
	private DatePickerConfirmListener2 parent;
	
	ConfirmRepeatClick(DatePickerConfirmListener2 datePickerConfirmListener2) { 
		parent = datePickerConfirmListener2;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		
		// Only item 1, permanent, acts. It calls updateAlarm before refreshing the summary, and
		// item 0 changes nothing.
		if (which == 1) {
			parent.alarm.permanent = true;
			parent.alarm.updateAlarm();
				    
			parent.alarm.repeatPreference.setSummary(
					parent.alarm.daysOfWeek.toRepeatString(
				    	parent.alarm, 
				    	parent.alarm.permanent, 
						parent.alarm.specifiedDate, 
						parent.alarm.everyYear, 
						parent.alarm.repeatStartTime,
						parent.alarm.repeatInterval,
						parent.alarm.repeatOffset,
						parent.alarm.repeatCount));
		}
	}
}
