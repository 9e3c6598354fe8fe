/*
 * Handles a new snooze-interval choice. A fixed value is shown, committed, and then turned into
 * seconds in the static SettingAlarm.customSnoozeInterval. The custom value "-2" instead builds a
 * dialog with a large time label, a 24-hour TimePicker seeded from customSnoozeInterval, and a
 * hint. CustomSnoozeTimeOkListener, CustomSnoozeTimeCancelListener and
 * CustomSnoozeTimeChangeListener then do the saving, the restoring and the live updates.
 */
package com.smart.AlarmFree;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.preference.ListPreference;
import android.preference.Preference;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

final class SnoozeIntervalChangeListener implements Preference.OnPreferenceChangeListener {

	/**
	 * Package-visible because the three helper listeners read it as owner.alarm.
	 */
	SettingAlarm alarm;
	
	 SnoozeIntervalChangeListener(SettingAlarm settingAlarm) {
		alarm = settingAlarm;
	}
	
	public final boolean onPreferenceChange(Preference preference, Object newValue) {
		String s = (String)newValue;
		int idx;
		CharSequence[] entries;
		String prevValue;
		
    	// "-2" lets the user enter a custom interval in a time picker
    	if("-2".equals(s)) {
    		// The change listener runs before the list stores "-2", so this is still the earlier
    		// value. Cancel needs it to undo the change, since returning true below lets "-2"
    		// stick.
    		prevValue = alarm.snoozeInterval.getValue();
    		AlertDialog.Builder at = new AlertDialog.Builder(alarm);
        	at.setTitle(R.string.setting_custom_time);
    		TimePicker tp = new TimePicker(alarm);
    		tp.setIs24HourView(true);
    		tp.setCurrentHour(alarm.getDurationHour(SettingAlarm.customSnoozeInterval));
    		tp.setCurrentMinute(alarm.getDurationMinute(SettingAlarm.customSnoozeInterval));
        			
    		LinearLayout pickerLayout = new LinearLayout(alarm);
    		pickerLayout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
    		pickerLayout.addView(tp);
    		// On API 16 and up, negative top and bottom padding (-60 and -50) trims the space
    		// around the picker.
    		if(Build.VERSION.SDK_INT >= 16)
    			pickerLayout.setPadding(0, -60, 0, -50);
    		LinearLayout linearlayout = new LinearLayout(alarm);
    		linearlayout.setOrientation(LinearLayout.VERTICAL);

    		final TextView t = new TextView(alarm);
    		String timeText = alarm.formatHourMinute(alarm.getDurationHour(SettingAlarm.customSnoozeInterval), alarm.getDurationMinute(SettingAlarm.customSnoozeInterval));
    		t.setText(timeText);
    		t.setTextSize(24);
    		t.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
    		t.setPadding(0, 0, 0, 30);
    		
    		TextView textview = new TextView(alarm);
    		textview.setText(alarm.getString(R.string.setting_snooze_interval_hint));
    		textview.setTextSize(18);
    		textview.setPadding(40, 10, 40, 10);
    			
            linearlayout.addView(t);
            linearlayout.addView(pickerLayout);
            linearlayout.addView(textview);
            linearlayout.setPadding(10, 10, 10, 10);           		
    		at.setView(linearlayout);
    		at.setPositiveButton(R.string.general_ok, new CustomSnoozeTimeOkListener(SnoozeIntervalChangeListener.this, tp, preference, newValue));
            at.setNegativeButton(R.string.general_cancel, new CustomSnoozeTimeCancelListener(SnoozeIntervalChangeListener.this, prevValue, preference));
            AlertDialog alertdialog = at.create();
            alertdialog.show();
            
            // getButton returns null until the dialog is shown, so the lookup must come after
            // show().
            Button b = alertdialog.getButton(DialogInterface.BUTTON_POSITIVE);
    		// OK starts disabled when the stored custom interval is 0 h 0 m, the same rule
    		// CustomSnoozeTimeChangeListener applies on each change.
    		if(alarm.getDurationHour(SettingAlarm.customSnoozeInterval) == 0 && alarm.getDurationMinute(SettingAlarm.customSnoozeInterval) == 0)
                b.setEnabled(false);
            else
                b.setEnabled(true);               
            // Attached last because the listener needs the OK button, which exists only after
            // show().
            tp.setOnTimeChangedListener(new CustomSnoozeTimeChangeListener(SnoozeIntervalChangeListener.this, t, b, alertdialog));
             
    	} else {
            ListPreference listPreference = (ListPreference) preference;
            idx = listPreference.findIndexOfValue(s);
            entries = listPreference.getEntries();
            preference.setSummary(entries[idx]);
            
            alarm.editor = alarm.prefs.edit();
            alarm.editor.putString("keysnoozeinter" + alarm.alarmId, s);
            // The seconds committed here are the ones held before this change, because the static
            // is overwritten only after the commit.
            alarm.editor.putString("keycustomsnoozeinter" + alarm.alarmId, SettingAlarm.customSnoozeInterval);
            alarm.editor.commit();
            
            // Fixed list values are minutes, so "5" becomes "300" seconds. A value that is not
            // numeric makes parseInt throw NumberFormatException.
            SettingAlarm.customSnoozeInterval = String.valueOf(Integer.parseInt(s) * 60);
    	}
        
    	return true;
	}

}
