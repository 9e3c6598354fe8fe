/*
 * Moves the picker's time back by ten minutes on each click, wrapping before midnight.
 */
package com.smart.AlarmFree;

import android.view.View;
import android.widget.TimePicker;

import java.util.Calendar;

/**
 * Callback when pressing '-10'
 */
final class SubtractTenMinutesListener implements View.OnClickListener {
	private final TimePicker picker;

	SubtractTenMinutesListener(SetAlarm alarm, TimePicker picker) {
		this.picker = picker;
	}

	public final void onClick(View v) {

		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(System.currentTimeMillis());

		calendar.set(Calendar.HOUR_OF_DAY, picker.getCurrentHour().intValue());
		calendar.set(Calendar.MINUTE, picker.getCurrentMinute().intValue());
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);

		// Calendar borrows across the hour and day, so 00:07 minus 10 gives 23:57 of the previous
		// day, and only the hour and minute are written back.
		calendar.add(Calendar.MINUTE, -10);
		picker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
		picker.setCurrentMinute(calendar.get(Calendar.MINUTE));
	}

}
