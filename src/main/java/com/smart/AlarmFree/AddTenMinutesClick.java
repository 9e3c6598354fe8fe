/*
 * Moves the time shown by a TimePicker ten minutes later on each click; the SetMultiAlarms
 * argument is not stored.
 */
package com.smart.AlarmFree;

import android.view.View;
import android.widget.TimePicker;

import java.util.Calendar;

final class AddTenMinutesClick implements View.OnClickListener {
	   
    private final TimePicker timePicker;
	
	AddTenMinutesClick(SetMultiAlarms setMultiAlarms, TimePicker tP) {
		timePicker = tP;
	}
	   
	@Override
	public final void onClick(View view) {
		
		/* Add ten minutes. */
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(System.currentTimeMillis());
	    
		calendar.set(Calendar.HOUR_OF_DAY, timePicker.getCurrentHour());
		calendar.set(Calendar.MINUTE, timePicker.getCurrentMinute());
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		// Calendar arithmetic carries into the hour and wraps the day: 09:55 becomes 10:05 and
		// 23:55 becomes 00:05, and only hour and minute go back to the picker.
		calendar.add(Calendar.MINUTE, 10);
		timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
		timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
	}
};
