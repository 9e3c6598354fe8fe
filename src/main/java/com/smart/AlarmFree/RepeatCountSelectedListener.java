/*
 * Whenever the count spinner changes, writes an every-N-units message into the count view and
 * shows the dialog again.
 */
package com.smart.AlarmFree;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

final class RepeatCountSelectedListener implements AdapterView.OnItemSelectedListener {

	private SetAlarm alarm;
	private final TextView countView;
	private final AlertDialog dialog;

	RepeatCountSelectedListener(SetAlarm alarm, TextView countView,
			AlertDialog dialog) {
		this.alarm = alarm;
		this.countView = countView;
		this.dialog = dialog;
	}

	public final void onItemSelected(AdapterView<?> parent, View v,
			int position, long id) {
		Spinner spinner = (Spinner) parent;
		// Position plus 2 is the count shown: position 0 shows 2 and position 4 shows 6, matching
		// the interval stored on confirm.
		countView.setText(alarm.getString(R.string.alert_every_nunits_info,
				(spinner.getSelectedItemPosition() + 2)));
		// Calling show again keeps the dialog up after the text change.
		dialog.show();
	}

	public final void onNothingSelected(AdapterView<?> arg0) {
	}
}
