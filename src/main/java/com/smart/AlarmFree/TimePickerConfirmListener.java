/*
 * On confirm, stores the TimePicker's hour and minute on the multi-alarm screen through setTime
 * and flags the time as changed.
 */
package com.smart.AlarmFree;

import android.content.DialogInterface;
import android.widget.TimePicker;

final class TimePickerConfirmListener implements DialogInterface.OnClickListener {

	private final TimePicker timePicker;

	private SetMultiAlarms alarms;

	TimePickerConfirmListener(SetMultiAlarms a, TimePicker t) {
		this.alarms = a;
		this.timePicker = t;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int whichButton) {
		// Clearing focus commits a value still being edited in the picker before it is read.
		this.timePicker.clearFocus();

		alarms.setTime(this.timePicker.getCurrentHour(), this.timePicker.getCurrentMinute());
		alarms.setTimeChanged(true);
	}
}
