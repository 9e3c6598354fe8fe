/*
 * Copies each tick or untick in a multi-choice day list into alarms.newDaysOfWeek, using the item
 * index as the day index.
 */
package com.smart.AlarmFree;

import android.content.DialogInterface;

final class DaysChoiceListener implements DialogInterface.OnMultiChoiceClickListener {

	private SetMultiAlarms alarms;
	
	DaysChoiceListener(SetMultiAlarms setMultiAlarms) { 
		alarms = setMultiAlarms;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which, boolean isChecked) {
    	alarms.newDaysOfWeek.setDayEnabled(which, isChecked);
    }
}
