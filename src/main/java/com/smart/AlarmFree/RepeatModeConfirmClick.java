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
			
	    // Weekday repeat replaces any specified date and interval repeat, so only one repeat mode
	    // stays set.
	    alarms.specifiedDate = 0L;
	    alarms.repeatStartTime = 0;
		alarms.repeatInterval = 0;
		alarms.repeatOffset = 0;
		alarms.repeatCount = 0;
	    // Commits the days ticked in the multi-choice list.
	    alarms.daysOfWeek.copyFrom(alarms.newDaysOfWeek);
	    alarms.permanent = false;
		/* 127: every day of the week is selected. */
		if(alarms.daysOfWeek.getCoded() == 127) {
			// With all seven days ticked, both repeat flags are cleared whatever was passed in.
			alarms.primaryRepeatFlag = false;
			alarms.secondaryRepeatFlag = false;
		} else {
			alarms.primaryRepeatFlag = firstFlag;
			alarms.secondaryRepeatFlag = secondFlag;
		}
		alarms.primaryExtraFlag = false;
		alarms.secondaryExtraFlag = false;
		alarms.repeatPreference.setSummary(
		alarms.daysOfWeek.toRepeatString(
				alarms,
				alarms.permanent,
				alarms.specifiedDate,
				alarms.everyYear,
				alarms.repeatStartTime,
				alarms.repeatInterval,
				alarms.repeatOffset,
				alarms.repeatCount));
		// With no days or either repeat flag set, the options are disabled, hidden and all four
		// cleared. Otherwise they are offered with their own layout.
		if (alarms.daysOfWeek.getCoded() == 0 || alarms.primaryRepeatFlag || alarms.secondaryRepeatFlag) {
	        alarms.optionsPreference.setEnabled(false);
    		alarms.optionsPreference.setLayoutResource(R.layout.none);
		    alarms.firstOption = false;
			alarms.secondOption = false;
			alarms.thirdOption = false;
			alarms.fourthOption = false;
			
			alarms.optionsPreference.setSummary(alarms.getOptionsSummary());
			alarms.applyDaysOfWeek(alarms.daysOfWeek);
		} else {
			alarms.optionsPreference.setEnabled(true);
		    alarms.optionsPreference.setLayoutResource(alarms.optionsLayout);
        }
		alarms.setRepeatChanged(true);
	}
};
