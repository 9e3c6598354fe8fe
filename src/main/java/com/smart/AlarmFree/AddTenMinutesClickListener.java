/*
 * Advances the time shown in a TimePicker by ten minutes, wrapping past midnight.
 */
package com.smart.AlarmFree;

import android.view.View;
import android.widget.TimePicker;

import java.util.Calendar;

final class AddTenMinutesClickListener implements View.OnClickListener {
	
	private final TimePicker picker;

	AddTenMinutesClickListener(final SmartAlarmActivity p_activity, final TimePicker p_picker) {
		super();

		picker = p_picker;
	}

	@Override
	public final void onClick(final View p_view) {
		Calendar timeOut = Calendar.getInstance();
		timeOut.setTimeInMillis(System.currentTimeMillis());
		// Calendar field 11 is HOUR_OF_DAY, 12 is MINUTE, 13 is SECOND and 14 is MILLISECOND. Only
		// hour and minute are read back, so a date rollover does no harm: 23:55 becomes 00:05.
		timeOut.set(11, picker.getCurrentHour().intValue());
		timeOut.set(12, picker.getCurrentMinute().intValue());
		timeOut.set(13, 0);
		timeOut.set(14, 0);
		timeOut.add(12, 10);
		picker.setCurrentHour(timeOut.get(11));
		picker.setCurrentMinute(timeOut.get((12)));
	}
}
