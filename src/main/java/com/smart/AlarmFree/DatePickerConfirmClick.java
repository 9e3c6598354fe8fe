/*
 * Applies the date confirmed in a DatePicker dialog as the alarm's single specified day. A date
 * within the start and end bounds clears the other repeat modes and the except-days options,
 * stores the day and the every-year flag, and refreshes the repeat summary. For a one-off day it
 * then asks, through RepeatChoiceClick, whether the day is tentative or permanent. A date outside
 * the bounds only brings up an alert.
 */
package com.smart.AlarmFree;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;

final class DatePickerConfirmClick implements DialogInterface.OnClickListener {
	   
	/**
	 * Package-visible so that RepeatChoiceClick can reach the same SetMultiAlarms through its
	 * parent.
	 */
	final SetMultiAlarms alarms;
    private final DatePicker picker;
	private final Calendar startDay;
	private final Calendar endDay;
	private final CheckBox everyYearBox;
				   
	DatePickerConfirmClick(SetMultiAlarms setMultiAlarms, DatePicker datePicker, Calendar startCalendar, Calendar endCalendar, CheckBox checkBox) {
		alarms       = setMultiAlarms;
		picker       = datePicker;
		startDay     = startCalendar;
		endDay       = endCalendar;
		everyYearBox = checkBox;
	}
				   
	@Override
	public final void onClick(DialogInterface dialog, int which) {
					
	    picker.clearFocus();
					
		int year      = picker.getYear();
		int month     = picker.getMonth();
		int day       = picker.getDayOfMonth();
		Date date     = new Date(year - 1900, month, day);
		Calendar checkCalendar = Calendar.getInstance();
		checkCalendar.setTime(date);
       
		Calendar aDateCalendar = Calendar.getInstance();
		aDateCalendar.setTime(date);
    
		// Both bounds are inclusive and compared in milliseconds; the picked day is midnight in
		// the default time zone, so a bound at midnight of that same day still matches.
		if (startDay.getTimeInMillis() <= checkCalendar.getTimeInMillis() && endDay.getTimeInMillis() >= checkCalendar.getTimeInMillis()) {
			
			/* Specifying a date will override everything else. */
			alarms.everyNDays = 0l;
			alarms.everyNDaysRepeat = 0;
			alarms.repeatState.setDays(0);
			alarms.deleteAfterDismiss = false;
			alarms.nthDaysRepeat = 0;
			alarms.nthWeekdayRepeat = 0;
			
			alarms.onlySpecifiedDays1 = false;
			alarms.onlySpecifiedDays2 = false;
		
			alarms.onlySpecifiedDays3 = false;
			alarms.onlySpecifiedDays4 = false;
			
			// With a single date, the except-days preference is disabled and swapped to the none
			// layout, and its four flags are cleared before the summary is rebuilt from them.
			alarms.exceptDaysPref.setEnabled(false);
			alarms.exceptDaysPref.setLayoutResource(R.layout.none);
			alarms.exceptDay1 = false;
			alarms.exceptDay2 = false;
			alarms.exceptDay3 = false;
			alarms.exceptDay4 = false;
			
			alarms.exceptDaysPref.setSummary(alarms.getExceptDaysSummary());	
			alarms.specifyDay = aDateCalendar.getTimeInMillis();
			alarms.specifyEveryYearDay = everyYearBox.isChecked();
				              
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
			// Only a one-off date gets the tentative/permanent question; the order of the list
			// matters because RepeatChoiceClick acts only on index 1.
			if (!alarms.specifyEveryYearDay) {
				final String[] list = {
			         alarms.getString(R.string.tentative),
			         alarms.getString(R.string.permanent)			           
		  	    };
		        new AlertDialog.Builder(alarms)
		        .setTitle(R.string.repeat_choice_title)
		        .setItems(list, new RepeatChoiceClick(this)
		        ).show();
			}
		} else {
			new AlertDialog.Builder(alarms).setMessage(
									R.string.nextyearmustbelagerthanpresent)
			       .setTitle(R.string.nothing)
			       .setIcon(android.R.drawable.ic_dialog_alert)
			       .setPositiveButton("OK", null)
			       .show();
			}
		// Reached on both branches, so the flag is set even when the out-of-range alert was shown
		// and nothing was stored.
		alarms.setRepeatChanged(true);
	}
};
