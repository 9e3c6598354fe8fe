/*
 * Moves the time shown by a TimePicker ten minutes earlier on each click; the SetMultiAlarms
 * argument is not stored.
 */
package com.smart.AlarmFree;

import android.view.View;
import android.widget.TimePicker;

import java.util.Calendar;

final class SubtractTenMinutesClick implements View.OnClickListener {
 
    private final TimePicker timePicker;
	
	SubtractTenMinutesClick(SetMultiAlarms setMultiAlarms, TimePicker tP) {
		timePicker = tP;
	}
	
	@Override
	public final void onClick(View view)
	{
		
		/* Subtract ten minutes. */
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(System.currentTimeMillis());

		calendar.set(Calendar.HOUR_OF_DAY, timePicker.getCurrentHour());
		calendar.set(Calendar.MINUTE, timePicker.getCurrentMinute());
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		// Calendar borrows from the hour and wraps back across midnight: 10:05 becomes 09:55 and
		// 00:05 becomes 23:55, and only hour and minute go back.
		calendar.add(Calendar.MINUTE, -10);
		timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
		timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
	}
};
