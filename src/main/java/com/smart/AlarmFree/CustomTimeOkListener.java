/*
 * OK handler of the custom-duration dialog. It turns the two pickers into a length in seconds and
 * shows that length as the preference summary. It keeps the value in the static
 * SettingAlarm.durationValue and saves it, with the chosen list value, under keys suffixed with
 * the alarm id.
 */
package com.smart.AlarmFree;

import android.content.DialogInterface;
import android.preference.Preference;
import android.widget.TimePicker;

final class CustomTimeOkListener implements DialogInterface.OnClickListener {
	private DurationPrefChangeListener alarm;
	private final TimePicker start;
	private final TimePicker end;
	private final Preference preference;
	private final Object newValue;
	
	CustomTimeOkListener(DurationPrefChangeListener t, TimePicker start, TimePicker end, 
			Preference preference, Object newValue) {
		alarm = t;
		this.start = start;
		this.end = end;
		this.preference = preference;
		this.newValue = newValue;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Clearing focus first commits any value still being edited in either picker.
		start.clearFocus();
		end.clearFocus();
		
		// Show the summary of the custom interval on the interface
		preference.setSummary(alarm.alarming.getDurationSummary(start.getCurrentHour(), start.getCurrentMinute(), end.getCurrentMinute()));
		// Store the custom interval in seconds
		SettingAlarm.durationValue = String.valueOf(start.getCurrentHour() * 3600 + start.getCurrentMinute() * 60 + end.getCurrentMinute());
	     	
		// A fresh editor is taken and committed at once, so both keys are written together.
		alarm.alarming.editor = alarm.alarming.prefs.edit();
		alarm.alarming.editor.putString("keyduration" + alarm.alarming.alarmId, (String) newValue);
		alarm.alarming.editor.putString("keycustomduration" + alarm.alarming.alarmId, SettingAlarm.durationValue);
		alarm.alarming.editor.commit();
	}
}
