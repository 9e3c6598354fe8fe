/*
 * Rebuilds a two-part summary whenever either of two spinners changes, then shows the dialog
 * again. Each spinner's current position indexes its own string array. Each array therefore needs
 * at least as many entries as its spinner has items.
 */
package com.smart.AlarmFree;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

final class ArraySpinnerSelectionListener implements AdapterView.OnItemSelectedListener {

	private SetAlarm alarm;
	private final TextView summaryView;
	private final String[] firstArray;
	private final Spinner firstSpinner;
	private final String[] secondArray;
	private final Spinner secondSpinner;
	private final AlertDialog dialog;

	ArraySpinnerSelectionListener(SetAlarm alarm, final TextView summaryView,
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
		// Both spinners are read, not just the one that fired, so the text always shows the
		// current pair.
		summaryView.setText(alarm.getString(
				R.string.alert_first_second_info,
				firstArray[firstSpinner.getSelectedItemPosition()],
				secondArray[secondSpinner.getSelectedItemPosition()]));
		// Calling show again keeps the dialog displayed after the summary view has been updated.
		dialog.show();
	}

	/**
	 * With nothing selected, the summary is left as it was.
	 */
	public final void onNothingSelected(AdapterView<?> arg0) {
	}
}
