/*
 * Updates the minutes label of the interval dialog as the seek bar moves, showing the bar position
 * times five followed by the minutes text, so position 7 reads as 35. The dialog is shown again
 * after each update.
 */
package com.smart.AlarmFree;

import android.app.AlertDialog;
import android.widget.SeekBar;
import android.widget.TextView;

final class IntervalSeekBarListener implements SeekBar.OnSeekBarChangeListener {

	private IntervalPreferenceClick parent; 

	private final TextView valueView;
	private final SeekBar  bar;
	private final AlertDialog dialog;
	    
	IntervalSeekBarListener(IntervalPreferenceClick intervalPreferenceClick, TextView value, SeekBar seekBar, AlertDialog d) {
                 parent = intervalPreferenceClick;
		valueView = value;
		bar       = seekBar;
		dialog    = d;
	}
	
	@Override
	public final void onStartTrackingTouch(SeekBar bar){
	}
	
	@Override
	public final void onProgressChanged(SeekBar bar, int progress, boolean fromUser){
                // Reads the stored bar rather than the progress argument; when
                // IntervalPreferenceClick attaches this listener, both refer to the same seek bar.
                valueView.setText(String.valueOf(this.bar.getProgress() * 5).toString()
        	                                     + parent.alarms.getText(R.string.minutes).toString());
		dialog.show();
	}
	    
	@Override
	public final void onStopTrackingTouch(SeekBar bar) {
		valueView.setText(String.valueOf(this.bar.getProgress() * 5).toString()
				                                 + parent.alarms.getText(R.string.minutes).toString());
		dialog.show();
	}
};
