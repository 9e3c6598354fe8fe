/*
 * On confirm, copies the first four entries of the choices array into the four except-day flags,
 * refreshes the except-days summary and marks the alert checks preference as changed. It reads the
 * array as it is at click time, so toggles recorded into the same array while the dialog was open
 * are what get saved.
 */
package com.smart.AlarmFree;

import android.content.DialogInterface;

final class MultiChoiceConfirmListener implements DialogInterface.OnClickListener {
        private SetMultiAlarms alarms;
        private final boolean[] choices;

        MultiChoiceConfirmListener(SetMultiAlarms alarms, boolean[] choices) {
            this.alarms = alarms;
        	this.choices = choices;
        }

        public final void onClick(DialogInterface dialog, int which) {
        	// The array needs at least four entries; index 0 maps to exceptDay1, and so on in
        	// order.
        	alarms.exceptDay1 = choices[0];
        	alarms.exceptDay2 = choices[1];
        	alarms.exceptDay3 = choices[2];
        	alarms.exceptDay4 = choices[3];
            alarms.exceptDaysPref.setSummary(alarms.getExceptDaysSummary());
            alarms.setChangedAlertChecksPref(true);
        }
    }
