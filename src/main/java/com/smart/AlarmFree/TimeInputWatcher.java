/*
 * Watches the time-entry field and, after every edit, redraws the hour and minute preview. It
 * enables the confirm button only when the digits form a valid time. Up to two digits are shown as
 * minutes only, while three or four digits split into hour and minute exactly as in
 * AlarmTimeConfirmListener.
 */
package com.smart.AlarmFree;

import android.app.AlertDialog;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.TextView;

final class TimeInputWatcher implements TextWatcher {

	private final TextView display;
	private final Button confirmButton;
	private final AlertDialog dialog;
	private SmartAlarmActivity owner;

	TimeInputWatcher(SmartAlarmActivity activity, TextView view, Button button, AlertDialog alertDialog) {
		owner = activity;
		display = view;
		confirmButton = button;
		dialog = alertDialog;
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

	@Override
	public final void afterTextChanged(Editable s) {
		String rawInput = ((SpannableStringBuilder) s).toString();
		// Empty places are padded with dashes: no digits show "-" and "--", and a single "5" shows
		// "-" and "-5".
		if (rawInput.length() == 0) {
			display.setText(owner.getString(R.string.alarm_time_text, "-", "--"));
			confirmButton.setEnabled(false);
		} else if (rawInput.length() == 1) {
			display.setText(owner.getString(R.string.alarm_time_text, "-", "-" + rawInput));
			confirmButton.setEnabled(false);
		} else if (rawInput.length() == 2) {
			display.setText(owner.getString(R.string.alarm_time_text, "-", rawInput));
			confirmButton.setEnabled(false);
		} else if (rawInput.length() == 3) {
			// With three digits the first is the hour, at most 9, so only the minutes are checked.
			// For example, "745" enables the button, but "775" does not because 75 is not under
			// 60.
			display.setText(owner.getString(R.string.alarm_time_text, rawInput.charAt(0), rawInput.substring(1, 3)));
			if (Integer.parseInt(rawInput.substring(1, 3)) < 60)
				confirmButton.setEnabled(true);
			else
				confirmButton.setEnabled(false);
		} else if (rawInput.length() == 4) {
			display.setText(owner.getString(R.string.alarm_time_text, rawInput.substring(0, 2), rawInput.substring(2, 4)));
			// Four digits need an hour under 24 and a minute under 60. "2359" enables the button,
			// while "2400" and "1260" do not.
			if (Integer.parseInt(rawInput.substring(0, 2)) < 24 && Integer.parseInt(rawInput.substring(2, 4)) < 60)
				confirmButton.setEnabled(true);
			else
				confirmButton.setEnabled(false);
		} else
			confirmButton.setEnabled(false);
		// This runs after every branch, including five or more digits, which always leave the
		// button disabled.
		dialog.show();
	}
}
