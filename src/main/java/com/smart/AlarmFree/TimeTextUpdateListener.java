/*
 * Refreshes SetAlarm's custom snooze dialog as its TimePicker changes. The heading shows the new
 * hours and minutes with zero seconds, and OK is disabled at 0:00 and enabled otherwise.
 */
package com.smart.AlarmFree;

import android.app.AlertDialog;
import android.widget.Button;
import android.widget.TextView;
import android.widget.TimePicker;

final class TimeTextUpdateListener implements TimePicker.OnTimeChangedListener {
	/**
	 * Supplies the SetAlarm screen used for formatting.
	 */
	private TimeDurationPreferenceListener owner;

	private final TextView summaryView;
	private final AlertDialog dialog;
	private final Button okButton;

	TimeTextUpdateListener(TimeDurationPreferenceListener owner,
			TextView summaryView, Button okButton, AlertDialog dialog) {
		this.owner = owner;
		this.summaryView = summaryView;
		this.okButton = okButton;
		this.dialog = dialog;
	}

	@Override
	public final void onTimeChanged(TimePicker view, int hour, int minute) {
		String noDateTimeAtBoot = SetAlarm.formatTimeLeftParts(owner.setAlarm, hour,
				minute, 0);
		summaryView.setText(noDateTimeAtBoot);
		// Example: 0:00 disables OK, and 0:01 or 1:00 enables it.
		if (hour == 0 && minute == 0) {
			okButton.setEnabled(false);
		} else {
			okButton.setEnabled(true);
		}
		dialog.show();
	}

}
