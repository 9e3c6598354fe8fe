/*
 * Advances the picker's time by five minutes on each click, wrapping past midnight.
 */
package com.smart.AlarmFree;

import android.view.View;
import android.widget.TimePicker;

import java.util.Calendar;

/**
 * Callback when pressing '+5'
 */
final class AddFiveMinutesListener implements View.OnClickListener {
	private final TimePicker picker;

	AddFiveMinutesListener(SetAlarm alarm, TimePicker picker) {
		this.picker = picker;
	}

	public final void onClick(View v) {

		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(System.currentTimeMillis());

		calendar.set(11, picker.getCurrentHour().intValue());
		calendar.set(12, picker.getCurrentMinute().intValue());
		calendar.set(13, 0);
		calendar.set(14, 0);

		// Calendar carries the overflow, so 23:58 plus 5 rolls to 00:03 of the next day, and only
		// the hour and minute go back to the picker.
		calendar.add(12, 5);
		picker.setCurrentHour(calendar.get(11));
		picker.setCurrentMinute(calendar.get(12));
	}
}
