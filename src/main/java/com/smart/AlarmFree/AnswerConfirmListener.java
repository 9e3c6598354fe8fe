/*
 * Checks the number typed in AlarmTestActivity's answer dialog against expectedAnswer, then runs
 * the action or reopens the dialog. Whether the button it was built for is the activity's
 * stopButton decides which counter and action apply: stopAttempts with stopAlarm, or
 * snoozeAttempts with snoozeAlarm. A right answer below the step's round count increments that
 * counter and reopens the dialog with no message.
 */
package com.smart.AlarmFree;

import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

/**
 * OK of the number dialog: a right answer stops or snoozes (steps 6-8 and 12 after three rounds,
 * 9-11 and 13 after five); a wrong one opens the dialog again with the reason on top.
 */
final class AnswerConfirmListener implements DialogInterface.OnClickListener {
	private AlarmTestActivity activity;
	private final InputMethodManager manager;
	private final EditText text;
	private final Button button;
	private final int step;

	AnswerConfirmListener(AlarmTestActivity activity, InputMethodManager manager, EditText text, Button button, int step) {
		this.activity = activity;
		this.manager = manager;
		this.text = text;
		this.button = button;
		this.step = step;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The keyboard is hidden through the answer field's window token before the dialog is
		// replaced.
		manager.hideSoftInputFromWindow(text.getWindowToken(), 0);
		final boolean stop = button == activity.stopButton;
		// The test compares strings, so the typed text must match exactly: with an expected answer
		// of 42, the input "042" counts as wrong.
		if (String.valueOf(activity.expectedAnswer).equals(text.getText().toString())) {
			final int attempts = stop ? activity.stopAttempts : activity.snoozeAttempts;
			final int rounds;
			switch (step) {
			case 6:
			case 7:
			case 8:
			case 12:
				rounds = 3;
				break;
			case 9:
			case 10:
			case 11:
			case 13:
				rounds = 5;
				break;
			default:
				rounds = 1;
			}
			// Example: at step 7 (three rounds) with a counter of 1, the counter becomes 2 and the
			// dialog reopens; the action runs once a right answer comes while the counter is
			// already 3 or more.
			if (attempts >= rounds) {
				if (stop) {
					activity.stopAlarm();
				} else {
					activity.snoozeAlarm();
				}
			} else {
				if (stop) {
					activity.stopAttempts++;
				} else {
					activity.snoozeAttempts++;
				}
				activity.createNumberDialog(button, "");
			}
		} else {
			final String msg;
			// Steps 2, 12 and 13 get a message without the number; every other step's message
			// includes expectedAnswer.
			switch (step) {
			case 2:
			case 12:
			case 13:
				msg = activity.getString(R.string.nobutton_nope_message);
				break;
			default:
				msg = activity.getString(R.string.randombutton_nope_message, activity.expectedAnswer);
			}
			activity.createNumberDialog(button, msg);
		}
	}
}
