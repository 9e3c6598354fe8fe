/*
 * Applies a weekday selection when its dialog is confirmed. It clears the date and interval repeat
 * modes, copies newDaysOfWeek into repeatState, sets the two only-specified-days flags from the
 * constructor unless all days are picked, and refreshes the repeat summary. Except-days are then
 * disabled and cleared when no day is picked or either flag is set, and enabled otherwise.
 */
package com.smart.AlarmFree;

import android.content.DialogInterface;

final class RepeatModeConfirmClick implements DialogInterface.OnClickListener {
	    
	private SetMultiAlarms alarms;
	private final boolean firstFlag;
	private final boolean secondFlag;
	
	RepeatModeConfirmClick(SetMultiAlarms setMultiAlarms, boolean flag1, boolean flag2) {
		alarms      = setMultiAlarms;
		firstFlag   = flag1;
		secondFlag  = flag2;
	}
	    
	@Override
	public final void onClick(DialogInterface dialog, int which) {
			
	    alarms.specifyDay = 0L;
	    alarms.everyNDays = 0;
		alarms.everyNDaysRepeat = 0;
		alarms.nthDaysRepeat = 0;
		alarms.nthWeekdayRepeat = 0;
	    // copyFrom runs before the day checks, so both tests below see the newly picked days.
	    alarms.repeatState.copyFrom(alarms.newDaysOfWeek);
	    alarms.deleteAfterDismiss = false;
		/* 127: every day of the week is selected. */
		if(alarms.repeatState.getDays() == 127) {
			alarms.onlySpecifiedDays1 = false;
			alarms.onlySpecifiedDays2 = false;
		} else {
			alarms.onlySpecifiedDays1 = firstFlag;
			alarms.onlySpecifiedDays2 = secondFlag;
		}
		alarms.onlySpecifiedDays3 = false;
		alarms.onlySpecifiedDays4 = false;
		alarms.repeatPref.setSummary(
		alarms.repeatState.describe(
				alarms,
				alarms.deleteAfterDismiss,
				alarms.specifyDay,
				alarms.specifyEveryYearDay,
				alarms.everyNDays,
				alarms.everyNDaysRepeat,
				alarms.nthDaysRepeat,
				alarms.nthWeekdayRepeat));
		if (alarms.repeatState.getDays() == 0 || alarms.onlySpecifiedDays1 || alarms.onlySpecifiedDays2) {
	        alarms.exceptDaysPref.setEnabled(false);
    		alarms.exceptDaysPref.setLayoutResource(R.layout.none);
		    alarms.exceptDay1 = false;
			alarms.exceptDay2 = false;
			alarms.exceptDay3 = false;
			alarms.exceptDay4 = false;
			
			alarms.exceptDaysPref.setSummary(alarms.getExceptDaysSummary());
			alarms.applyDaysOfWeek(alarms.repeatState);
		} else {
			alarms.exceptDaysPref.setEnabled(true);
		    // textColorLayout brings back a visible layout in place of the R.layout.none used by
		    // the other branch.
		    alarms.exceptDaysPref.setLayoutResource(alarms.textColorLayout);
        }
		alarms.setRepeatChanged(true);
	}
};
