/*
 * Keeps the custom snooze dialog in step with its time picker. Each change rewrites the large time
 * label and re-enables OK, except at 0 h 0 m, where OK is disabled so a zero interval cannot be
 * confirmed from the picker. dialog.show() is called again after each change.
 */
package com.smart.AlarmFree;

import android.app.AlertDialog;
import android.widget.Button;
import android.widget.TextView;
import android.widget.TimePicker;

final class CustomSnoozeTimeChangeListener implements TimePicker.OnTimeChangedListener {

	private SnoozeIntervalChangeListener owner;
	
	private final Button button;
	private final AlertDialog dialog;
	private final TextView display;
	
	CustomSnoozeTimeChangeListener(SnoozeIntervalChangeListener listener, TextView textview, Button okButton, AlertDialog alertdialog) {
		owner = listener;
		display = textview;
		button = okButton;
		dialog = alertdialog;
	}

	public final void onTimeChanged(TimePicker tp, int h, int m) {
		String s = owner.alarm.formatHourMinute(h, m);
		display.setText(s);
		if(h == 0 && m==0)
            button.setEnabled(false);
		else
			button.setEnabled(true);
		 dialog.show();	
	}
	
}
