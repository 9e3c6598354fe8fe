/*
 * Keeps a time dialog's heading and OK button in step with its TimePicker. Each change calls
 * SetAlarm.formatTimeLeftParts with the new hour, the new minute and, as the third part, the
 * picker's current minute. OK is disabled only when all three are zero.
 */
package com.smart.AlarmFree;

import android.app.AlertDialog;
import android.widget.Button;
import android.widget.TextView;
import android.widget.TimePicker;

final class MultiTimeTextListener implements TimePicker.OnTimeChangedListener {
	/**
	 * Supplies the SetAlarm screen through its alarm field, which is used for formatting.
	 */
	private TimeAlarmPreferenceListener owner;

	private final TimePicker picker;
	private final AlertDialog dialog;
	private final TextView summaryView;
	private final Button okButton;

	MultiTimeTextListener(TimeAlarmPreferenceListener owner,
			TimePicker picker, TextView summaryView, Button okButton,
			AlertDialog dialog) {
		this.owner = owner;
		this.picker = picker;
		this.summaryView = summaryView;
		this.okButton = okButton;
		this.dialog = dialog;
	}

	@Override
	public final void onTimeChanged(TimePicker view, int hour, int minute) {
		// The third argument is read from the picker rather than taken from the callback.
		String noDateTimeAtBoot = SetAlarm.formatTimeLeftParts(owner.alarm, hour,
				minute, picker.getCurrentMinute());
		summaryView.setText(noDateTimeAtBoot);
		// Example: 0, 0 and 0 disable OK; any non-zero part enables it.
		if (hour == 0 && minute == 0 && picker.getCurrentMinute() == 0) {
			okButton.setEnabled(false);
		} else {
			okButton.setEnabled(true);
		}
		dialog.show();
	}
}
