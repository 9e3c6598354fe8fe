/*
 * Each time either spinner changes, fills a summary view from the current positions of both
 * spinners, each looked up in its own string array. It then shows the dialog again. An array
 * shorter than its spinner's item list would throw on lookup.
 */
package com.smart.AlarmFree;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

final class PairSpinnerSelectionListener implements AdapterView.OnItemSelectedListener {

	private SetAlarm alarm;
	private final TextView summaryView;
	private final String[] firstArray;
	private final Spinner firstSpinner;
	private final String[] secondArray;
	private final Spinner secondSpinner;
	private final AlertDialog dialog;

	PairSpinnerSelectionListener(SetAlarm alarm, final TextView summaryView,
			String[] firstArray, final Spinner firstSpinner,
			String[] secondArray, final Spinner secondSpinner,
			final AlertDialog dialog) {
		this.alarm = alarm;
		this.summaryView = summaryView;
		this.firstArray = firstArray;
		this.firstSpinner = firstSpinner;
		this.secondArray = secondArray;
		this.secondSpinner = secondSpinner;
		this.dialog = dialog;
	}

	public final void onItemSelected(AdapterView<?> parent, View v, int position,
			long id) {
		// Both positions are read on every event, so the text matches the pair whichever spinner
		// fired.
		summaryView.setText(alarm.getString(
				R.string.alert_first_second_info,
				firstArray[firstSpinner.getSelectedItemPosition()],
				secondArray[secondSpinner.getSelectedItemPosition()]));
		// Showing the dialog again keeps it visible with the updated summary.
		dialog.show();
	}

	/**
	 * When nothing is selected, the summary keeps its last text.
	 */
	public final void onNothingSelected(AdapterView<?> arg0) {
	}
}
