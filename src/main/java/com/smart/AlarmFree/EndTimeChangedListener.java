/*
 * Follows the seconds picker of the custom-duration dialog. It rebuilds the heading from the other
 * picker's hours and minutes plus this picker's minute column, used as seconds. It enables OK only
 * when the total is not zero.
 */
package com.smart.AlarmFree;

import android.app.AlertDialog;
import android.widget.Button;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.TimePicker.OnTimeChangedListener;

final class EndTimeChangedListener implements OnTimeChangedListener {

	private DurationPrefChangeListener alarm;
	private final TimePicker start;
	private final TextView tv;
	private final Button mOk;
	private final AlertDialog dialog;
	
	EndTimeChangedListener(DurationPrefChangeListener t, TimePicker start, TextView tv, Button mOk, AlertDialog dialog) {
		alarm = t;
		this.start = start;
		this.tv = tv;
		this.mOk = mOk;
		this.dialog = dialog;
	}
	
	@Override
	public final void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
		// hourOfDay is not used, since this picker's hour column is hidden; only minute, read as
		// seconds, counts.
		String customText = alarm.alarming.getDurationCustomTime(start.getCurrentHour(), start.getCurrentMinute(), minute);
		tv.setText(customText);
		// Zero hours, minutes and seconds together disable OK; any non-zero part enables it again.
		if (start.getCurrentHour() == 0 && start.getCurrentMinute() == 0 && minute == 0) {
			mOk.setEnabled(false);
		} else {
			mOk.setEnabled(true);
		}
	
		dialog.show();
	}
}
