/*
 * Commits the interval dialog: the label text becomes the preference summary, and the raw seek bar
 * position, not the minute count, is stored as the interval. Both change flags on SetMultiAlarms
 * are then set.
 */
package com.smart.AlarmFree;

import android.content.DialogInterface;
import android.widget.SeekBar;
import android.widget.TextView;

final class IntervalConfirmClick implements DialogInterface.OnClickListener {
	
	private IntervalPreferenceClick parent;
	private final TextView valueView;
	private final SeekBar bar;
	    
	IntervalConfirmClick(IntervalPreferenceClick intervalPreferenceClick, TextView value, SeekBar seekBar) {
		parent = intervalPreferenceClick;
		valueView = value;
		bar = seekBar;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		parent.alarms.intervalPreference.setSummary(valueView.getText().toString());
		parent.alarms.interval = bar.getProgress();
		SetMultiAlarms.markChanged(parent.alarms, true);
		parent.alarms.setIntervalChanged(true);
	}
};
