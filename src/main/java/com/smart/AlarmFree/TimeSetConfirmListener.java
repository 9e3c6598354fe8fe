/*
 * Confirms the custom duration dialog. It reads hours and minutes from the first picker and
 * seconds from the second picker's minute field, then shows the formatted duration as the
 * preference summary. It stores the total in seconds in SetMultiAlarms.customDurationValue and
 * flags the public alarms preference as changed.
 */
package com.smart.AlarmFree;

import android.content.DialogInterface;
import android.preference.Preference;
import android.widget.TimePicker;

final class TimeSetConfirmListener implements DialogInterface.OnClickListener {
        
	private TimeOrListPreferenceChangeListener owner;
	
	private final TimePicker hourPicker;
        private final TimePicker minutePicker;
        private final Preference preference;

        TimeSetConfirmListener(TimeOrListPreferenceChangeListener owner, TimePicker hourPicker, TimePicker minutePicker, Preference preference) {
            this.owner = owner;
        	this.hourPicker = hourPicker;
            this.minutePicker = minutePicker;
            this.preference = preference;
        }

        public void onClick(DialogInterface dialog, int which) {
            // Focus is cleared first so that a value still being typed into a picker field is
            // committed before the getters read it.
            hourPicker.clearFocus();
            minutePicker.clearFocus();
            preference.setSummary(SetMultiAlarms.formatDuration(owner.alarms,hourPicker.getCurrentHour(), hourPicker.getCurrentMinute(), minutePicker.getCurrentMinute()));
            // store the duration as a total number of seconds
            SetMultiAlarms.customDurationValue = String.valueOf((hourPicker.getCurrentHour() * 3600) + (hourPicker.getCurrentMinute() * 60) + minutePicker.getCurrentMinute());
            owner.alarms.setChangedPublicAlarmsPref(true);
        }
    }
