/*
 * Confirms the picker-based timer dialog. It sums the two pickers into milliseconds, then either
 * opens the timer start screen or starts a quick timer directly, recording the choice in
 * preferences.
 */
package com.smart.AlarmFree;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TimePicker;

final class TimePickerConfirmListener3 implements DialogInterface.OnClickListener {

	private SmartAlarmActivity activity;

	private final TimePicker hourPicker;

	private final TimePicker minutePicker;

	private final boolean startTimer;

	private final int alarmId;

	TimePickerConfirmListener3(final SmartAlarmActivity p_activity, final TimePicker hourPicker,
			final TimePicker minutePicker, final boolean startTimer, final int alarmId) {
		super();

		activity = p_activity;

		this.hourPicker = hourPicker;

		this.minutePicker = minutePicker;

		this.startTimer = startTimer;

		this.alarmId = alarmId;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		// Clearing focus commits any value still being edited in a picker field before it is read.
		hourPicker.clearFocus();
		minutePicker.clearFocus();

		if (startTimer) {
			// Relies on activity.preferences already being set. The flag is set here and removed
			// in the other branch.
			activity.editor = activity.preferences.edit();
			activity.editor.putBoolean("enable_timer_start", true);
			activity.editor.commit();
			Intent timerIntent = new Intent(activity.getApplicationContext(), TimerStartScreenActivity.class);
			timerIntent.putExtra("alarmid", alarmId);
			// The first picker's hours count 3600 s each, its minutes 60 s, and the second
			// picker's minute value 1 s. So 1:02 with 3 gives 3,723,000 ms.
			timerIntent.putExtra(
					"timer_start_time",
					((hourPicker.getCurrentHour() * 3600) + (hourPicker.getCurrentMinute() * 60) + minutePicker
							.getCurrentMinute()) * 1000);
			activity.startActivity(timerIntent);
		} else {
			activity.editor = activity.preferences.edit();
			activity.editor.remove("enable_timer_start");
			activity.editor.commit();
			SmartAlarmActivity.startQuickTimer(activity, ((hourPicker.getCurrentHour() * 3600)
					+ (hourPicker.getCurrentMinute() * 60) + minutePicker.getCurrentMinute()) * 1000, alarmId);
		}
	}
}
