/*
 * Reacts to changes in the hours-and-minutes picker of the timer dialog. It refreshes the duration
 * text and enables OK only for a non-zero duration.
 */
package com.smart.AlarmFree;

import android.app.AlertDialog;
import android.widget.Button;
import android.widget.TextView;
import android.widget.TimePicker;

final class HourPickerChangeListener implements TimePicker.OnTimeChangedListener {

	private SmartAlarmActivity activity;

	/**
	 * The other picker, whose minute field supplies the seconds.
	 */
	private final TimePicker picker;

	private final TextView display;

	private final Button okButton;

	private final AlertDialog dialog;

	HourPickerChangeListener(final SmartAlarmActivity p_activity, final TimePicker p_picker,
			final TextView p_display, final Button p_okButton, final AlertDialog p_dialog) {
		super();

		activity = p_activity;

		picker = p_picker;

		display = p_display;

		okButton = p_okButton;

		dialog = p_dialog;

	}

	@Override
	public final void onTimeChanged(final TimePicker view, final int hourOfDay, final int minute) {
		// Arguments go in hour, minute, seconds order, matching the 3600/60/1 weights in
		// TimePickerConfirmListener3.
		String timer_text = SmartAlarmActivity.formatDurationText(activity, hourOfDay, minute, picker.getCurrentMinute());
		display.setText(timer_text);
		// OK stays disabled only when all three are zero. For example, 0:00 with 0 seconds
		// disables it, while 0:00 with 5 seconds enables it.
		if (hourOfDay == 0 && minute == 0) {

			if (picker.getCurrentMinute() == 0) {
				okButton.setEnabled(false);
			} else {
				okButton.setEnabled(true);
			}
		} else {
			okButton.setEnabled(true);
		}
		dialog.show();
	}
}
