/*
 * Handles the confirm button of a date dialog. It reads the picked day from a DatePicker and
 * checks it against two bounding calendars. If the day is inside them, it clears the other repeat
 * options on the SettingAlarm owner and stores the day and a count taken from a spinner. It then
 * refreshes the repeat summary and calls owner.onRepeatChanged(). Outside the bounds it only shows
 * an alert and leaves the owner as it was.
 */
package com.smart.AlarmFree;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.widget.DatePicker;
import android.widget.Spinner;

import java.util.Calendar;
import java.util.Date;

final class ApplyDateClickListener implements OnClickListener{

	private SettingAlarm owner;
	/**
	 * Held by reference, so the caller's later changes to these calendars are seen when the button
	 * is pressed.
	 */
	private final Calendar tmpCalStart;
	private final Calendar tmpCalEnd;
	private final Spinner datecount;
	private final DatePicker datepicker;
	
	ApplyDateClickListener(SettingAlarm t, DatePicker datepicker, Calendar tmpCalStart, Calendar tmpCalEnd, Spinner datecount) {
		owner = t;
		this.datepicker = datepicker;
		this.tmpCalStart = tmpCalStart;
		this.tmpCalEnd = tmpCalEnd;
		this.datecount = datecount;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Clearing focus commits any value still being typed into the picker before its fields are
		// read.
		datepicker.clearFocus();
		int mSetYear = datepicker.getYear();
		int mSetMonth = datepicker.getMonth();
		int mSetDay = datepicker.getDayOfMonth();
		// Date takes years since 1900 and a zero-based month, which is what getMonth returns; the
		// result is local midnight of the picked day.
		Date mDate = new Date(mSetYear - 1900, mSetMonth, mSetDay);
		Calendar mCal = Calendar.getInstance();
		mCal.setTime(mDate);

		Calendar mTest = Calendar.getInstance();
		mTest.setTime(mDate);
		
		// Range Check
		if ((tmpCalStart.getTimeInMillis() <= mCal.getTimeInMillis()) 
				&& (tmpCalEnd.getTimeInMillis() >= mCal.getTimeInMillis())) {
			// Both bounds are inclusive. Picking a day clears the weekday bits, the toggle and
			// label flags, the single-date fields and extraStart/extraEnd, so only extraMillis and
			// extraCount describe the repeat afterwards.
			owner.daysOfWeek.setDays(0);
			owner.toggleChoice = false;
			owner.labelOption0 = false;
			owner.labelOption1 = false;
			owner.labelOption3 = false;
			owner.labelOption4 = false;
			owner.specifiedPreference.setEnabled(true);
			owner.specifiedPreference.setLayoutResource(owner.enabledLayout);
			owner.dateMillis = 0;
			owner.dateChecked = false;
			owner.extraStart = 0;
			owner.extraEnd = 0;
			// extraMillis keeps the picked day; the count that follows is the spinner position
			// plus two, so position 0 stores 2.
			owner.extraMillis = mCal.getTimeInMillis();
			// Retrieve the date counter
			owner.extraCount = datecount.getSelectedItemPosition() + 2;
			// describe is fed the fields just reset, so the summary shows the new day and count
			// rather than the earlier choice.
			owner.repeatPreference.setSummary(owner.daysOfWeek.describe(owner, owner.toggleChoice, owner.dateMillis, owner.dateChecked, owner.extraMillis, owner.extraCount, owner.extraStart , owner.extraEnd));
			owner.onRepeatChanged();
		} else {
			// Out of range
			new AlertDialog.Builder(owner)
					.setMessage(R.string.setyearalert)
					.setTitle(R.string.alert)
					.setIcon(android.R.drawable.ic_dialog_alert)
					.setPositiveButton("OK", null).show();
		}
	}
}
