/*
 * Saves a custom snooze interval confirmed in the dialog. It turns the picker's hours and minutes
 * into seconds and keeps them in the static SettingAlarm.customSnoozeInterval. It then commits the
 * list value and those seconds under keys suffixed with the alarm id.
 */
package com.smart.AlarmFree;

import android.content.DialogInterface;
import android.preference.Preference;
import android.widget.TimePicker;

final class CustomSnoozeTimeOkListener implements DialogInterface.OnClickListener {

	private SnoozeIntervalChangeListener owner;
	
	private final TimePicker picker;
	private final Preference preference;
	private final Object value;
    
	CustomSnoozeTimeOkListener(SnoozeIntervalChangeListener listener, TimePicker timepicker, Preference pref, Object obj) {
		owner = listener;
		picker = timepicker;
		preference = pref;
		value = obj;
	}
	
	public final void onClick(DialogInterface dialoginterface, int i) {
		picker.clearFocus();
		preference.setSummary(owner.alarm.formatInterval(picker.getCurrentHour().intValue(), picker.getCurrentMinute().intValue(), 0));
		// Stored as seconds: 1 h 30 m gives 3600 + 1800 = "5400".
		SettingAlarm.customSnoozeInterval = String.valueOf((picker.getCurrentHour().intValue() * 3600) + (picker.getCurrentMinute().intValue() * 60));
		// A zero interval is raised to one minute, "60", and the summary is rewritten to 0 h 1 m
		// to match.
		if("0".equals(SettingAlarm.customSnoozeInterval)) {
        	preference.setSummary(owner.alarm.formatInterval(0, 1, 0));
        	SettingAlarm.customSnoozeInterval = "60";
		}
		owner.alarm.editor = owner.alarm.prefs.edit();
		// value is the list value given to SnoozeIntervalChangeListener, which only builds this
		// dialog for "-2".
		owner.alarm.editor.putString("keysnoozeinter" + owner.alarm.alarmId, (String)value);
		owner.alarm.editor.putString("keycustomsnoozeinter" + owner.alarm.alarmId, SettingAlarm.customSnoozeInterval);
		owner.alarm.editor.commit();
	}

}
