/*
 * Reacts to the seconds picker of the timer dialog, whose minute field holds seconds, and
 * refreshes the duration text and the OK state.
 */
package com.smart.AlarmFree;

import android.app.AlertDialog;
import android.widget.Button;
import android.widget.TextView;
import android.widget.TimePicker;

final class MinutePickerChangeListener implements TimePicker.OnTimeChangedListener {

	private SmartAlarmActivity activity;

	/**
	 * The hours-and-minutes picker, read for the first two parts of the duration.
	 */
	private final TimePicker picker;

	private final TextView display;

	private final Button okButton;

	private final AlertDialog dialog;

	MinutePickerChangeListener(final SmartAlarmActivity p_activity, final TimePicker p_picker,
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
		String timer_text = SmartAlarmActivity.formatDurationText(activity, picker.getCurrentHour(), picker.getCurrentMinute(), minute);
		display.setText(timer_text);
		// OK is disabled only for a total of zero: 0 h 0 min 0 s blocks it, while 0 h 1 min 0 s
		// allows it.
		if (picker.getCurrentHour() == 0 && picker.getCurrentMinute() == 0 && minute == 0) {
			okButton.setEnabled(false);
		} else {
			okButton.setEnabled(true);
		}
		dialog.show();
	}

}
