/*
 * Follows the hours-and-minutes picker of the custom-duration dialog. It rebuilds the heading from
 * its own values plus the other picker's minute column, used as seconds. It enables OK only when
 * the total is not zero.
 */
package com.smart.AlarmFree;

import android.app.AlertDialog;
import android.widget.Button;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.TimePicker.OnTimeChangedListener;

final class StartTimeChangedListener implements OnTimeChangedListener {
	private DurationPrefChangeListener alarm;
	private final TimePicker end;
	private final TextView tv;
	private final Button mOk;
	private final AlertDialog dialog;
	
	StartTimeChangedListener(DurationPrefChangeListener t, TimePicker end, TextView tv, Button mOk, AlertDialog dialog) {
		alarm = t;
		this.end = end;
		this.tv = tv;
		this.mOk = mOk;
		this.dialog = dialog;
	}
	
	@Override
	public final void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
		// hourOfDay and minute are this picker's hours and minutes; the seconds come from the
		// other picker's minute column.
		String customText = alarm.alarming.getDurationCustomTime(hourOfDay, minute, end.getCurrentMinute());
		tv.setText(customText);
		// All three parts at zero disable OK, the same rule the dialog applies when first shown.
		if (hourOfDay == 0 && minute == 0 && end.getCurrentMinute() == 0) {
			mOk.setEnabled(false);
		} else {
			mOk.setEnabled(true);
		}
	
		dialog.show();
	}
}
