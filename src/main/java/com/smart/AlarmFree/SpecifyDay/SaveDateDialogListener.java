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

/**
 * OK handler of the add or edit day dialog. Mode 0 saves a new day directly; any other mode passes
 * the values on to the edit dialog.
 */
final class SaveDateDialogListener implements DialogInterface.OnClickListener {
	private SpecifiedDayFragment fragment;
	private final DatePicker picker;

	private final EditText text;

	private final Calendar calendar;

	private final int mode;

	private final CheckBox checkBox;

	SaveDateDialogListener(SpecifiedDayFragment f, DatePicker picker, EditText text, Calendar calendar, int mode,
			CheckBox checkBox) {
		this.fragment = f;
		this.picker = picker;
		this.text = text;
		this.calendar = calendar;
		this.mode = mode;
		this.checkBox = checkBox;
	}

	// If the press is ok
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Clearing focus commits any value still being typed into the picker before it is read.
		picker.clearFocus();
		// Year
		int year = picker.getYear();
		// Month (start from 0)
		int month = picker.getMonth();
		// Day
		int day = picker.getDayOfMonth();
		// Generate a date
		Date date = new Date(year - 1900, month, day);

		// Change to string + day and month, day after the display format
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/M/d", Locale.getDefault());
		// The date is local midnight, so a day always formats to the same "yyyy/M/d" key used by
		// the list and the remove loop.
		String namekey = sdf.format(date);
		// Name of the text entered
		SpannableStringBuilder builder = (SpannableStringBuilder) text.getText();
		// Picked date as a calendar
		Calendar inputCal = Calendar.getInstance();
		inputCal.setTime(date);

		// One year calendar
		Calendar calendar2 = Calendar.getInstance();
		calendar2.setTimeInMillis(System.currentTimeMillis());
		calendar2.add(Calendar.YEAR, 1);
		calendar2.set(Calendar.HOUR_OF_DAY, 0);
		calendar2.set(Calendar.MINUTE, 0);
		calendar2.set(Calendar.SECOND, 0);
		calendar2.set(Calendar.MILLISECOND, 0);
		// Accepted range runs from the passed-in calendar to one year after today at 00:00, both
		// ends inclusive. The picked date is also at 00:00, so the same day next year still
		// passes.
		if (calendar.getTimeInMillis() <= inputCal.getTimeInMillis()
				&& calendar2.getTimeInMillis() >= inputCal.getTimeInMillis()) {
			// If the name is blank itself the default appears if you press ok
			String name;
			// A blank name becomes the default label only for a new day. In edit mode it stays
			// empty.
			if ("".equals(builder.toString())) {
				if (mode == 0) {
					name = (String) fragment.getText(R.string.sp_label_specify_day_default_name);
				} else {
					name = "";
				}
			} else {
				name = builder.toString();
			}
			// Done
			if (mode == 0) {
				// From the editing
				fragment.editor = fragment.prefs.edit();
				// Save (day of text)
				fragment.editor.putString(fragment.getNamePrefix() + namekey, name);
				// Save Date (day of logic)
				fragment.editor.putBoolean(fragment.getDayPrefix() + namekey, true);
				// Saved every year whether (every year to do logic)
				fragment.editor.putBoolean(fragment.getEveryYearsPrefix() + namekey, checkBox.isChecked());
				// Save
				fragment.editor.commit();

				// I will reload and display.
				fragment.loadDays();
			} else {
				// Editing an existing day
				fragment.showEditDayDialog(name, date, checkBox.isChecked());
			}
		} else {
			// Want to show error messages
			new AlertDialog.Builder(fragment.getActivity()).setMessage(R.string.sp_label_outofdays_message)
					.setTitle(R.string.sp_label_outofdays_title).setIcon(android.R.drawable.ic_dialog_alert)
					.setPositiveButton("OK", null).show();
		}
		// Notification (ListView) there was a change in the data
		SpecifiedDayFragment.adapter.notifyDataSetChanged();

		// The list is refreshed and alarms recomputed even when the date was rejected.
		Alarms.updateAllalarms(fragment.getActivity(), 1);
	}

}
