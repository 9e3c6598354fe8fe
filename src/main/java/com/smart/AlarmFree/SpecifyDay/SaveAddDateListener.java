/*
 * Handles OK in a dialog that pairs a date picker with a name field and a check box. The picked
 * day must lie between the given calendar's time and midnight one year from now. In mode 0 a valid
 * day is written to the owner's shared preferences under three prefixed keys, and the day list is
 * reloaded. In other modes the name, the date and the check state go to owner.showEditDialog
 * instead. Afterwards the static day adapter is refreshed and all alarms are updated, whether the
 * day was valid or not.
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

/**
 * OK handler of the add-date dialog of the Gingerbread screens (twin of SaveDateDialogListener).
 * Mode 0 saves the picked day; any other mode passes the values on to the range dialog.
 */
final class SaveAddDateListener implements DialogInterface.OnClickListener {
	private SpecifiedDayforGingerbread1 owner;
	private final DatePicker picker;
	private final EditText text;
	private final Calendar calendar;
	private final int mode;
	private final CheckBox checkBox;

	SaveAddDateListener(SpecifiedDayforGingerbread1 activity, DatePicker picker, EditText text, Calendar calendar,
			int mode, CheckBox checkBox) {
		this.owner = activity;
		this.picker = picker;
		this.text = text;
		this.calendar = calendar;
		this.mode = mode;
		this.checkBox = checkBox;
	}

	public final void onClick(DialogInterface dialog, int whichButton) {
		// Clears focus first so a value still being typed into the picker is committed before the
		// year, month and day are read.
		picker.clearFocus();
		int year = picker.getYear();
		int month = picker.getMonth();
		int day = picker.getDayOfMonth();
		Date date = new Date(year - 1900, month, day);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/M/d", Locale.getDefault());
		// This string is the key suffix shared by the three preferences below. Month and day get
		// no leading zeros, so month 3, day 5 formats as year/3/5.
		String namekey = sdf.format(date);
		SpannableStringBuilder builder = (SpannableStringBuilder) text.getText();
		Calendar inputCal = Calendar.getInstance();
		inputCal.setTime(date);

		// The upper bound is the midnight that starts the same calendar day one year ahead.
		// inputCal is also at midnight, so a day exactly one year ahead passes and the day after
		// it fails.
		Calendar maxday = Calendar.getInstance();
		maxday.setTimeInMillis(System.currentTimeMillis());
		maxday.add(Calendar.YEAR, 1);
		maxday.set(Calendar.HOUR_OF_DAY, 0);
		maxday.set(Calendar.MINUTE, 0);
		maxday.set(Calendar.SECOND, 0);
		maxday.set(Calendar.MILLISECOND, 0);
		// The lower bound is the calendar handed in by the owner, and it is inclusive.
		if (calendar.getTimeInMillis() <= inputCal.getTimeInMillis()
				&& maxday.getTimeInMillis() >= inputCal.getTimeInMillis()) {
			String name;
			// An empty name becomes the unnamed string only when saving; the edit dialog receives
			// an empty string.
			if ("".equals(builder.toString())) {
				if (mode == 0) {
					name = (String) owner.getText(R.string.unnamed);
				} else {
					name = "";
				}
			} else {
				name = builder.toString();
			}
			if (mode == 0) {
				owner.prefsEditor = owner.prefs.edit();
				owner.prefsEditor.putString(owner.getNamePrefix() + namekey, name);
				owner.prefsEditor.putBoolean(owner.getDayPrefix() + namekey, true);
				owner.prefsEditor.putBoolean(owner.getEveryYearsPrefix() + namekey, checkBox.isChecked());
				owner.prefsEditor.commit();
				owner.loadSpecifiedDays();
			} else {
				owner.showEditDialog(name, date, checkBox.isChecked());
			}
		} else {
			new AlertDialog.Builder(owner)
			.setMessage(R.string.sp_range_error_message)
			.setTitle(R.string.error)
			.setIcon(android.R.drawable.ic_dialog_alert)
			.setPositiveButton("OK", null)
			.show();
		}
		// This runs on both branches, so an out-of-range pick still refreshes the list and
		// recomputes the alarms.
		SpecifiedDayforGingerbread1.dayAdapter.notifyDataSetChanged();
		Alarms.updateAllalarms(owner, 1);
	}
}
