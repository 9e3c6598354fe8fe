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
         * Applies the two-spinner choice. repeatType becomes 0 and dayType carries the selection.
         */
        public final void onClick(DialogInterface dialog, int which) {
            // Reset the other repeat options
        	alarms.repeatSchedule.setDays(0);
        	alarms.repeatByEveryDay = false;
        	alarms.repeatByMonth = false;
        	alarms.repeatByEveryDayExceptHoliday = false;
        	alarms.hourEvery24Check = false;
        	alarms.intervalEvery24Check = false;
        	alarms.alertPreference.setEnabled(true);
        	alarms.alertPreference.setLayoutResource(alarms.enabledLayoutResource);
        	alarms.intervalDuration = 0L;
        	alarms.alarmsRepeatInterval = false;
        	alarms.repeatType = 0;
            // Tens digit from the first spinner, units digit from the second
        	alarms.dayType = (spinner.getSelectedItemPosition() + 1) * 10 + spinner2.getSelectedItemPosition();
        	alarms.fingerSleepTime = 0L;
        	alarms.fingerSleepByTime = 0;
        	// Built after every field is set, so the summary uses the new dayType.
        	String error = alarms.repeatSchedule.getSummary(alarms,alarms.repeatByEveryDay,alarms.intervalDuration,alarms.alarmsRepeatInterval,alarms.fingerSleepTime,alarms.fingerSleepByTime,alarms.repeatType,alarms.dayType);
        	alarms.repeatPreference.setSummary(error);
            alarms.setChangedPrivateAlarmsPref(true);
        }
    }
