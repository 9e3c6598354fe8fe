/*
 * Handles a change to SetAlarm's snooze interval list. The value -2 opens a 24-hour TimePicker
 * dialog preset from SetAlarm.customSnoozeInter, with a formatted heading and a notice.
 * TimePickClickListener stores the pick on OK, RestoreValueClickListener restores the previous
 * value on Cancel, and TimeTextUpdateListener follows picker changes. Any other value is taken as
 * minutes, shown as the summary and stored in seconds. The screen is marked changed in both cases.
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

final class TimeDurationPreferenceListener implements
		Preference.OnPreferenceChangeListener {
	/**
	 * Left package-visible so the dialog's button and picker listeners can reach the screen.
	 */
	SetAlarm setAlarm;

	TimeDurationPreferenceListener(SetAlarm instance) {
		this.setAlarm = instance;
	}

	@Override
	public final boolean onPreferenceChange(final Preference preference,
			final Object newValue) {
		if (("-2").equals((String) newValue)) {
			// Read before the change is stored, so Cancel can return to the earlier choice.
			String valBeforeChange = setAlarm.snoozeInterPref.getValue();
			AlertDialog.Builder builder = new AlertDialog.Builder(setAlarm);
			builder.setTitle(R.string.custom_time);
			final TimePicker picker = new TimePicker(setAlarm);
			// In 24-hour mode the hour field runs 0 to 23, so it reads as a span of hours rather
			// than a morning or evening time.
			picker.setIs24HourView(true);
			picker.setCurrentHour(SetAlarm.parseHours(setAlarm,
					SetAlarm.customSnoozeInter));
			picker.setCurrentMinute(SetAlarm.parseMinutes(setAlarm,
					SetAlarm.customSnoozeInter));
			LinearLayout layoutForPicker = new LinearLayout(setAlarm);
			layoutForPicker.setGravity(Gravity.CENTER);
			layoutForPicker.addView(picker);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				// The negative vertical padding is applied only on Honeycomb and later and pulls
				// the neighbouring views closer to the picker.
				layoutForPicker.setPadding(0, -60, 0, -60);
			}
			LinearLayout layout = new LinearLayout(setAlarm);
			layout.setOrientation(LinearLayout.VERTICAL);
			final TextView text = new TextView(setAlarm);
			text.setText(SetAlarm.formatTimeLeftParts(
					setAlarm,
					SetAlarm.parseHours(setAlarm, SetAlarm.customSnoozeInter),
					SetAlarm.parseMinutes(setAlarm, SetAlarm.customSnoozeInter), 0));
			text.setTextSize(24);
			text.setGravity(Gravity.CENTER);
			text.setPadding(0, 0, 0, 30);
			TextView msgText = new TextView(setAlarm);
			msgText.setText(setAlarm
					.getString(R.string.msg_no_directboot_from_timepicker));
			msgText.setTextSize(18);
			msgText.setPadding(40, 10, 40, 10);
			layout.addView(text);
			layout.addView(layoutForPicker);
			layout.addView(msgText);
			layout.setPadding(10, 10, 10, 10);
			builder.setView(layout);
			builder.setPositiveButton(R.string.share_ok,
					new TimePickClickListener(this, picker, preference));
			builder.setNegativeButton(R.string.share_cancel,
					new RestoreValueClickListener(this, valBeforeChange,
							preference));
			AlertDialog dialog = builder.create();
			dialog.show();
			// The positive button is fetched after show(), from the dialog that is already
			// showing.
			Button okBtn = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
			// OK starts disabled when the stored interval is 0 hours and 0 minutes, so a zero
			// interval cannot be confirmed untouched.
			if (SetAlarm.parseHours(setAlarm, SetAlarm.customSnoozeInter) == 0
					&& SetAlarm.parseMinutes(setAlarm,
							SetAlarm.customSnoozeInter) == 0) {
				okBtn.setEnabled(false);
			} else {
				okBtn.setEnabled(true);
			}
			picker.setOnTimeChangedListener(new TimeTextUpdateListener(this,
					text, okBtn, dialog));
		} else {
			ListPreference listPreference = (ListPreference) preference;
			final int index = listPreference
					.findIndexOfValue((String) newValue);
			preference.setSummary(listPreference.getEntries()[index]);
			// Example: "15" minutes is stored as "900" seconds; nothing else is applied at once.
			SetAlarm.customSnoozeInter = String.valueOf(Integer
					.parseInt((String) newValue) * 60);
		}
		SetAlarm.markChanged(this.setAlarm, true);
		return true;
	}
}
