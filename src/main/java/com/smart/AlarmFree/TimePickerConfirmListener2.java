/*
 * On confirm, reads the hour and minute from the time picker and hands them, with the preference
 * key and icon view, to SmartAlarmActivity.saveAlarmTime.
 */
package com.smart.AlarmFree;

import android.content.DialogInterface;
import android.widget.ImageView;
import android.widget.TimePicker;

final class TimePickerConfirmListener2 implements DialogInterface.OnClickListener {
	private SmartAlarmActivity activity;
	private final TimePicker picker;
	private final String key;
	private final ImageView icon;

	TimePickerConfirmListener2(SmartAlarmActivity main, TimePicker picker, String key, ImageView icon) {
		activity = main;
		this.picker = picker;
		this.key = key;
		this.icon = icon;
	}

	@Override
	public final void onClick(DialogInterface dialog, int whichButton) {
		// Clearing focus first lets a value typed into the picker's fields count before it is
		// read.
		picker.clearFocus();
		SmartAlarmActivity.saveAlarmTime(activity, key, picker.getCurrentHour(), picker.getCurrentMinute(), icon);
	}
}
