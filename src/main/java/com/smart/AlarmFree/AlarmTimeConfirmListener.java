/*
 * Turns the digits typed into the time field into an hour and a minute when the dialog's confirm
 * button is pressed. It then passes them to SmartAlarmActivity.saveAlarmTime along with the button
 * name and icon given at construction.
 */
package com.smart.AlarmFree;

import android.content.DialogInterface;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.widget.EditText;
import android.widget.ImageView;

final class AlarmTimeConfirmListener implements DialogInterface.OnClickListener {

	private final EditText timeInput;
	private final String source;
	private final ImageView iconView;
	private SmartAlarmActivity owner;

	AlarmTimeConfirmListener(SmartAlarmActivity activity, EditText editView, String buttonName, ImageView icon) {
		owner = activity;
		timeInput = editView;
		source = buttonName;
		iconView = icon;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Editable input = timeInput.getText();
		String rawInput = ((SpannableStringBuilder) input).toString();

		Integer hour = 0;
		Integer minute = 0;

		// Three digits mean a one-digit hour, so "730" gives hour 7 and minute 30. Four digits
		// split two and two, so "0915" gives hour 9 and minute 15. Any other length leaves both at
		// 0.
		if (rawInput.length() == 3) {
			hour = Integer.parseInt(String.valueOf(rawInput.charAt(0)));
			minute = Integer.parseInt(rawInput.substring(1, 3));
		} else if (rawInput.length() == 4) {
			hour = Integer.parseInt(rawInput.substring(0, 2));
			minute = Integer.parseInt(rawInput.substring(2, 4));
		}
		SmartAlarmActivity.saveAlarmTime(owner, source, hour, minute, iconView);
	}
}
