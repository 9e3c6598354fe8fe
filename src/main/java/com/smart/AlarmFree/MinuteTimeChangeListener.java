/*
 * Keeps the custom duration preview in step when the seconds picker changes. Its minute value is
 * used as seconds, and the hour and minute are read from the hours-and-minutes picker. All three
 * are formatted into the preview, Set is disabled only for a zero duration, and the dialog is
 * shown again.
 */
package com.smart.AlarmFree;

import android.app.AlertDialog;
import android.widget.Button;
import android.widget.TextView;
import android.widget.TimePicker;

final class MinuteTimeChangeListener implements TimePicker.OnTimeChangedListener {
        
		private TimeOrListPreferenceChangeListener owner;
		
		/**
		 * The hours-and-minutes picker, read for the two parts this listener's picker does not
		 * supply.
		 */
		private final TimePicker picker;
        private final TextView summaryView;
        private final Button button;
        private final AlertDialog dialog;

        MinuteTimeChangeListener(TimeOrListPreferenceChangeListener owner, TimePicker picker, TextView summaryView, Button button, AlertDialog dialog) {
            this.owner = owner;
        	this.picker = picker;
            this.summaryView = summaryView;
            this.button = button;
            this.dialog = dialog;
        }

        public final void onTimeChanged(TimePicker view, int hour, int minute) {
            // The minute parameter is this picker's minute field, which stands for seconds here.
            String formattedDuration = SetMultiAlarms.formatDuration(owner.alarms, picker.getCurrentHour(), picker.getCurrentMinute(), minute);
            summaryView.setText(formattedDuration);
            // We cannot set a timer with a duration of 00:00:00
            if (picker.getCurrentHour() == 0 && picker.getCurrentMinute() == 0 && minute == 0) {
        		button.setEnabled(false);
        	} else {
        		button.setEnabled(true);
        	}
        	dialog.show();
        }
    }
