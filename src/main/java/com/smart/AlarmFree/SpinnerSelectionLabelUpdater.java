/*
 * Shows the count picked in a spinner through R.string.repeat_summary_daysofcount and keeps the
 * dialog shown.
 */
package com.smart.AlarmFree;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Spinner;
import android.widget.TextView;

final class SpinnerSelectionLabelUpdater implements OnItemSelectedListener {
	private SettingAlarm owner;
	private final TextView label;
	private final AlertDialog dialog;
	
	SpinnerSelectionLabelUpdater(SettingAlarm t, TextView label, AlertDialog dialog) {
		owner = t;
		this.label = label;
		this.dialog = dialog;
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
		// parent is the spinner that fired. Position 0 shows a count of 2, the same offset
		// ApplyDateClickListener uses when it stores the count.
		Spinner datecount = (Spinner) parent;
		// Spinner positions start at a count of two
		label.setText(owner.getString(R.string.repeat_summary_daysofcount, datecount.getSelectedItemPosition() + 2));
	
		// show() after each change keeps the dialog up with the new label.
		dialog.show();
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
		// Don't care
	}
}
