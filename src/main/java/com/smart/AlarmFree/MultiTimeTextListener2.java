/*
 * Keeps a time dialog's heading and OK button in step with its TimePicker. The text uses the
 * picker's current hour and minute and the callback's second argument, named second. OK is
 * disabled only when all three are zero.
 */
package com.smart.AlarmFree;

import android.app.AlertDialog;
import android.widget.Button;
import android.widget.TextView;
import android.widget.TimePicker;

final class MultiTimeTextListener2 implements TimePicker.OnTimeChangedListener {
	/**
	 * Supplies the SetAlarm screen through its alarm field, which is used for formatting.
	 */
	private TimeAlarmPreferenceListener owner;

	private final TimePicker picker;
	private final AlertDialog dialog;
	private final TextView summaryView;
	private final Button okButton;

	MultiTimeTextListener2(TimeAlarmPreferenceListener owner,
			TimePicker picker, TextView summaryView, Button okButton,
			AlertDialog dialog) {
		this.owner = owner;
		this.picker = picker;
		this.summaryView = summaryView;
		this.okButton = okButton;
		this.dialog = dialog;
	}

	@Override
	public final void onTimeChanged(TimePicker view, int minute, int second) {
		String noDateTimeAtBoot = SetAlarm.formatTimeLeftParts(owner.alarm,
				picker.getCurrentHour(), picker.getCurrentMinute(), second);
		summaryView.setText(noDateTimeAtBoot);
		// Example: a 0:00 picker with second 0 disables OK; any non-zero part enables it.
		if (picker.getCurrentHour() == 0 && picker.getCurrentMinute() == 0
				&& second == 0) {
			okButton.setEnabled(false);
		} else {
			okButton.setEnabled(true);
		}
		dialog.show();
	}
}
