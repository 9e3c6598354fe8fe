/*
 * Rewrites a dialog's text line each time the date picker changes and then shows the dialog again.
 * The picked day appears as a medium-style locale date followed by the short weekday name,
 * inserted into the next_alarm_date string.
 */
package com.smart.AlarmFree;

import android.app.AlertDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

final class DateChangeListener implements DatePicker.OnDateChangedListener {
        private SetMultiAlarms alarms;
        private final TextView view;
        private final AlertDialog dialog;

        DateChangeListener(SetMultiAlarms alarms,TextView view, AlertDialog dialog) {
            this.alarms = alarms;
            this.view = view;
            this.dialog = dialog;
        }

        public final void onDateChanged(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
            // Subtracting 1900 from the year and passing the zero-based month as-is fits Date's
            // deprecated constructor; the time part stays at local midnight.
            Date dateFiredNoTime = new Date(selectedYear - 1900, selectedMonth, selectedDay);
            String datePrefix = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault()).format(dateFiredNoTime);
            SimpleDateFormat dayPrefixFormat = new SimpleDateFormat(" EEE ",Locale.getDefault());
            // The pattern pads the weekday with a space on each side, so the joined text reads
            // medium date, space, weekday, space.
            String dayPrefix = dayPrefixFormat.format(dateFiredNoTime);

            this.view.setText(alarms.getString(R.string.next_alarm_date,datePrefix + dayPrefix));
            dialog.show();
        }
    }
