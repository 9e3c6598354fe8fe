/*
 * Refreshes a dialog message from two spinners whenever either one reports a selection, then shows
 * the dialog again. Each spinner's selected position indexes its own string array, and the two
 * strings fill finger_sleep_repeats. Both spinners are read directly instead of using the pos
 * argument, so one instance can serve both spinners.
 */
package com.smart.AlarmFree;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

final class StringArraySpinnerListener implements AdapterView.OnItemSelectedListener {
        private SetMultiAlarms alarms;
        private final TextView view;
        private final String[] strings;
        private final Spinner spinner;
        private final String[] strings2;
        private final Spinner spinner2;
        private final AlertDialog dialog;

        


		StringArraySpinnerListener(SetMultiAlarms alarms, TextView view, String[] strings, Spinner spinner,
				String[] strings2, Spinner spinner2, AlertDialog dialog) {
			this.alarms = alarms;
			this.view = view;
			this.strings = strings;
			this.spinner = spinner;
			this.strings2 = strings2;
			this.spinner2 = spinner2;
			this.dialog = dialog;
		}

		public final void onItemSelected(AdapterView<?> parentView, View selectedItemView, int pos, long id) {
			// Each array needs an entry for every spinner position; for example, positions 2 and 0
			// use strings[2] and strings2[0].
			String fingerSleepString = alarms.getString(R.string.finger_sleep_repeats, strings[spinner.getSelectedItemPosition()], strings2[spinner2.getSelectedItemPosition()]);
			view.setText(fingerSleepString);
			dialog.show();
		}

		public final void onNothingSelected(AdapterView<?> parentView) {
			// do nothing
		}
	}
