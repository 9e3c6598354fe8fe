/*
 * Confirms the digit-entry timer dialog. It splits the typed digits into hours, minutes and
 * seconds, converts them to milliseconds, and either opens the timer start screen or starts a
 * quick timer.
 */
package com.smart.AlarmFree;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.widget.EditText;

final class TimerDigitsConfirmListener implements DialogInterface.OnClickListener {

	private SmartAlarmActivity activity;

	private final EditText input;

	private final boolean startTimer;

	private final int alarmId;

	TimerDigitsConfirmListener(final SmartAlarmActivity p_activity, final EditText p_input, final boolean p_startTimer,
			final int p_alarmId) {
		super();

		activity = p_activity;

		input = p_input;

		startTimer = p_startTimer;

		alarmId = p_alarmId;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		String text = ((SpannableStringBuilder) input.getText()).toString();
		Integer hours = Integer.valueOf(0);
		Integer minutes = Integer.valueOf(0);
		Integer seconds = Integer.valueOf(0);

		// Digits are read right-aligned, the same split TimeInputTextWatcher uses. A length of 0
		// or above 6 matches no case and leaves a zero duration.
		switch (text.length()) {
		// One or two digits are seconds only.
		case 1:
		case 2:
			seconds = Integer.valueOf(Integer.parseInt(String.valueOf(text)));
			break;
		// "130" gives 1 min 30 s. No range check happens here, so "175" gives 1 min 75 s.
		case 3:
			minutes = Integer.valueOf(Integer.parseInt(String.valueOf(text.charAt(0))));
			seconds = Integer.valueOf(Integer.parseInt(text.substring(1, 3)));
			break;
		case 4:
			minutes = Integer.valueOf(Integer.parseInt(text.substring(0, 2)));
			seconds = Integer.valueOf(Integer.parseInt(text.substring(2, 4)));
			break;
		// "12345" gives 1 h 23 min 45 s, which is 3,600,000 + 1,380,000 + 45,000 = 5,025,000 ms.
		case 5:
			hours = Integer.valueOf(Integer.parseInt(String.valueOf(text.charAt(0))));
			minutes = Integer.valueOf(Integer.parseInt(text.substring(1, 3)));
			seconds = Integer.valueOf(Integer.parseInt(text.substring(3, 5)));
			break;
		case 6:
			hours = Integer.valueOf(Integer.parseInt(text.substring(0, 2)));
			minutes = Integer.valueOf(Integer.parseInt(text.substring(2, 4)));
			seconds = Integer.valueOf(Integer.parseInt(text.substring(4, 6)));
		}

		// The enable_timer_start flag is set for the start screen and removed for the quick timer,
		// as in the other timer listeners.
		if (startTimer) {
			activity.editor = activity.preferences.edit();
			activity.editor.putBoolean("enable_timer_start", true);
			activity.editor.commit();
			Intent timerIntent = new Intent(activity.getApplicationContext(), TimerStartScreenActivity.class);
			timerIntent.putExtra("alarmid", alarmId);
			// The six-digit maximum, 99 h 99 min 99 s, is 362,439,000 ms, which fits in an int.
			timerIntent.putExtra("timer_start_time",
					(hours.intValue() * 3600000 + minutes.intValue() * 60000 + seconds.intValue() * 1000));
			activity.startActivity(timerIntent);
		} else {
			activity.editor = activity.preferences.edit();
			activity.editor.remove("enable_timer_start");
			activity.editor.commit();
			SmartAlarmActivity.startQuickTimer(activity, 
					(hours.intValue() * 3600000 + minutes.intValue() * 60000 + seconds.intValue() * 1000), alarmId);
		}
	}

}
