/*
 * Checks digit timer entry as it is typed. The digits are read right-aligned as seconds, then
 * minutes, then hours; the formatted duration is shown, and OK is enabled only for a non-zero
 * value in range.
 */
package com.smart.AlarmFree;

import android.app.AlertDialog;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.TextView;

final class TimeInputTextWatcher implements TextWatcher {

	private SmartAlarmActivity activity;

	private final TextView display;

	private final Button okButton;

	private final AlertDialog dialog;

	TimeInputTextWatcher(final SmartAlarmActivity p_activity, final TextView p_display, final Button p_okButton,
			final AlertDialog p_dialog) {
		super();

		activity = p_activity;

		display = p_display;

		okButton = p_okButton;

		dialog = p_dialog;
	}

	@Override
	public final void onTextChanged(final CharSequence p_arg0, final int p_arg1, final int p_arg2, final int p_arg3) {

	}

	@Override
	public final void beforeTextChanged(final CharSequence p_arg0, final int p_arg1, final int p_arg2, final int p_arg3) {

	}

	@Override
	public final void afterTextChanged(final Editable arg0) {
		// The text must hold only digits, since any other character makes parseInt throw.
		String sql = (String) ((SpannableStringBuilder) arg0).toString();
		// Empty text shows a zero duration and blocks OK.
		if (sql.length() == 0) {
			display.setText(SmartAlarmActivity.formatDurationText(activity, 0, 0, 0));
			okButton.setEnabled(false);
		} else if (sql.length() == 1) {
			display.setText(SmartAlarmActivity.formatDurationText(activity, 0, 0, Integer.parseInt(sql)));
			if (Integer.parseInt(sql) == 0) {
				okButton.setEnabled(false);
			} else {
				okButton.setEnabled(true);
			}
		} else if (sql.length() == 2) {
			display.setText(SmartAlarmActivity.formatDurationText(activity, 0, 0, Integer.parseInt(sql)));
			if (Integer.parseInt(sql) >= 60 || Integer.parseInt(sql) <= 0) {
				okButton.setEnabled(false);
			} else {
				okButton.setEnabled(true);
			}
		} else if (sql.length() == 3) {
			display.setText(SmartAlarmActivity.formatDurationText(activity, 0, Integer.parseInt(sql.substring(0, 1)),
					Integer.parseInt(sql.substring(1, 3))));
			if (Integer.parseInt(sql.substring(1, 3)) >= 60 || Integer.parseInt(sql) <= 0) {
				okButton.setEnabled(false);
			} else {
				okButton.setEnabled(true);
			}
		} else if (sql.length() == 4) {
			display.setText(SmartAlarmActivity.formatDurationText(activity, 0, Integer.parseInt(sql.substring(0, 2)),
					Integer.parseInt(sql.substring(2, 4))));
			if (Integer.parseInt(sql.substring(0, 2)) >= 60 || Integer.parseInt(sql.substring(2, 4)) >= 60
					|| Integer.parseInt(sql) <= 0) {
				okButton.setEnabled(false);
			} else {
				okButton.setEnabled(true);
			}
		} else if (sql.length() == 5) {
			display.setText(SmartAlarmActivity.formatDurationText(activity, Integer.parseInt(sql.substring(0, 1)),
					Integer.parseInt(sql.substring(1, 3)), Integer.parseInt(sql.substring(3, 5))));
			if (Integer.parseInt(sql.substring(1, 3)) >= 60 || Integer.parseInt(sql.substring(3, 5)) >= 60
					|| Integer.parseInt(sql) <= 0) {
				okButton.setEnabled(false);
			} else {
				okButton.setEnabled(true);
			}
		} else if (sql.length() == 6) {
			display.setText(SmartAlarmActivity.formatDurationText(activity, Integer.parseInt(sql.substring(0, 2)),
					Integer.parseInt(sql.substring(2, 4)), Integer.parseInt(sql.substring(4, 6))));
			if (Integer.parseInt(sql.substring(0, 2)) >= 24 || Integer.parseInt(sql.substring(2, 4)) >= 60
					|| Integer.parseInt(sql.substring(4, 6)) >= 60 || Integer.parseInt(sql) <= 0) {
				okButton.setEnabled(false);
			} else {
				okButton.setEnabled(true);
			}
		} else {
			okButton.setEnabled(false);
		}
		dialog.show();
	}
}
