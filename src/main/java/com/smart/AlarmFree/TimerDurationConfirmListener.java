/*
 * Confirms one of the extra timer duration dialogs. The index chosen at construction picks which
 * of the three timer preferences gets the formatted summary. The hours, minutes and seconds are
 * then saved as separate ints in shared preferences under keys ending in that index. Hours and
 * minutes come from the first picker, and seconds from the second picker's minute field.
 */
package com.smart.AlarmFree;

import android.content.DialogInterface;
import android.widget.TimePicker;

final class TimerDurationConfirmListener implements DialogInterface.OnClickListener {
        
	private SettingAddTimerTime timer;
		
	private final TimePicker hourPicker;
    private final TimePicker minutePicker;
    private final int index;

        TimerDurationConfirmListener(SettingAddTimerTime timer, TimePicker hourPicker, TimePicker minutePicker, int number) {
        	this.timer = timer;
            this.hourPicker = hourPicker;
            this.minutePicker = minutePicker;
            this.index = number;
        }

        public void onClick(DialogInterface dialog, int which) {
            // Clearing focus commits any value still being typed before the pickers are read.
            hourPicker.clearFocus();
            minutePicker.clearFocus();
            // An index outside 1 to 3 updates no summary, but the values are still saved under
            // keys with that suffix.
            switch (index) {
            case 1: timer.timer1.setSummary(timer.formatDuration(hourPicker.getCurrentHour(), hourPicker.getCurrentMinute(), minutePicker.getCurrentMinute()));
            		break;
            case 2: timer.timer2.setSummary(timer.formatDuration(hourPicker.getCurrentHour(), hourPicker.getCurrentMinute(), minutePicker.getCurrentMinute()));
            		break;
            case 3: timer.timer3.setSummary(timer.formatDuration(hourPicker.getCurrentHour(), hourPicker.getCurrentMinute(), minutePicker.getCurrentMinute()));
            		break;
            }
            // A fresh editor is taken from preferences and kept in timer.editor before the writes;
            // commit then writes all three values synchronously.
            timer.editor = timer.preferences.edit();
            // For example, index 2 writes additional_timer_duration_time2,
            // additional_timer_duration_minutes2 and additional_timer_duration_seconds2.
            timer.editor.putInt("additional_timer_duration_time" + index, hourPicker.getCurrentHour());
            timer.editor.putInt("additional_timer_duration_minutes" + index, hourPicker.getCurrentMinute());
            timer.editor.putInt("additional_timer_duration_seconds" + index, minutePicker.getCurrentMinute());
            timer.editor.commit();
        }
    }
