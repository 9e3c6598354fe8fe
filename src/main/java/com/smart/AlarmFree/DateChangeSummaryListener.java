/*
 * When the date picker changes, writes the chosen date into a message view and shows the dialog
 * again. The date uses the default locale's medium format followed by the weekday.
 */
package com.smart.AlarmFree;

import android.app.AlertDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

final class DateChangeSummaryListener implements
		DatePicker.OnDateChangedListener {

	private SetAlarm alarm;
	private final TextView messageView;
	private final AlertDialog dialog;

	DateChangeSummaryListener(SetAlarm alarm, TextView messageView,
			AlertDialog dialog) {
		this.alarm = alarm;
		this.messageView = messageView;
		this.dialog = dialog;
	}

	public final void onDateChanged(DatePicker view, int year, int month,
			int day) {
		// The deprecated Date constructor takes the year minus 1900 and a zero-based month, which
		// matches the month the DatePicker reports.
		Date d = new Date(year - 1900, month, day);
		String date = DateFormat.getDateInstance(DateFormat.MEDIUM,
				Locale.getDefault()).format(d);
		// " EEE " gives the short weekday name with a space on each side, so it sits apart from
		// the date it is appended to.
		SimpleDateFormat sdf = new SimpleDateFormat(" EEE ",
				Locale.getDefault());
		String days = sdf.format(d);
		messageView.setText(alarm.getString(R.string.repeat_everyndays_info,
				date + days));
		// Showing the dialog again keeps it on screen with the new text.
		dialog.show();
	}
}
