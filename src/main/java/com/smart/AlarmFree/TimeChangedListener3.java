/*
 * Shows the TimePicker's current hour and minute in a TextView, formatted by
 * Alarms.formatTimeonlytime, and shows the dialog again after each change. The Calendar passed in
 * is shared and overwritten on every call.
 */
package com.smart.AlarmFree;

import android.app.AlertDialog;
import android.widget.TextView;
import android.widget.TimePicker;

import java.util.Calendar;

final class TimeChangedListener3 implements TimePicker.OnTimeChangedListener {
    
    private SetMultiAlarms alarms;
    private final Calendar calendar;
    private final TextView timeView;
    private final AlertDialog dialog;
    
    TimeChangedListener3(SetMultiAlarms setMultiAlarms, Calendar c, TextView timeDisplay, AlertDialog d) {
	alarms = setMultiAlarms;
        calendar = c;
	timeView = timeDisplay;
	dialog = d;
    }
    
    @Override
    public final void onTimeChanged(TimePicker view, int hour, int minute) {
    	
	// Today's date, with seconds and milliseconds zeroed, gives the formatter a full instant for
	// just the picked time.
	calendar.setTimeInMillis(System.currentTimeMillis());
	
	calendar.set(Calendar.HOUR_OF_DAY, hour);
	calendar.set(Calendar.MINUTE, minute);
	calendar.set(Calendar.SECOND, 0);
	calendar.set(Calendar.MILLISECOND, 0);
        
	String time = Alarms.formatTimeonlytime(alarms, calendar);
	timeView.setText(time);
	dialog.show();
    }
};
