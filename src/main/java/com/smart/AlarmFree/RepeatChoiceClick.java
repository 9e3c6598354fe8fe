package com.smart.AlarmFree;

import android.content.DialogInterface;

final class RepeatChoiceClick implements DialogInterface.OnClickListener {
	
	private DatePickerConfirmClick parent;
	
	RepeatChoiceClick(DatePickerConfirmClick datePickerConfirmClick) { 
		parent = datePickerConfirmClick;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Item 0, tentative, keeps permanent false as set earlier. Item 1 marks it permanent and
		// refreshes the summary.
		if (which == 1) {
			
			parent.alarms.permanent = true;
    				
		    parent.alarms.repeatPreference.setSummary(
				parent.alarms.daysOfWeek.toRepeatString(
					parent.alarms, 
			    	parent.alarms.permanent, 
					parent.alarms.specifiedDate, 
					parent.alarms.everyYear, 
					parent.alarms.repeatStartTime,
					parent.alarms.repeatInterval,
					parent.alarms.repeatOffset,
					parent.alarms.repeatCount));
		}
	}
}
