/*
 * Builds and shows a dialog with a large minutes label above a seek bar when the interval
 * preference is clicked. The label shows the bar position times five. IntervalSeekBarListener
 * keeps the label current while the bar moves, and IntervalConfirmClick stores the position when
 * Set is pressed.
 */
package com.smart.AlarmFree;

import android.app.AlertDialog;
import android.preference.Preference;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

final class IntervalPreferenceClick implements Preference.OnPreferenceClickListener {

	/**
	 * Package-visible so that the confirm and seek bar listeners reach SetMultiAlarms through this
	 * object.
	 */
	SetMultiAlarms alarms;
	   	
	IntervalPreferenceClick(SetMultiAlarms setMultiAlarms) {
		alarms = setMultiAlarms;
	}
	   	
	@Override
	public final boolean onPreferenceClick(Preference pref) {
		
		AlertDialog.Builder intervalDialog = new AlertDialog.Builder(alarms);
		intervalDialog.setTitle(R.string.alarm_interval);
		LinearLayout intervalLayout = new LinearLayout(alarms);
    	          
		intervalLayout.setOrientation(LinearLayout.VERTICAL);
		intervalLayout.setPadding(20, 30, 20, 30);
    	      
		SeekBar seekBar = new SeekBar(alarms);
		// Positions 0 to 20 map to 0 to 100 minutes in steps of five; the bar opens at position
		// 10, which is 50 minutes, not at the stored interval.
		seekBar.setMax(20);
		seekBar.setProgress(10);

		LinearLayout.LayoutParams layoutParam2 =
			new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);

		final TextView value = new TextView(alarms);
		value.setGravity(Gravity.CENTER_HORIZONTAL);
		value.setTextSize(32);
		value.setText(String.valueOf(seekBar.getProgress() * 5).toString()
				 + alarms.getText(R.string.minutes).toString());
		value.setPadding(
			0, 
			0, 
			0, 
			30);
    	     
		intervalLayout.addView(value, layoutParam2);

		LinearLayout.LayoutParams layoutParam3 =
			new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);

		intervalLayout.addView(seekBar, layoutParam3);
    	          
		intervalDialog.setView(intervalLayout);

		intervalDialog.setPositiveButton(R.string.set,
				new IntervalConfirmClick(this, value, seekBar));
		intervalDialog.setNegativeButton(R.string.cancel,
				new IntervalCancelClick(this));
	                	          
		final AlertDialog intervalChoiceDialog = intervalDialog.create();
	    intervalChoiceDialog.show();
	    
	    // The listener needs the created dialog, so it is attached only after create and show.
	    seekBar.setOnSeekBarChangeListener(
			new IntervalSeekBarListener(this, value, seekBar, intervalChoiceDialog));
		return true;
	}
};
