/*
 * Redraws the direct time entry preview after every edit and enables the OK button only when the
 * digits form a valid time. The digits are read as hmm for three characters and hhmm for four, the
 * same split TimeEntryConfirmClick uses. Shorter input is padded with dashes, and five or more
 * digits keep OK disabled.
 */
package com.smart.AlarmFree;

import android.app.AlertDialog;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.TextView;

final class TimeEntryTextWatcher2 implements TextWatcher {

	private SetMultiAlarms alarms;
	private final TextView display;
	private final Button okButton;
	private final AlertDialog dialog;
	
	TimeEntryTextWatcher2(SetMultiAlarms setMultiAlarms, TextView displayTextView, Button ok, AlertDialog d) {
		alarms = setMultiAlarms;
		display    = displayTextView;
		okButton   = ok;
		dialog     = d;
	}
	
	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}
	    
    @Override
    public final void afterTextChanged(Editable s) {
    	
        String textEntered = ((SpannableStringBuilder)s).toString();
        if (textEntered.length() == 0) {
	        display.setText(alarms.getString(
	        			R.string.alarm_time_entry_formatted_preficed, 
	        			"-",
	        			"--"));
	        // OK stays disabled below three digits, which limits confirmation to the lengths
	        // TimeEntryConfirmClick splits.
	        okButton.setEnabled(false);
        } else if (textEntered.length() == 1) {
        	// One digit fills the last minute place, so 7 shows as hour - and minutes -7.
        	display.setText(alarms.getString(R.string.alarm_time_entry_formatted_preficed, 
        								"-",
          						        "-" + textEntered));
        	okButton.setEnabled(false);
        } else if (textEntered.length() == 2) {
        	display.setText(alarms.getString(R.string.alarm_time_entry_formatted_preficed, 
        								"-",
          						        textEntered));
        	okButton.setEnabled(false);
        } else if (textEntered.length() == 3) {
        	// Three digits give a one-digit hour, which is below 24, so only the minutes are
        	// checked: 745 is allowed and 775 is not.
        	display.setText(alarms.getString(R.string.alarm_time_entry_formatted_preficed, 
        								textEntered.charAt(0),
        								textEntered.substring(1,3)));
        	if (Integer.parseInt(textEntered.substring(1,3)) < 60) {
        		okButton.setEnabled(true);
        	}
        	else{
        		okButton.setEnabled(false);
        	}
        } else if (textEntered.length() == 4) {
        	display.setText(alarms.getString(R.string.alarm_time_entry_formatted_preficed, 
        								textEntered.substring(0,2),
        								textEntered.substring(2,4)));
        	// Four digits check both halves: 2359 is allowed, while 2400 and 1260 are not.
        	if (Integer.parseInt(textEntered.substring(0,2)) < 24 
        	 && Integer.parseInt(textEntered.substring(2,4)) < 60)
        	 {
            	okButton.setEnabled(true);
            }
        	else {
        		okButton.setEnabled(false);
        	}
        } else {
        	okButton.setEnabled(false);
        }
        		
        dialog.show();	
    }
};
