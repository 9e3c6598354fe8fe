/*
 * Keeps a duration dialog's text and OK button in step with its TimePicker. Each change formats
 * the hours and minutes through SetMultiAlarms.formatDuration, shows the result in summaryView and
 * shows the held dialog again.
 */
package com.smart.AlarmFree;

import android.app.AlertDialog;
import android.widget.Button;
import android.widget.TextView;
import android.widget.TimePicker;

final class TimeChangedListener2 implements TimePicker.OnTimeChangedListener {

	private MultiTimeDurationPreferenceListener holder;
	private final TextView summaryView;
	private final Button okButton;
	private final AlertDialog dialog;

	TimeChangedListener2(MultiTimeDurationPreferenceListener o, TextView summaryView, Button okButton, AlertDialog dialog) {
		this.holder = o;
		this.summaryView = summaryView;
		this.okButton = okButton;
		this.dialog = dialog;
	}

	@Override
	public final void onTimeChanged(final TimePicker view, final int hourOfDay, final int minute) {
		// Only the holder's setMultiAlarms field is used, as formatDuration's first argument.
		String summary = SetMultiAlarms.formatDuration(holder.setMultiAlarms, hourOfDay, minute, 0);
		summaryView.setText(summary);

		// disable "OK" for 0:00
		if (hourOfDay == 0 && minute == 0) {
			okButton.setEnabled(false);
		} else {
			okButton.setEnabled(true);
		}

		dialog.show();
	}
}
