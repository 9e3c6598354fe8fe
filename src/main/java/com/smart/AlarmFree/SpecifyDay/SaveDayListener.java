/*
 * Saves the edit-day dialog. It checks the picked date, then writes the name, the day flag and the
 * every-year flag into the fragment's preferences for each day from the entry's original date
 * through the picked date. A picked date before today, more than a year ahead, or earlier than the
 * original date shows an error dialog instead. After any click it refreshes the shared adapter and
 * calls Alarms.updateAllalarms.
 */
package com.smart.AlarmFree.SpecifyDay;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.SpannableStringBuilder;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;

import com.smart.AlarmFree.Alarms;
import com.smart.AlarmFree.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

final class SaveDayListener implements DialogInterface.OnClickListener {
	/**
	 * Today at midnight, the earliest date accepted.
	 */
	private final Calendar cal;
	private SpecifiedDayFragment fragment;
	/**
	 * The entry's original date. The save loop advances it in place, so after a save it points one
	 * day past the picked date.
	 */
	private final Calendar calendar;
	private final CheckBox repeatCheck;
	private final DatePicker datePicker;
	private final EditText titleEdit;

	SaveDayListener(SpecifiedDayFragment fragment, DatePicker datePicker, EditText titleEdit, Calendar cal,
			Calendar calendar, CheckBox repeatCheck) {
		this.fragment = fragment;
		this.datePicker = datePicker;
		this.titleEdit = titleEdit;
		this.cal = cal;
		this.calendar = calendar;
		this.repeatCheck = repeatCheck;
	}

	public final void onClick(DialogInterface dialog, int which) {
		// Clearing focus makes the picker commit any value still being typed before it is read.
		datePicker.clearFocus();
		int y = datePicker.getYear();
		int m = datePicker.getMonth();
		int d = datePicker.getDayOfMonth();
		// Year is offset by 1900 and month is zero-based, so the result is the picked day at local
		// midnight.
		Date date = new Date(y - 1900, m, d);
		SpannableStringBuilder sb = (SpannableStringBuilder) titleEdit.getText();
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		Calendar now = Calendar.getInstance();
		now.setTimeInMillis(System.currentTimeMillis());
		// Upper bound: midnight one year from today, inclusive at both ends of the range check
		// below.
		now.add(Calendar.YEAR, 1);
		now.set(Calendar.HOUR_OF_DAY, 0);
		now.set(Calendar.MINUTE, 0);
		now.set(Calendar.SECOND, 0);
		now.set(Calendar.MILLISECOND, 0);
		Calendar calendar2 = Calendar.getInstance();
		calendar2.setTime(date);
		if ((cal.getTimeInMillis() <= calendar.getTimeInMillis())
				&& (now.getTimeInMillis() >= calendar.getTimeInMillis())) {
			// The picked date may not come before the original date; if it does, the range error
			// is shown and nothing is written.
			if (this.calendar.getTimeInMillis() > calendar2
					.getTimeInMillis())
				new AlertDialog.Builder(this.fragment.getActivity())
						.setMessage(R.string.specified_add_max)
						.setTitle(R.string.specified_detail_error)
						.setIcon(android.R.drawable.ic_dialog_alert)
						.setPositiveButton("OK", null).show();
			else {
				// An empty title falls back to the specified_name string.
				String text = "".equals(sb.toString()) ? (String) this.fragment
						.getText(R.string.specified_name)
						: sb.toString();
				// The editor is stored on the fragment and committed once after all days are
				// written.
				this.fragment.editor = this.fragment.prefs.edit();
				// do-while writes at least the original day. With the original on the 3rd and the
				// picked date on the 5th, it writes the 3rd, 4th and 5th, each under the same name
				// and repeat flag.
				do {
					date = this.calendar.getTime();
					SimpleDateFormat sf = new SimpleDateFormat("yyyy/M/d",
							Locale.getDefault());
					String dateStr = sf.format(date);
					this.fragment.editor.putString(this.fragment.getNamePrefix() + dateStr, text);
					this.fragment.editor.putBoolean(this.fragment.getDayPrefix() + dateStr, true);
					this.fragment.editor.putBoolean(this.fragment.getEveryYearsPrefix() + dateStr,
							this.repeatCheck.isChecked());
					this.calendar.add(Calendar.DAY_OF_YEAR, 1);
				} while (this.calendar.getTimeInMillis() <= calendar2
						.getTimeInMillis());
				// After commit, loadDays builds a new adapter from the saved flags.
				this.fragment.editor.commit();
				this.fragment.loadDays();
			}
		} else
			new AlertDialog.Builder(this.fragment.getActivity()).setMessage(
					R.string.specified_invalid_date)
					.setTitle(R.string.specified_detail_error)
					.setIcon(android.R.drawable.ic_dialog_alert)
					.setPositiveButton("OK", null).show();
		// Runs after every branch, including both error dialogs; it reaches the adapter through
		// the static field.
		SpecifiedDayFragment.adapter.notifyDataSetChanged();

		Alarms.updateAllalarms(this.fragment.getActivity(), 1);
	}
}
