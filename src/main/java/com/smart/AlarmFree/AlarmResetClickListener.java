package com.smart.AlarmFree;

import android.content.DialogInterface;

final class AlarmResetClickListener implements DialogInterface.OnClickListener {
        private SetMultiAlarms alarms;

        AlarmResetClickListener(SetMultiAlarms alarms) {
            this.alarms = alarms;
        }

        /**
         * The clicked item maps to repeatType which + 1, so the first item gives 1. The value 0 is
         * left to the two-spinner day choice.
         */
        public final void onClick(DialogInterface dialog, int which) {
            alarms.repeatType = which + 1;
            // Every other repeat, interval and finger-sleep field is cleared, so only the new type
            // stays in effect.
            alarms.dayType = 0;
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
            alarms.fingerSleepTime = 0L;
            alarms.fingerSleepByTime = 0;
            // The summary is built after the resets so it reflects only the chosen type.
            String previewTime = alarms.repeatSchedule.getSummary(alarms,alarms.repeatByEveryDay,        alarms.intervalDuration,alarms.alarmsRepeatInterval,alarms.fingerSleepTime,        alarms.fingerSleepByTime,alarms.repeatType,alarms.dayType);
            alarms.repeatPreference.setSummary(previewTime);
            alarms.setChangedPrivateAlarmsPref(true);
        }
    }
