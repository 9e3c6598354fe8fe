/*
 * Renders the entered digits as a time while they are typed and enables the OK button only when
 * they form a valid time. Digits fill the hour and minute slots of the time_text string from the
 * right.
 */
package com.smart.AlarmFree;

import android.app.AlertDialog;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.TextView;

final class TimeEntryTextWatcher implements TextWatcher {
	private SetAlarm alarm;
	private final TextView text;
	private final Button okButton;
	private final AlertDialog dialog;

	TimeEntryTextWatcher(SetAlarm alarm, TextView text, Button okButton,
						 AlertDialog dialog) {
		this.alarm = alarm;
		this.text = text;
		this.okButton = okButton;
		this.dialog = dialog;
	}

	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
	}

	public final void beforeTextChanged(CharSequence s, int start, int count,
										int after) {
	}

	public final void afterTextChanged(Editable s) {

		// The input must hold only digits, because parseInt throws on anything else.
		String currenTimeString = ((SpannableStringBuilder) s).toString();
		// Up to two digits go into the minute slot with the hour slot showing -: 7 shows as -7 and
		// 73 as 73, and OK stays disabled.
		if (currenTimeString.length() == 0) {
			text
					.setText(alarm.getString(R.string.time_text, "-", "--"));
			okButton.setEnabled(false);

		} else if (currenTimeString.length() == 1) {
			text
					.setText(alarm.getString(R.string.time_text, "-",
							"-" + currenTimeString));
			okButton.setEnabled(false);

		} else if (currenTimeString.length() == 2) {
			text
					.setText(alarm.getString(R.string.time_text, "-",
							currenTimeString));

			okButton.setEnabled(false);
		} else if (currenTimeString.length() == 3) {

			text
					.setText(alarm.getString(R.string.time_text,
							currenTimeString.charAt(0),
							currenTimeString.substring(1, 3)));
			// With three digits the hour is a single digit and always valid, so only the minutes
			// are checked: 730 is accepted, 790 is not.
			if (Integer.parseInt(currenTimeString.substring(1, 3)) < 60) {
				okButton.setEnabled(true);
			} else {
				okButton.setEnabled(false);
			}
		} else if (currenTimeString.length() == 4) {
			text
					.setText(alarm.getString(R.string.time_text,
							currenTimeString.substring(0, 2),
							currenTimeString.substring(2, 4)));

			// Four digits need an hour below 24 and a minute below 60, so 2359 enables OK while
			// 2360 and 2400 do not; five or more digits never do.
			if (Integer.parseInt(currenTimeString.substring(0, 2)) < 24
					&& Integer
									.parseInt(currenTimeString.substring(2, 4)) < 60) {
				okButton.setEnabled(true);
			} else {
				okButton.setEnabled(false);
			}

		} else {
			okButton.setEnabled(false);
		}
		dialog.show();
	}
}
