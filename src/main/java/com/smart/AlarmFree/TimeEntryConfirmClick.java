/*
 * Turns the digits typed in the direct time entry dialog into alarms.hour and alarms.minute. It
 * then rebuilds the time preference summary from them and from every repeat and except setting,
 * and sets the time-changed flag.
 */
package com.smart.AlarmFree;

import android.content.DialogInterface;
import android.text.SpannableStringBuilder;
import android.widget.EditText;

final class TimeEntryConfirmClick implements DialogInterface.OnClickListener {

	private SetMultiAlarms alarms;
	private final EditText text;
	   	    
	TimeEntryConfirmClick(SetMultiAlarms setMultiAlarms, EditText edittext) {
		alarms = setMultiAlarms;
		text   = edittext;
	}
	   	    
	@Override
	public final void onClick(DialogInterface dialog, int which) {
			
		
	    String textValue = ((SpannableStringBuilder)text.getText()).toString();
	    
	    /* Entered digits are "hmm" or "hhmm". */
	    if (textValue.length() == 3) {
	    	// With three digits the first is the hour and the last two are the minutes, so 730
	    	// gives 7:30; four digits split two and two, so 1945 gives 19:45.
	    	alarms.hour = Integer.parseInt(String.valueOf(textValue.charAt(0)));
	    	alarms.minute = Integer.parseInt(textValue.substring(1,3));
	    }
	    else if (textValue.length() == 4) {
	    	alarms.hour = Integer.parseInt(textValue.substring(0,2));
	        alarms.minute = Integer.parseInt(textValue.substring(2,4));
	    }

		// With any other length, hour and minute keep their previous values when the summary is
		// rebuilt.
		alarms.timePreference.setSummary(
		Alarms.formatTime(
		    alarms,
		    alarms.hour,
		    alarms.minute,
		    alarms.repeatState, 
		    alarms.exceptDay1,
		    alarms.exceptDay2, 
		    alarms.exceptDay3, 
		    alarms.exceptDay4, 
			 alarms.specifyDay,
		    alarms.everyNDays,
		    alarms.everyNDaysRepeat,
		    alarms.nthDaysRepeat,
		    alarms.nthWeekdayRepeat,
		    alarms.onlySpecifiedDays1,
		    alarms.onlySpecifiedDays2,
		    alarms.onlySpecifiedDays3,
		    alarms.onlySpecifiedDays4));
		alarms.setTimeChanged(true);		
	}
};
