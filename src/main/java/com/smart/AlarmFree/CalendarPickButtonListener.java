/*
 * Handles a button in a date dialog by passing the date picker's current day, plus a start and an
 * end bound, to the GetCalendar activity, and then cancels the dialog. The three days travel as
 * epoch milliseconds in intent extras. The activity is started for a result with request code 200,
 * so the picked day comes back to the alarms activity's onActivityResult and not to this listener.
 */
package com.smart.AlarmFree;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;

final class CalendarPickButtonListener implements View.OnClickListener {
        private SetMultiAlarms alarms;
        private final DatePicker datePicker;
        private final Calendar startCalendar;
        private final Calendar endCalendar;
        private final AlertDialog dialog;

        CalendarPickButtonListener(SetMultiAlarms alarms,DatePicker datePicker, Calendar startCalendar, Calendar endCalendar, AlertDialog dialog) {
            this.alarms = alarms;
            this.datePicker = datePicker;
            this.startCalendar = startCalendar;
            this.endCalendar = endCalendar;
            this.dialog = dialog;
        }

        public final void onClick(View v) {
            Intent i = new Intent(alarms.getApplicationContext(), GetCalendar.class);
            int currentYear = datePicker.getYear();
            int currentMonth = datePicker.getMonth();
            int currentDay = datePicker.getDayOfMonth();

            // Date's deprecated constructor takes years since 1900 and a zero-based month.
            // DatePicker also gives a zero-based month, so a picker month of 0 means January, at
            // local midnight.
            Date currentDate = new Date(currentYear - 1900, currentMonth, currentDay);
            Calendar selectedCalendar = Calendar.getInstance();
            selectedCalendar.setTime(currentDate);

            i.putExtra("CALENDAR_CURRENT_DAY", selectedCalendar.getTimeInMillis());
            i.putExtra("CALENDAR_START_DAY", startCalendar.getTimeInMillis());
            i.putExtra("CALENDAR_END_DAY", endCalendar.getTimeInMillis());
            i.putExtra("GET_CALENDAR_ID", 1);
            alarms.startActivityForResult(i, 200);
            // The date dialog is cancelled once the calendar activity is launched, so the chosen
            // day returns only through the activity result.
            dialog.cancel();
        }
    }
