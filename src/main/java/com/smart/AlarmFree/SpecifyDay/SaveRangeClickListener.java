/*
 * Saves a span of consecutive special days when the range dialog is confirmed. The picked date is
 * the last day of the span. It must lie between startCalendar and midnight one year ahead, and
 * must not be earlier than endCalendar, which supplies the first day; otherwise an error dialog is
 * shown. On success each day in the span gets a name, a day flag and an every-year flag, all
 * committed at once. The list adapter and alarms are refreshed on every path.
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

final class SaveRangeClickListener implements DialogInterface.OnClickListener{

	private SpecifiedDayforGingerbread1 owner;
	private final EditText noteText;
	private final DatePicker datePicker;
	/**
	 * The save loop advances endCalendar day by day, so after a save the caller's instance ends
	 * one day past the picked date.
	 */
	private final Calendar startCalendar, endCalendar;
	private final CheckBox repeatCheck;

	SaveRangeClickListener(SpecifiedDayforGingerbread1 activity, 
			DatePicker datePicker, EditText noteText,
			Calendar startCalendar, Calendar endCalendar, CheckBox repeatCheck){

		this.owner = activity;
		this.datePicker = datePicker;
		this.noteText = noteText;
		this.startCalendar = startCalendar;
		this.endCalendar = endCalendar;
		this.repeatCheck = repeatCheck;

	}

	public final void onClick(DialogInterface dialog, int whichButton){
		// Clearing focus lets the picker take in a value still being typed before its fields are
		// read.
		datePicker.clearFocus();
		int year = datePicker.getYear();
		int month = datePicker.getMonth();
		int date2 = datePicker.getDayOfMonth();
		// Deprecated constructor: year minus 1900, zero-based month, result at local midnight.
		Date date = new Date(year - 1900, month, date2);
		SpannableStringBuilder text = (SpannableStringBuilder) noteText.getText();

		Calendar cal = Calendar.getInstance();

		cal.setTime(date);

		Calendar maxday = Calendar.getInstance();
		maxday.setTimeInMillis(System.currentTimeMillis());
		maxday.add(Calendar.YEAR, 1);
		maxday.set(Calendar.HOUR_OF_DAY, 0);
		maxday.set(Calendar.MINUTE, 0);
		maxday.set(Calendar.SECOND, 0);
		maxday.set(Calendar.MILLISECOND, 0);

		Calendar cal2 = Calendar.getInstance();
		cal2.setTime(date);

		// A pick outside the window shows the first error; a value equal to either bound is
		// accepted.
		if(startCalendar.getTimeInMillis() > cal.getTimeInMillis()
				|| maxday.getTimeInMillis() < cal.getTimeInMillis()){
			new AlertDialog.Builder(owner)
			.setMessage(R.string.sp_range_error_message)
			.setTitle(R.string.error)
			.setIcon(android.R.drawable.ic_dialog_alert)
			.setPositiveButton("OK", null)
			.show();
		}
		else if(endCalendar.getTimeInMillis() > cal2.getTimeInMillis()){
			// Second check: the range's first day lies after its last.
			new AlertDialog.Builder(owner)
			.setMessage(R.string.sp_range_error_message2)
			.setTitle(R.string.error)
			.setIcon(android.R.drawable.ic_dialog_alert)
			.setPositiveButton("OK", null)
			.show();
		}
		else{

			// A blank note is stored as the unnamed string resource.
			String note = "".equals(text.toString()) ? (String) owner.getText(R.string.unnamed) : text.toString();

			owner.prefsEditor = owner.prefs.edit();

			// store every day from endCalendar up to the picked date
			do{
				// The do-while writes at least one day. For example, with the first day at
				// midnight and the last two days later, it writes three days; the fourth advance
				// passes cal2 and the loop stops.
				Date d = endCalendar.getTime();
				final java.text.DateFormat formatter2 = new SimpleDateFormat("yyyy/M/d", Locale.getDefault());
				final String dateStr = formatter2.format(d);

				owner.prefsEditor.putString(owner.getNamePrefix() + dateStr, note);
				owner.prefsEditor.putBoolean(owner.getDayPrefix() + dateStr, true);
				owner.prefsEditor.putBoolean(owner.getEveryYearsPrefix() + dateStr, repeatCheck.isChecked());


				endCalendar.add(Calendar.DAY_OF_YEAR, 1);

			} while(endCalendar.getTimeInMillis() <= cal2.getTimeInMillis());	

			owner.prefsEditor.commit();

			owner.loadSpecifiedDays();

		}

		// Reached on both error paths too, so the adapter and alarms are refreshed even when
		// nothing was saved.
		SpecifiedDayforGingerbread1.dayAdapter.notifyDataSetChanged();
		Alarms.updateAllalarms(owner, 1);
	}
}
