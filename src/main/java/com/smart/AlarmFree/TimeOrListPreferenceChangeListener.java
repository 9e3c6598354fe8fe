/*
 * Handles changes to the timer duration list preference. The value "-2" opens a custom duration
 * dialog built from two TimePickers: the first gives hours and minutes, and the second shows only
 * its minute field and supplies seconds, both preset from the shared
 * SetMultiAlarms.customDurationValue. While the dialog is open, HourTimeChangeListener and
 * MinuteTimeChangeListener update the preview and the Set button, and TimeSetConfirmListener
 * stores the result. Any other value is shown as the summary and stored directly. On both paths
 * the settings are marked changed and true is returned.
 */
package com.smart.AlarmFree;

import android.app.AlertDialog;
import android.content.DialogInterface;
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

final class TimeOrListPreferenceChangeListener implements Preference.OnPreferenceChangeListener {
	
	/**
	 * Package-visible so the picker and confirm listeners can reach the activity through
	 * owner.alarms.
	 */
	SetMultiAlarms alarms;
	
	TimeOrListPreferenceChangeListener(SetMultiAlarms alarms) {
		this.alarms = alarms;
	}

        public boolean onPreferenceChange(Preference preference, Object newValue) {
        	// Only the exact string "-2" opens the dialog; every other value goes to the plain
        	// list branch.
        	if ("-2".equals((String) newValue)) {
        		AlertDialog.Builder durationPickerBuilder = new AlertDialog.Builder(alarms);
                durationPickerBuilder.setTitle(R.string.set_timer_duration_dialog);
                TimePicker picker1 = new TimePicker(alarms);
                TimePicker picker2 = new TimePicker(alarms);
                // the second picker only shows its minute field, used as seconds
                picker2.findViewById(Resources.getSystem().getIdentifier("hour", "id", "android")).setVisibility(View.GONE);
                picker1.setIs24HourView(true);
                // The pickers open at the duration held in customDurationValue, split by the parse
                // helpers into hours, minutes and seconds.
                picker1.setCurrentHour(SetMultiAlarms.parseHours(alarms, SetMultiAlarms.customDurationValue));
                picker1.setCurrentMinute(SetMultiAlarms.parseMinutes(alarms, SetMultiAlarms.customDurationValue));
                picker2.setIs24HourView(true);
                picker2.setCurrentMinute(SetMultiAlarms.parseSeconds(alarms, SetMultiAlarms.customDurationValue));
                LinearLayout linearLayout1 = new LinearLayout(alarms);
        		LinearLayout linearLayout2 = new LinearLayout(alarms);
        		linearLayout1.addView(picker1);
        		linearLayout2.addView(picker2);
        		
        		// Negative padding shifts each picker's edges outward so the frame around them
        		// shrinks; from SDK 19 the inner sides also get -30 so the two pickers sit closer.
        		// Below SDK 16 no padding is set.
        		int sdk = Build.VERSION.SDK_INT;
        		
        		if (sdk >= 16 && sdk < 19) {
        			linearLayout1.setPadding(0, -60, 0, -60);
            		linearLayout2.setPadding(0, -60, 0, -60);
        		} else if (sdk >= 19) {
        			linearLayout1.setPadding(0, -60, -30, -60);
            		linearLayout2.setPadding(-30, -60, 0, -60);
        		} 
        		
        	    // A centred horizontal row holding both pickers; it sits between the duration
        	    // preview and the hour-limit note in the vertical layout.
        	    LinearLayout finalLayout = new LinearLayout(alarms);
        	    finalLayout.setOrientation(LinearLayout.HORIZONTAL);
        	    finalLayout.addView(linearLayout1);
        	    finalLayout.addView(linearLayout2);
        	    finalLayout.setGravity(Gravity.CENTER);
        	    LinearLayout finalLayout2 = new LinearLayout(alarms);
        	    finalLayout2.setOrientation(LinearLayout.VERTICAL);
                // provides feedback about the duration of the timer
                final TextView durationTextView = new TextView(alarms);
                durationTextView.setText(SetMultiAlarms.formatDuration(alarms,SetMultiAlarms.parseHours(alarms, SetMultiAlarms.customDurationValue),
                		       SetMultiAlarms.parseMinutes(alarms, SetMultiAlarms.customDurationValue),
                		       SetMultiAlarms.parseSeconds(alarms, SetMultiAlarms.customDurationValue)));
                durationTextView.setTextSize(24);
                durationTextView.setGravity(Gravity.CENTER);
                durationTextView.setPadding(0, 0, 0, 30);
                TextView precautionTextView = new TextView(alarms);
        		precautionTextView.setText(alarms.getString(R.string.timer_hour_limit));
        		precautionTextView.setTextSize(18);
        		precautionTextView.setPadding(40, 10, 40, 10);
        	    finalLayout2.addView(durationTextView);
        	    finalLayout2.addView(finalLayout);
        	    finalLayout2.addView(precautionTextView);
        	    finalLayout2.setPadding(10, 10, 10, 10);
                durationPickerBuilder.setView(finalLayout2);
        		// The confirm listener treats picker1 as the hours-and-minutes picker and picker2
        		// as the seconds source.
        		durationPickerBuilder.setPositiveButton(R.string.set_timer_duration_set_button, new TimeSetConfirmListener(this, picker1, picker2, preference));
                durationPickerBuilder.setNegativeButton(R.string.set_timer_duration_cancel_button, new NoOpTimeCancelListener(this));
                AlertDialog durationPicker = durationPickerBuilder.create();
                // The dialog is shown before getButton, because the buttons only exist once the
                // dialog has been created and shown.
                durationPicker.show();
                // We cannot set a timer with a duration of 00:00:00
                final Button setButton = durationPicker.getButton(DialogInterface.BUTTON_POSITIVE);
                if (SetMultiAlarms.parseHours(alarms, SetMultiAlarms.customDurationValue) == 0
                		&& SetMultiAlarms.parseMinutes(alarms, SetMultiAlarms.customDurationValue) == 0
                		&& SetMultiAlarms.parseSeconds(alarms, SetMultiAlarms.customDurationValue) == 0) {
    				setButton.setEnabled(false);
    			} else {
    				setButton.setEnabled(true);
    			}
                // The change listeners are attached only now because each one needs the dialog and
                // the Set button. Each gets the other picker to read the remaining parts: hour
                // changes read seconds from picker2, and seconds changes read hours and minutes
                // from picker1.
                picker1.setOnTimeChangedListener(new HourTimeChangeListener(this, picker2, durationTextView, setButton, durationPicker));
                picker2.setOnTimeChangedListener(new MinuteTimeChangeListener(this, picker1, durationTextView, setButton, durationPicker));
        	} else {
        		// Any other value is a preset from the list; it becomes the summary and is stored
        		// unchanged in customDurationValue.
        		ListPreference listPreference = (ListPreference) preference;
                int index = listPreference.findIndexOfValue((String) newValue);
                preference.setSummary(listPreference.getEntries()[index]);
                SetMultiAlarms.customDurationValue = (String) newValue;
                alarms.setChangedPublicAlarmsPref(true);
        	}
            // Runs on both paths, so opening the dialog alone already flags the settings as
            // changed, even if the dialog is then cancelled.
            SetMultiAlarms.markChanged(alarms, true);
        	// Returning true accepts newValue, including "-2" on the dialog path.
        	return true;
        }
       
    }
