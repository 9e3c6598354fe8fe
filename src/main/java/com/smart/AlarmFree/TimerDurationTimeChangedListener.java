/*
 * Updates an extra timer dialog's duration preview when the hours-and-minutes picker changes, then
 * shows the dialog again. The new hour and minute are paired with the seconds read from the other
 * picker's minute field. This listener changes no button, so a zero duration can still be
 * confirmed.
 */
package com.smart.AlarmFree;

import android.app.AlertDialog;
import android.widget.TextView;
import android.widget.TimePicker;

final class TimerDurationTimeChangedListener implements TimePicker.OnTimeChangedListener {
        
	private SettingAddTimerTime timer;
		
	private final TimePicker picker;
    private final TextView summaryView;
    private final AlertDialog dialog;

        TimerDurationTimeChangedListener(SettingAddTimerTime timer, TimePicker picker, TextView summaryView, AlertDialog dialog) {
            this.timer = timer;
        	this.picker = picker;
            this.summaryView = summaryView;
            this.dialog = dialog;
        }

        public final void onTimeChanged(TimePicker view, int hour, int minute) {
        	// Example: hour 0, minute 5 and the seconds picker at 10 give a preview of five
        	// minutes and ten seconds.
        	String formattedDuration = timer.formatDuration(hour, minute, picker.getCurrentMinute());
    		summaryView.setText(formattedDuration);
    		dialog.show();
        }
    }
