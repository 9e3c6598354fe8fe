/*
 * Keeps the custom duration dialog's preview in step when the hours-and-minutes picker changes.
 * The new hour and minute are paired with the seconds read from the other picker, then formatted
 * and written to the preview. The Set button is disabled only when all three parts are zero, and
 * the dialog is shown again.
 */
package com.smart.AlarmFree;

import android.app.AlertDialog;
import android.widget.Button;
import android.widget.TextView;
import android.widget.TimePicker;

final class HourTimeChangeListener implements TimePicker.OnTimeChangedListener {
        
		private TimeOrListPreferenceChangeListener owner;
		
		/**
		 * The seconds picker; its minute field holds the seconds value.
		 */
		private final TimePicker picker;
        private final TextView summaryView;
        private final Button button;
        private final AlertDialog dialog;

        HourTimeChangeListener(TimeOrListPreferenceChangeListener owner, TimePicker picker, TextView summaryView, Button button, AlertDialog dialog) {
            this.owner = owner;
            this.picker = picker;
        	this.summaryView = summaryView;
            this.button = button;
            this.dialog = dialog;
        }

        public final void onTimeChanged(TimePicker view, int hour, int minute) {
        	// For example, hour 1, minute 0 and the seconds picker at 30 give a duration of one
        	// hour and thirty seconds.
        	String formattedDuration = SetMultiAlarms.formatDuration(owner.alarms, hour, minute, picker.getCurrentMinute());
    		summaryView.setText(formattedDuration);
    		// We cannot set a timer with a duration of 00:00:00
            if (hour == 0 && minute == 0 && picker.getCurrentMinute() == 0) {
        		button.setEnabled(false);
        	} else {
        		button.setEnabled(true);
        	}
        	dialog.show();
        }
    }
