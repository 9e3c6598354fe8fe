package com.smart.AlarmFree;

import android.content.DialogInterface;

final class MultiChoiceConfirmListener implements DialogInterface.OnClickListener {
        private SetMultiAlarms alarms;
        private final boolean[] choices;

        MultiChoiceConfirmListener(SetMultiAlarms alarms, boolean[] choices) {
            this.alarms = alarms;
        	this.choices = choices;
        }

        /**
         * Copies four ticks in a fixed order, so choices must hold at least four items in this
         * order. Then it refreshes the summary and flags the change.
         */
        public final void onClick(DialogInterface dialog, int which) {
        	alarms.vibrateP1Check = choices[0];
        	alarms.ringP2Check = choices[1];
        	alarms.ringP3Check = choices[2];
        	alarms.vibrateP3Check = choices[3];
            alarms.alertPreference.setSummary(alarms.getAlertSummary());
            alarms.setChangedAlertChecksPref(true);
        }
    }
