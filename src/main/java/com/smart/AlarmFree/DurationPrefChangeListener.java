/*
 * Reacts to changes of the alarm duration list. The value "-2" opens a dialog with two
 * TimePickers: the first gives hours and minutes, and the second shows only its minute column,
 * used as seconds. OK and Cancel go to CustomTimeOkListener and CustomTimeCancelListener, and
 * picker edits go to StartTimeChangedListener and EndTimeChangedListener. All of them reach the
 * SettingAlarm through the alarming field. Any other value is saved at once, with the custom
 * seconds reset to "0".
 */
package com.smart.AlarmFree;

import android.app.AlertDialog;
import android.content.res.Resources;
import android.os.Build;
import android.preference.ListPreference;
import android.preference.Preference;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

final class DurationPrefChangeListener implements Preference.OnPreferenceChangeListener {

	/**
	 * Package-private; the dialog listeners read the activity's preferences, editor and duration
	 * helpers through it.
	 */
	SettingAlarm alarming;

	DurationPrefChangeListener(SettingAlarm t) {
		alarming = t;
	}

	@Override
	public final boolean onPreferenceChange(Preference preference, Object newValue) {
		if ("-2".equals(((String) newValue))) {
			// Captured before returning true, because the list then takes newValue; Cancel writes
			// this one back.
			final String oldValue = alarming.durationPref.getValue();
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(alarming);
			alertDialog.setTitle(R.string.duration_set_title);
			final TimePicker durationSetHour = new TimePicker(alarming);
			final TimePicker durationSetMinute = new TimePicker(alarming);
			
			// The second picker only shows its minute column, used as seconds
			durationSetMinute.findViewById(Resources.getSystem().getIdentifier("hour", "id", "android")).setVisibility(View.GONE);
			
			durationSetHour.setIs24HourView(true);
			// Both pickers start from the saved custom duration, so reopening the dialog shows the
			// last length split back into parts.
			durationSetHour.setCurrentHour(alarming.getDurationHour(SettingAlarm.durationValue));
			durationSetHour.setCurrentMinute(alarming.getDurationMinute(SettingAlarm.durationValue));
			durationSetMinute.setIs24HourView(true);
			durationSetMinute.setCurrentMinute(alarming.getDurationSecond(SettingAlarm.durationValue));
			
			final LinearLayout glayout = new LinearLayout(alarming);
			final LinearLayout slayout  = new LinearLayout(alarming);
			glayout.addView(durationSetHour);
			slayout.addView(durationSetMinute);
			
			// Negative padding trims the pickers' built-in spacing; from API 19 the inner sides
			// are also pulled in by 30 pixels so the two pickers sit closer.
			if(Build.VERSION.SDK_INT >= 16 && Build.VERSION.SDK_INT < 19){
				glayout.setPadding(0, -60, 0, -60);
				slayout.setPadding(0, -60, 0, -60);
			}else if(Build.VERSION.SDK_INT >= 19){
				glayout.setPadding(0, -60, -30, -60);
				slayout.setPadding(-30, -60, 0, -60);
			}
			
			final LinearLayout alayout = new LinearLayout(alarming);
			alayout.setOrientation(LinearLayout.HORIZONTAL);
			alayout.addView(glayout);
			alayout.addView(slayout);
			alayout.setGravity(Gravity.CENTER);
			
			final LinearLayout wlayout = new LinearLayout(alarming);
			wlayout.setOrientation(LinearLayout.VERTICAL);
			
			TextView tv = new TextView(alarming);
			// The heading starts from the saved length; the time-changed listeners replace it as
			// the pickers move.
			tv.setText(alarming.getDurationCustomTime(alarming.getDurationHour(SettingAlarm.durationValue), 
					alarming.getDurationMinute(SettingAlarm.durationValue), 
					alarming.getDurationSecond(SettingAlarm.durationValue)));
			tv.setTextSize(24);
			tv.setGravity(Gravity.CENTER);
			tv.setPadding(0, 0, 0, 30);
			TextView tv2= new TextView(alarming);
			tv2.setText(alarming.getString(R.string.custom_hint));
			tv2.setTextSize(18);
			tv2.setPadding(40, 10, 40, 10);
			wlayout.addView(tv);
			wlayout.addView(alayout);
			wlayout.addView(tv2);
			wlayout.setPadding(10, 10, 10, 10);
			alertDialog.setView(wlayout);
			
			// newValue, here "-2", goes to the OK handler so it is saved as the list value, while
			// the seconds are stored under their own key.
			alertDialog.setPositiveButton(R.string.custom_ok, new CustomTimeOkListener(this, 
					durationSetHour, 
					durationSetMinute, 
					preference, 
					newValue));
			alertDialog.setNegativeButton(R.string.custom_cancel, new CustomTimeCancelListener(this, 
					oldValue, 
					preference));
			AlertDialog alert = alertDialog.create();
			alert.show();
			
			// getButton is read only after show(), so the real button is available here.
			Button mOk = alert.getButton(AlertDialog.BUTTON_POSITIVE);
			// A total of zero disables OK, so a zero-length custom duration cannot be confirmed;
			// both change listeners keep the same rule.
			if (alarming.getDurationHour(SettingAlarm.durationValue) == 0 && alarming.getDurationMinute(SettingAlarm.durationValue) == 0 && alarming.getDurationSecond(SettingAlarm.durationValue) == 0) {
				mOk.setEnabled(false);
			} else {
				mOk.setEnabled(true);
			}
	     
			// Each listener gets the other picker so it can read the parts it is not told about in
			// its callback.
			durationSetHour.setOnTimeChangedListener(new StartTimeChangedListener(this, 
					durationSetMinute, 
					tv, 
					mOk, 
					alert));
			durationSetMinute.setOnTimeChangedListener(new EndTimeChangedListener(this, 
					durationSetHour, 
					tv, 
					mOk, 
					alert));
			
		} else {
			final ListPreference lp = (ListPreference) preference;
			// Precondition: newValue is one of the list's values; an unknown value gives -1 and
			// the entries lookup throws.
			final int index = lp.findIndexOfValue((String) newValue);
			preference.setSummary(lp.getEntries()[index]);
			alarming.editor = alarming.prefs.edit();
			alarming.editor.putString("keyduration" + alarming.alarmId, (String) newValue);
			// When the custom time of time has been set up before, clear other values at the same time after choosing a different time
			alarming.editor.putString("keycustomduration" + alarming.alarmId, "0");
			alarming.editor.commit();
			// Remember the selected duration
			SettingAlarm.durationValue = (String) newValue;
		}
		
	    // Returning true lets the list store newValue in every case, including "-2".
	    return (true);
	} 
		
}
