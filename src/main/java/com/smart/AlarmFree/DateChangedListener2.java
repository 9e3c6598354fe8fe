/*
 * Keeps a TextView in step with a DatePicker: the picked day is shown as a medium-style date in
 * the default locale, followed by the abbreviated day name, and the dialog is shown again after
 * each change.
 */
package com.smart.AlarmFree;

import android.app.AlertDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

final class DateChangedListener2 implements DatePicker.OnDateChangedListener {
    
    private final TextView dateView;
	private final AlertDialog dialog;

	DateChangedListener2(SetMultiAlarms setMultiAlarms, TextView dateDisplay, AlertDialog d) {
		dateView         = dateDisplay;
		dialog           = d;
	}
    
    @Override
    public final void onDateChanged(DatePicker view, int year, int month, int day){
    	
		// Date counts years from 1900 and takes the 0-based month the picker supplies, giving
		// midnight of that day in the default time zone.
		Date date = new Date(year - 1900, month, day);
					
			String dateString = DateFormat.getDateInstance(
														   DateFormat.MEDIUM, 
														   Locale.getDefault())
														   			.format(date);
			String dayNameString = new SimpleDateFormat(
														"EEE", 
														Locale.getDefault())
														                .format(date);
							    
			dateView.setText(dateString + " " + dayNameString);
		dialog.show();
    }
};
