/*
 * Refreshes a timer dialog's time label whenever its picker changes, then calls dialog.show()
 * again. The label comes from owner.formatDuration, given the picker's current hour and minute
 * and, as the third argument, the minute passed to the callback.
 */
package com.smart.AlarmFree;

import android.app.AlertDialog;
import android.widget.TextView;
import android.widget.TimePicker;

final class TimePickerChangeListener implements TimePicker.OnTimeChangedListener {

	private SettingAddTimerTime owner;
	
	private final AlertDialog dialog;
	private final TextView display;
	private final TimePicker picker;
	
	TimePickerChangeListener(SettingAddTimerTime timerTime, TimePicker timepicker, TextView textview, AlertDialog alertdialog) {
		owner = timerTime;
		picker  = timepicker;
		display = textview;
		dialog = alertdialog;
	}
	
	@Override
	public final void onTimeChanged(TimePicker tp, int h, int m) {
		String s = owner.formatDuration(picker.getCurrentHour(), picker.getCurrentMinute(), m);
		display.setText(s);
		dialog.show();
	}

}
