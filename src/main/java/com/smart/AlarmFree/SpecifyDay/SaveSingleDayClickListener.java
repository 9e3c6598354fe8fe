/*
 * Saves the single-day edit dialog. If the picked date formats to the same key as the day being
 * edited, only its name and every-year flag are rewritten, with no range check. Otherwise the new
 * date must lie between today's midnight and midnight one year ahead. If it does, the three old
 * keys are removed and three new ones written in one commit; if not, an error dialog appears.
 * Adapter and alarm refresh follow on every path.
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

final class SaveSingleDayClickListener implements DialogInterface.OnClickListener{

	private SpecifiedDayforGingerbread1 owner;
	private final EditText noteText;
	private final DatePicker datePicker;
	/**
	 * dateStr is the yyyy/M/d key of the day being edited; it is compared as text with the newly
	 * picked day.
	 */
	private final String dateStr;
	private final CheckBox repeatCheck;

	SaveSingleDayClickListener(SpecifiedDayforGingerbread1 activity, 
			DatePicker datePicker, EditText noteText,
			String dateStr, CheckBox repeatCheck){

		this.owner = activity;
		this.datePicker = datePicker;
		this.noteText = noteText;
		this.dateStr = dateStr;
		this.repeatCheck = repeatCheck;

	}

	public final void onClick(DialogInterface dialog, int whichButton){
		datePicker.clearFocus();
		int year = datePicker.getYear();
		int month = datePicker.getMonth();
		int date2 = datePicker.getDayOfMonth();
		Date date = new Date(year - 1900, month, date2);
		// Uses the same unpadded pattern as the stored keys, so equal days give equal strings.
		java.text.DateFormat formatter2 = new SimpleDateFormat("yyyy/M/d", Locale.getDefault());
		String newDateStr = formatter2.format(date);
		SpannableStringBuilder text = (SpannableStringBuilder) noteText.getText();

		Calendar today = Calendar.getInstance();
		today.setTimeInMillis(System.currentTimeMillis());
		today.set(Calendar.HOUR_OF_DAY, 0);
		today.set(Calendar.MINUTE, 0);
		today.set(Calendar.SECOND, 0);
		today.set(Calendar.MILLISECOND, 0);

		java.util.Calendar cal = java.util.Calendar.getInstance();
		cal.setTime(date);

		Calendar maxday = Calendar.getInstance();
		maxday.setTimeInMillis(System.currentTimeMillis());
		maxday.add(Calendar.YEAR, 1);
		maxday.set(Calendar.HOUR_OF_DAY, 0);
		maxday.set(Calendar.MINUTE, 0);
		maxday.set(Calendar.SECOND, 0);
		maxday.set(Calendar.MILLISECOND, 0);

		// On the same day, the day flag is left as stored and loadSpecifiedDays is not called, so
		// a past day can still be renamed.
		if(dateStr.equals(newDateStr)){
			String note = "".equals(text.toString()) ? (String) owner.getText(R.string.unnamed) : text.toString();

			owner.prefsEditor = owner.prefs.edit();

			owner.prefsEditor.putString(owner.getNamePrefix() + newDateStr, note);
			owner.prefsEditor.putBoolean(owner.getEveryYearsPrefix() + newDateStr, repeatCheck.isChecked());


			owner.prefsEditor.commit();
		}
		else if(today.getTimeInMillis() > cal.getTimeInMillis()
				|| maxday.getTimeInMillis() < cal.getTimeInMillis()){
			// The picked day is before today or after the one-year limit, so nothing is changed.
			new AlertDialog.Builder(owner)
			.setMessage(R.string.sp_range_error_message)
			.setTitle(R.string.error)
			.setIcon(android.R.drawable.ic_dialog_alert)
			.setPositiveButton("OK", null)
			.show();
		}
		else{

			String note = "".equals(text.toString()) ? (String) owner.getText(R.string.unnamed) : text.toString();

			owner.prefsEditor = owner.prefs.edit();

			// Removals and puts share one editor and are committed together, moving the entry from
			// the old key to the new one.
			owner.prefsEditor.remove(owner.getNamePrefix() + dateStr);
			owner.prefsEditor.remove(owner.getDayPrefix() + dateStr);
			owner.prefsEditor.remove(owner.getEveryYearsPrefix() + dateStr);

			owner.prefsEditor.putString(owner.getNamePrefix() + newDateStr, note);
			owner.prefsEditor.putBoolean(owner.getDayPrefix() + newDateStr, true);
			owner.prefsEditor.putBoolean(owner.getEveryYearsPrefix() + newDateStr, repeatCheck.isChecked());


			owner.prefsEditor.commit();

			owner.loadSpecifiedDays();
		}

		// Runs after every branch, the error branch included.
		SpecifiedDayforGingerbread1.dayAdapter.notifyDataSetChanged();
		Alarms.updateAllalarms(owner, 1);
	}
}
