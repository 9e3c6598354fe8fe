package com.smart.AlarmFree;

import android.content.DialogInterface;
import android.widget.Spinner;

final class SpinnerPairClickListener implements DialogInterface.OnClickListener {
    
	private SetMultiAlarms alarms;
	
        private final Spinner spinner;
        private final Spinner spinner2;

        SpinnerPairClickListener(SetMultiAlarms alarms,Spinner spinner, Spinner spinner2) {
        	this.alarms = alarms;
            this.spinner = spinner;
            this.spinner2 = spinner2;
        }

        /**
         * Applies the two-spinner choice. nthDaysRepeat becomes 0 and nthWeekdayRepeat carries the selection.
         */
        public final void onClick(DialogInterface dialog, int which) {
            // Reset the other repeat options
        	alarms.repeatState.setDays(0);
        	alarms.deleteAfterDismiss = false;
        	alarms.onlySpecifiedDays1 = false;
        	alarms.onlySpecifiedDays2 = false;
        	alarms.onlySpecifiedDays3 = false;
        	alarms.onlySpecifiedDays4 = false;
        	alarms.exceptDaysPref.setEnabled(true);
        	alarms.exceptDaysPref.setLayoutResource(alarms.textColorLayout);
        	alarms.specifyDay = 0L;
        	alarms.specifyEveryYearDay = false;
        	alarms.nthDaysRepeat = 0;
            // Tens digit from the first spinner, units digit from the second
        	alarms.nthWeekdayRepeat = (spinner.getSelectedItemPosition() + 1) * 10 + spinner2.getSelectedItemPosition();
        	alarms.everyNDays = 0L;
        	alarms.everyNDaysRepeat = 0;
        	// Built after every field is set, so the summary uses the new nthWeekdayRepeat.
        	String error = alarms.repeatState.describe(alarms,alarms.deleteAfterDismiss,alarms.specifyDay,alarms.specifyEveryYearDay,alarms.everyNDays,alarms.everyNDaysRepeat,alarms.nthDaysRepeat,alarms.nthWeekdayRepeat);
        	alarms.repeatPref.setSummary(error);
            alarms.setRepeatChanged(true);
        }
    }
