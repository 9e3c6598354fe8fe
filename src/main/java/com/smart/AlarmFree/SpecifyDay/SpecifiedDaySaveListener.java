/*
 * Handles OK in the single-date edit dialog. It reads the picked date, formats it as the yyyy/M/d
 * key suffix and compares it with the date being edited. An unchanged date only rewrites the name
 * and every-year flag. A new date within one year ahead moves the entry to new keys. Any other
 * date shows a warning and stores nothing. Every branch then refreshes the shared adapter and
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

final class SpecifiedDaySaveListener implements DialogInterface.OnClickListener {
	private SpecifiedDayFragment activity;
	private final DatePicker datePicker;
	private final EditText nameText;
	private final String originalDate;
	private final CheckBox weekdayCheckBox;
	
	SpecifiedDaySaveListener(SpecifiedDayFragment parentActivity, DatePicker picker, EditText name, String date, CheckBox weekdayCheckBox) {
		activity = parentActivity;
		this.datePicker = picker;
		this.nameText = name;
		this.originalDate = date;
		this.weekdayCheckBox = weekdayCheckBox;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Clearing focus makes the picker commit a value still being typed in one of its fields
		// before the getters read it.
		datePicker.clearFocus();
		int year = datePicker.getYear();
		int month = datePicker.getMonth();
		int dayOfMonth = datePicker.getDayOfMonth();
		Date d = new Date(year-1900, month, dayOfMonth);
		// Keys use unpadded fields, e.g. 2012/3/5, the same pattern the list loader builds its
		// keys with.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/M/d", Locale.getDefault());
		String date = sdf.format(d);
		
		
		SpannableStringBuilder ssb = (SpannableStringBuilder)nameText.getText();
		Calendar today = Calendar.getInstance();
		today.setTimeInMillis(System.currentTimeMillis());
		today.set(Calendar.HOUR_OF_DAY, 0);
		today.set(Calendar.MINUTE, 0);
		today.set(Calendar.SECOND, 0);
		today.set(Calendar.MILLISECOND, 0);
		
		Calendar dateCal = Calendar.getInstance();
		dateCal.setTime(d);
		// Upper bound: the same date next year at midnight; today at midnight is the lower bound.
		Calendar uptoCal = Calendar.getInstance();
		uptoCal.setTimeInMillis(System.currentTimeMillis());
		uptoCal.add(Calendar.YEAR, 1);
		uptoCal.set(Calendar.HOUR_OF_DAY, 0);
		uptoCal.set(Calendar.MINUTE, 0);
		uptoCal.set(Calendar.SECOND, 0);
		uptoCal.set(Calendar.MILLISECOND, 0);
		// Only the name and every-year flag are rewritten here; the day flag stays as stored and
		// the list is not reloaded.
		if(originalDate.equals(date)) {	// 日付を変えていない場合
			String name;
			if("".equals(ssb.toString())) {
				name = (String)activity.getText(R.string.unknown);
			}else {
				name = ssb.toString();
			}
			activity.editor = activity.prefs.edit();
			activity.editor.putString(activity.getNamePrefix()+date, name);
			activity.editor.putBoolean(activity.getEveryYearsPrefix()+date, weekdayCheckBox.isChecked());
			activity.editor.commit();			
		}else if(today.getTimeInMillis() <= dateCal.getTimeInMillis() && uptoCal.getTimeInMillis() >= dateCal.getTimeInMillis() ) {
			String name;
			if("".equals(ssb.toString())) {
				name = (String)activity.getText(R.string.unknown);
			}else {
				name = ssb.toString();
			}
			activity.editor = activity.prefs.edit();
			
			// The old keys are removed and the new ones written in the same commit, so the entry
			// moves instead of being duplicated.
			activity.editor.remove(activity.getNamePrefix()+originalDate);
			activity.editor.remove(activity.getDayPrefix()+originalDate);
			activity.editor.remove(activity.getEveryYearsPrefix()+originalDate);
			
			activity.editor.putString(activity.getNamePrefix()+date, name);
			activity.editor.putBoolean(activity.getDayPrefix()+date, true);
			activity.editor.putBoolean(activity.getEveryYearsPrefix()+date, weekdayCheckBox.isChecked());
			activity.editor.commit();
			activity.loadDays();			
		}else {
	    	new AlertDialog.Builder(activity.getActivity())
	    	.setMessage(R.string.oneyrmsg)
	    	.setTitle(R.string.oneyr)
	    	.setIcon(android.R.drawable.ic_dialog_alert)
	        .setPositiveButton("OK", null)
	        .show();
		}
		SpecifiedDayFragment.adapter.notifyDataSetChanged();
		Alarms.updateAllalarms(activity.getActivity(), 1);
	}
}
