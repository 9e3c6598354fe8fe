/*
 * Refreshes a label whenever one of two spinners changes. It fills R.string.preference_break with
 * the texts at both spinners' current positions and keeps the dialog shown.
 */
package com.smart.AlarmFree;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Spinner;
import android.widget.TextView;

final class StartEndSpinnerLabelUpdater implements OnItemSelectedListener {
	private SettingAlarm owner;
	private final TextView dbreakLabel;
	private final String[] startSpinner;
	private final Spinner startSpinnerDel;
	private final String[] endSpinner;
	private final Spinner endSpinnerDel;
	private final AlertDialog dialog;
	
	StartEndSpinnerLabelUpdater(SettingAlarm t, TextView dbreakLabel, String[] startSpinner,
												Spinner startSpinnerDel,
												String[] endSpinner,
												Spinner endSpinnerDel,
												AlertDialog dialog) {
		owner = t;
		this.dbreakLabel = dbreakLabel;
		this.startSpinner = startSpinner;
		this.startSpinnerDel = startSpinnerDel;
		this.endSpinner = endSpinner;
		this.endSpinnerDel = endSpinnerDel;
		this.dialog = dialog;
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
		// Both spinners are read on every call, so one instance can serve both; each array needs
		// an entry for every position its spinner can select.
		dbreakLabel.setText(owner.getString(R.string.preference_break, startSpinner[startSpinnerDel.getSelectedItemPosition()], endSpinner[endSpinnerDel.getSelectedItemPosition()]));
	
		// show() after each change keeps the dialog visible with the new label.
		dialog.show();
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
		// Don't care
	}

}
