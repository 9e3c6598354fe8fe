/*
 * Handles a pick from the timer list backed by a label-to-time map. The item at choice - 1 opens
 * the add-timer-time settings, item 0 opens a custom entry dialog, and other items start a timer
 * with the mapped time.
 */
package com.smart.AlarmFree;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.LinkedHashMap;

final class TimerListChoiceListener implements DialogInterface.OnClickListener {

	private SmartAlarmActivity activity;

	private final int choice;

	private final RadioGroup radioGroup;

	private final RadioButton radioButton;

	private final CheckBox checkBox;

	/**
	 * Keys are labels and values are Integer times. labels[which] must be a key, or the null
	 * lookup fails on intValue.
	 */
	private final LinkedHashMap timerMap;

	private final String[] labels;

	TimerListChoiceListener(final SmartAlarmActivity p_activity, final int p_choice, final RadioGroup p_radioGroup,
			final RadioButton radioButton, final CheckBox checkBox, final LinkedHashMap p_timerMap,
			final String[] labels) {
		super();

		activity = p_activity;

		choice = p_choice;

		radioGroup = p_radioGroup;

		this.radioButton = radioButton;

		this.checkBox = checkBox;

		this.timerMap = p_timerMap;

		this.labels = labels;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		// Tested before item 0, so when choice is 1, index 0 leads to settings.
		if (which == choice - 1) {
			Intent addTimerTimeIntent = new Intent(activity.getApplicationContext(), SettingAddTimerTime.class);
			activity.startActivity(addTimerTimeIntent);
		} else if (which == 0) {
			// Id 1 when radioButton is checked in the group, otherwise 2.
			int alarmId = 2;
			if (radioGroup.getCheckedRadioButtonId() == radioButton.getId()) {
				alarmId = 1;
			}
			// TIMER_TIME_DIRECT_INPUT, written by the direct-input confirm listeners, selects the
			// digit dialog; when it is absent or false, the picker is used.
			if (activity.preferences.getBoolean("TIMER_TIME_DIRECT_INPUT", false)) {
				SmartAlarmActivity.showTimerInputDialog(activity, alarmId, checkBox.isChecked());
			} else {
				SmartAlarmActivity.showTimerPickerDialog(activity, alarmId, checkBox.isChecked());
			}

		} else {

			int time = ((Integer) timerMap.get(labels[which])).intValue();
			int alarmId = 2;
			if (radioGroup.getCheckedRadioButtonId() == radioButton.getId()) {
				alarmId = 1;
			}
			// A checked box sets enable_timer_start and opens the start screen with alarmid and
			// timer_start_time; an unchecked one removes the flag and starts a quick timer right
			// away.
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
