/*
 * Updates a dialog's message whenever the spinner selection changes, filling follow_mute_message
 * with the selected position plus two, then shows the dialog again.
 */
package com.smart.AlarmFree;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
        private SetMultiAlarms alarms;
        private final TextView view;
        private final AlertDialog dialog;
        

        SpinnerSelectionListener(SetMultiAlarms alarms,TextView view, AlertDialog dialog) {
            this.alarms = alarms;
            this.view = view;
            this.dialog = dialog;
        }

        public final void onItemSelected(AdapterView<?> parentView, View selectedItemView, int pos, long id) {
            Spinner spinner = (Spinner) parentView;
            int selected = spinner.getSelectedItemPosition();
            // Position 0 shows 2 and position 1 shows 3, so the displayed number starts at 2.
            view.setText(alarms.getString(R.string.follow_mute_message, selected + 2));
            dialog.show();
        }

        /**
         * With no selection the message text is left as it was.
         */
        public final void onNothingSelected(AdapterView<?> parentView) {
            // do nothing
        }
    }
