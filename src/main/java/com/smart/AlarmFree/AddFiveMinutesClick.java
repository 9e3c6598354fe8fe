/*
 * Moves the time shown by a TimePicker five minutes later on each click; the SetMultiAlarms
 * argument is not stored.
 */
package com.smart.AlarmFree;

import android.view.View;
import android.widget.TimePicker;

import java.util.Calendar;

final class AddFiveMinutesClick implements View.OnClickListener {
	   
    private final TimePicker timePicker;
	
	AddFiveMinutesClick(SetMultiAlarms setMultiAlarms, TimePicker tP) {
		timePicker = tP;
	}
	   
	@Override
	public final void onClick(View view) {
		
		/* Add five minutes.  */
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(System.currentTimeMillis());
	    
		calendar.set(Calendar.HOUR_OF_DAY, timePicker.getCurrentHour());
		calendar.set(Calendar.MINUTE, timePicker.getCurrentMinute());
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		// Calendar arithmetic carries into the hour and wraps the day: 09:58 becomes 10:03 and
		// 23:58 becomes 00:03, and only hour and minute are written back.
		calendar.add(Calendar.MINUTE, 5);
		timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
		timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
	}
};
