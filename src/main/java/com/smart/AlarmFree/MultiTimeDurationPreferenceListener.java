/*
 * Handles a change to the snooze interval list on SetMultiAlarms. The value -2 opens a dialog
 * around a 24-hour TimePicker preset from SetMultiAlarms.customSnoozeValue, with a formatted
 * duration heading above and a notice below. MultiTimePickClickListener stores the picked time on
 * OK, and TimeChangedListener2 follows picker changes. Any other value is taken as minutes: it is
 * shown as the summary, stored in seconds and applied at once. In both cases the screen is marked
 * changed and the new value is accepted.
 */
package com.smart.AlarmFree;

import android.app.AlertDialog;
import android.os.Build;
import android.preference.ListPreference;
import android.preference.Preference;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

final class MultiTimeDurationPreferenceListener implements
		Preference.OnPreferenceChangeListener {
	/**
	 * Left package-visible so MultiTimePickClickListener can reach the screen.
	 */
	SetMultiAlarms setMultiAlarms;

	MultiTimeDurationPreferenceListener(SetMultiAlarms setMultiAlarms) {
		this.setMultiAlarms = setMultiAlarms;
	}

	@Override
	public final boolean onPreferenceChange(final Preference preference,
			final Object newValue) {
		if (("-2").equals((String) newValue)) {
			AlertDialog.Builder builder = new AlertDialog.Builder(
					setMultiAlarms);
			builder.setTitle(R.string.custom_time);
			final TimePicker picker = new TimePicker(setMultiAlarms);
			// In 24-hour mode the hour field runs 0 to 23, so it reads as a span of hours rather
			// than a morning or evening time.
			picker.setIs24HourView(true);
			picker.setCurrentHour(SetMultiAlarms.parseHours(setMultiAlarms,
					SetMultiAlarms.customSnoozeValue));
			picker.setCurrentMinute(SetMultiAlarms.parseMinutes(setMultiAlarms,
					SetMultiAlarms.customSnoozeValue));
			final LinearLayout layoutForPicker = new LinearLayout(
					setMultiAlarms);
			layoutForPicker.addView(picker);
			layoutForPicker.setGravity(Gravity.CENTER);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				// The negative vertical padding is applied only on Honeycomb and later and pulls
				// the neighbouring views closer to the picker.
				layoutForPicker.setPadding(0, -80, 0, -80);
			}
			final LinearLayout layout = new LinearLayout(setMultiAlarms);
			layout.setOrientation(LinearLayout.VERTICAL);
			final TextView text = new TextView(setMultiAlarms);
			// The heading begins with the stored custom value, split into hours and minutes with
			// zero seconds.
			text.setText(SetMultiAlarms.formatDuration(setMultiAlarms,
					SetMultiAlarms.parseHours(setMultiAlarms,
							SetMultiAlarms.customSnoozeValue),
					SetMultiAlarms.parseMinutes(setMultiAlarms,
							SetMultiAlarms.customSnoozeValue), 0));
			text.setTextSize(24);
			text.setGravity(Gravity.CENTER);
			text.setPadding(0, 0, 0, 30);
			TextView msgText = new TextView(setMultiAlarms);
			msgText.setText(setMultiAlarms
					.getString(R.string.msg_no_directboot_from_timepicker));
			msgText.setTextSize(18);
			msgText.setPadding(40, 10, 40, 10);

			layout.addView(text);
			layout.addView(layoutForPicker);
			layout.addView(msgText);
			layout.setPadding(10, 5, 10, 5);
			builder.setView(layout);
			builder.setPositiveButton(R.string.share_ok,
					new MultiTimePickClickListener(this, picker, preference));
			builder.setNegativeButton(R.string.share_cancel,
					new EmptyTimeDialogClickListener(this));
			AlertDialog dialog = builder.create();
			dialog.show();
			// getButton is called after show(), so the positive button is fetched from the dialog
			// that is already showing.
			Button okBtn = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
			// OK starts disabled when the stored value parses to 0 hours and 0 minutes, so a zero
			// interval cannot be confirmed before the picker is moved.
			if (SetMultiAlarms.parseHours(setMultiAlarms,
					SetMultiAlarms.customSnoozeValue) == 0
					&& SetMultiAlarms.parseMinutes(setMultiAlarms,
							SetMultiAlarms.customSnoozeValue) == 0) {
				okBtn.setEnabled(false);
			} else {
				okBtn.setEnabled(true);
			}
			picker.setOnTimeChangedListener(new TimeChangedListener2(this, text,
					okBtn, dialog));
		} else {
			ListPreference listPreference = (ListPreference) preference;
			final int index = listPreference
					.findIndexOfValue((String) newValue);
			preference.setSummary(listPreference.getEntries()[index]);
			// Example: "10" minutes is stored as "600" seconds.
			SetMultiAlarms.customSnoozeValue = String.valueOf(Integer
					.parseInt((String) newValue) * 60);
			SetMultiAlarms.applySnoozeInterval(setMultiAlarms, true);
		}
		// For -2 this runs as soon as the dialog opens, before the user confirms a time.
		SetMultiAlarms.markChanged(this.setMultiAlarms, true);
		return true;
	}
}
