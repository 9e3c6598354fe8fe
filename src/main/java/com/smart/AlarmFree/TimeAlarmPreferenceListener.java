/*
 * Handles changes to the duration list preference. The value "-2" opens a custom-duration dialog
 * with two TimePickers in 24-hour mode. The first gives hours and minutes; the second has its hour
 * column hidden, so its minute column holds seconds. Both start from SetAlarm.customDuration split
 * into hours, minutes and seconds. OK writes the new duration back, and Cancel restores the value
 * captured before the dialog opened. Any other value sets the summary and is stored as
 * customDuration directly. Both paths mark SetAlarm as changed and return true.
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

final class TimeAlarmPreferenceListener implements
		Preference.OnPreferenceChangeListener {

	SetAlarm alarm;

	TimeAlarmPreferenceListener(SetAlarm alarm) {
		this.alarm = alarm;
	}

	public final boolean onPreferenceChange(final Preference preference,
			Object newValue) {
		if ("-2".equals((String) newValue)) {
			// onPreferenceChange runs before the new value is saved, so this still holds the
			// previous value for Cancel to restore.
			final String DURATION = alarm.durationPref.getValue();
			AlertDialog.Builder d = new AlertDialog.Builder(alarm);
			d.setTitle(R.string.alert_title);
			TimePicker hourPicker = new TimePicker(alarm);
			TimePicker minPicker = new TimePicker(alarm);
			// Finds the platform's own "hour" view inside the second picker by its system id and
			// hides it, leaving only the minute column for seconds.
			View minView = minPicker.findViewById(Resources.getSystem()
					.getIdentifier("hour", "id", "android"));
			minView.setVisibility(View.GONE);
			hourPicker.setIs24HourView(true);
			hourPicker.setCurrentHour(SetAlarm
					.parseHours(alarm, SetAlarm.customDuration));
			hourPicker.setCurrentMinute(SetAlarm
					.parseMinutes(alarm, SetAlarm.customDuration));
			minPicker.setIs24HourView(true);
			// Seconds are stored in the minute field, so they range from 0 to 59.
			minPicker.setCurrentMinute(SetAlarm
					.parseSeconds(alarm, SetAlarm.customDuration));
			LinearLayout hourTimeLayout = new LinearLayout(alarm);
			LinearLayout minTimeLayout = new LinearLayout(alarm);
			hourTimeLayout.addView(hourPicker);
			minTimeLayout.addView(minPicker);
			int sdkVersion = android.os.Build.VERSION.SDK_INT;
			// Negative top and bottom padding of 60 trims the pickers' height on API 16 and later.
			// From API 19 the facing sides are also pulled 30 toward each other. Below 16 no
			// padding is set.
			if (sdkVersion >= 16 && sdkVersion < 19) {
				hourTimeLayout.setPadding(0, -60, 0, -60);
				minTimeLayout.setPadding(0, -60, 0, -60);
			} else if (sdkVersion >= 19) {
				hourTimeLayout.setPadding(0, -60, -30, -60);
				minTimeLayout.setPadding(-30, -60, 0, -60);
			}
			LinearLayout horizonLayout = new LinearLayout(alarm);
			horizonLayout.setOrientation(LinearLayout.HORIZONTAL);
			horizonLayout.addView(hourTimeLayout);
			horizonLayout.addView(minTimeLayout);
			horizonLayout.setGravity(Gravity.CENTER);
			LinearLayout verticalLayout = new LinearLayout(alarm);
			verticalLayout.setOrientation(LinearLayout.VERTICAL);
			final TextView messageView = new TextView(alarm);
			// The header shows the starting hours, minutes and seconds. The time-changed listeners
			// set below receive this view.
			messageView.setText(SetAlarm.formatTimeLeftParts(
					alarm,
					SetAlarm.parseHours(alarm,
							SetAlarm.customDuration),
					SetAlarm.parseMinutes(alarm,
							SetAlarm.customDuration),
					SetAlarm.parseSeconds(alarm,
							SetAlarm.customDuration)));
			messageView.setTextSize(24);
			messageView.setGravity(Gravity.CENTER);
			messageView.setPadding(0, 0, 0, 30);
			TextView suggestText = new TextView(alarm);
			suggestText.setText(alarm.getString(
					R.string.alert_time_range_info));
			suggestText.setTextSize(18);
			suggestText.setPadding(40, 10, 40, 10);
			verticalLayout.addView(messageView);
			verticalLayout.addView(horizonLayout);
			verticalLayout.addView(suggestText);
			verticalLayout.setPadding(10, 10, 10, 10);

			d.setView(verticalLayout);
			d.setPositiveButton(R.string.alert_ok, new TimePickerOkListener(
					this, hourPicker,
					minPicker, preference));
			// Cancel gets the captured DURATION and the preference, so it can put the old
			// selection back.
			d.setNegativeButton(R.string.alert_cancel,
					new RestoreMultiValueClickListener(this,
							DURATION, preference));
			AlertDialog alert = d.create();
			alert.show();
			// getButton is called after show, since the button exists only once the dialog has
			// been shown.
			final Button okBtn = alert.getButton(AlertDialog.BUTTON_POSITIVE);
			// OK starts disabled for a zero duration, for example 0 h 0 m 0 s, so an empty
			// duration cannot be confirmed. The time-changed listeners get okBtn and so handle
			// later edits.
			if (SetAlarm.parseHours(alarm,
					SetAlarm.customDuration) == 0
					&& SetAlarm.parseMinutes(alarm,
							SetAlarm.customDuration) == 0
					&& SetAlarm.parseSeconds(alarm,
							SetAlarm.customDuration) == 0) {
				okBtn.setEnabled(false);
			} else {
				okBtn.setEnabled(true);
			}
			// Each listener receives the other picker, so it can combine both pickers' values into
			// the message and the OK state.
			hourPicker.setOnTimeChangedListener(new MultiTimeTextListener(this,
					minPicker, messageView, okBtn, alert));

			minPicker.setOnTimeChangedListener(new MultiTimeTextListener2(this,
					hourPicker, messageView, okBtn, alert));

		} else {
			ListPreference listPreference = (ListPreference) preference;
			int index = listPreference.findIndexOfValue((String) newValue);
			preference.setSummary(listPreference.getEntries()[index]);
			// For preset entries, the list value itself becomes the shared custom duration.
			SetAlarm.customDuration = (String) newValue;
		}
		// Runs on both branches, so the change is recorded as soon as "-2" is picked, before the
		// dialog is confirmed or cancelled.
		SetAlarm.markChanged(alarm, true);
		return true;
	}
}
