package com.smart.AlarmFree;

import android.content.DialogInterface;

final class AlarmResetClickListener implements DialogInterface.OnClickListener {
        private SetMultiAlarms alarms;

        AlarmResetClickListener(SetMultiAlarms alarms) {
            this.alarms = alarms;
        }

        /**
         * The clicked item maps to nthDaysRepeat which + 1, so the first item gives 1. The value 0
         * is left to the two-spinner day choice.
         */
        public final void onClick(DialogInterface dialog, int which) {
            alarms.nthDaysRepeat = which + 1;
            // Every other repeat field, specifyDay and everyNDays included, is cleared, so only the
            // new type stays in effect.
            alarms.nthWeekdayRepeat = 0;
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
            alarms.everyNDays = 0L;
            alarms.everyNDaysRepeat = 0;
            // The summary is built after the resets so it reflects only the chosen type.
            String previewTime = alarms.repeatState.describe(alarms,alarms.deleteAfterDismiss,        alarms.specifyDay,alarms.specifyEveryYearDay,alarms.everyNDays,        alarms.everyNDaysRepeat,alarms.nthDaysRepeat,alarms.nthWeekdayRepeat);
            alarms.repeatPref.setSummary(previewTime);
            alarms.setRepeatChanged(true);
        }
    }
