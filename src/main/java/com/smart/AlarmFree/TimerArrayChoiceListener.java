/*
 * Handles a pick from the preset timer list backed by an Integer array. The item at choice - 1
 * opens the add-timer-time settings, item 0 opens a custom entry dialog, and any other item starts
 * a timer with its stored value.
 */
package com.smart.AlarmFree;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;

final class TimerArrayChoiceListener implements DialogInterface.OnClickListener {

	private SmartAlarmActivity activity;

	private final int choice;

	private final RadioGroup radioGroup;

	private final RadioButton radioButton;

	private final CheckBox checkBox;

	private final Integer[] values;

	TimerArrayChoiceListener(final SmartAlarmActivity p_activity, final int p_choice, final RadioGroup p_radioGroup,
			final RadioButton radioButton, final CheckBox checkBox, final Integer[] p_values) {
		super();

		activity = p_activity;

		choice = p_choice;

		radioGroup = p_radioGroup;

		this.radioButton = radioButton;

		this.checkBox = checkBox;

		this.values = p_values;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		// Checked first, so if choice is 1, index 0 opens settings instead of custom entry.
		if (which == choice - 1) {
			Intent addTimerTimeIntent = new Intent(activity.getApplicationContext(), SettingAddTimerTime.class);
			activity.startActivity(addTimerTimeIntent);
		} else if (which == 0) {
			// Id 1 when radioButton is the checked one in the group, otherwise 2; the same rule is
			// used below.
			int alarmId = 2;
			if (radioGroup.getCheckedRadioButtonId() == radioButton.getId()) {
				alarmId = 1;
			}
			// Flag written by the direct-input confirm listeners; when it is absent, the picker
			// dialog is used.
			if (activity.preferences.getBoolean("TIMER_TIME_DIRECT_INPUT", false)) {
				SmartAlarmActivity.showTimerInputDialog(activity, alarmId, checkBox.isChecked());
			} else {
				SmartAlarmActivity.showTimerPickerDialog(activity, alarmId, checkBox.isChecked());
			}

		} else {
			// values[which] must exist, and index 0 of values is never read here. The value goes
			// out as timer_start_time, the same extra the other listeners fill in milliseconds.
			int time = values[which].intValue();
			int alarmId = 2;
			if (radioGroup.getCheckedRadioButtonId() == radioButton.getId()) {
				alarmId = 1;
			}
			// A checked box sets enable_timer_start and opens the start screen; an unchecked one
			// removes the flag and starts the quick timer at once.
			if (checkBox.isChecked()) {
				activity.editor = activity.preferences.edit();
				activity.editor.putBoolean("enable_timer_start", true);
				activity.editor.commit();
				Intent timerIntent = new Intent(activity.getApplicationContext(), TimerStartScreenActivity.class);
				timerIntent.putExtra("alarmid", alarmId);
				timerIntent.putExtra("timer_start_time", time);
				activity.startActivity(timerIntent);
			} else {
				activity.editor = activity.preferences.edit();
				activity.editor.remove("enable_timer_start");
				activity.editor.commit();
				SmartAlarmActivity.startQuickTimer(activity, time, alarmId);
			}
		}

	}
}
