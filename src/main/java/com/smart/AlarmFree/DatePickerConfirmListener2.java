/*
 * Confirms a one-off date chosen in a date picker for the alarm being edited. If the date lies
 * between minDate and maxDate inclusive, it clears every repeat, interval and label option and
 * stores the date and the all-day checkbox state. It then refreshes the summaries and calls
 * onRepeatChanged. Without the checkbox it also asks, through ConfirmRepeatClick, how the one-time
 * toggle should behave. A date out of range only shows an error dialog and changes nothing.
 */
package com.smart.AlarmFree;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;

final class DatePickerConfirmListener2 implements DialogInterface.OnClickListener {
	final SettingAlarm alarm;
	private final DatePicker picker;
	private final Calendar minDate;
	private final Calendar maxDate;
	private final CheckBox allDayBox;

	DatePickerConfirmListener2(SettingAlarm main, DatePicker picker, Calendar minDate, Calendar maxDate, CheckBox allDayBox) {
		this.alarm = main;
		this.picker = picker;
		this.minDate = minDate;
		this.maxDate = maxDate;
		this.allDayBox = allDayBox;
	}

	@Override
	public final void onClick(DialogInterface dialog, int whichButton) {
		// Clearing focus first lets a value still being typed into the picker's fields count
		// before the fields are read.
		picker.clearFocus();
		int nextYear = picker.getYear();
		int nextMonth = picker.getMonth();
		int nextDate = picker.getDayOfMonth();

		// The Date constructor takes years since 1900 and a zero-based month, so a picker year Y
		// becomes Y - 1900 while the picker's zero-based month passes straight through; the time
		// is local midnight.
		Date nextOn = new Date(nextYear - 1900, nextMonth, nextDate);
		Calendar nextOnCal = Calendar.getInstance();
		nextOnCal.setTime(nextOn);
		Calendar nowCal = Calendar.getInstance();
		nowCal.setTime(nextOn);

		// Both bounds are inclusive and compared in milliseconds, so the chosen midnight itself
		// must fall within them.
		if ((minDate.getTimeInMillis() <= nextOnCal.getTimeInMillis())
				&& (maxDate.getTimeInMillis() >= nextOnCal.getTimeInMillis())) {
			alarm.extraMillis = 0;
			alarm.extraCount = 0;
			alarm.daysOfWeek.setDays(0);
			alarm.toggleChoice = false;
			alarm.extraStart = 0;
			alarm.extraEnd = 0;
			alarm.labelOption0 = false;
			alarm.labelOption1 = false;
			alarm.labelOption3 = false;
			alarm.labelOption4 = false;
			alarm.specifiedPreference.setEnabled(false);
			alarm.specifiedPreference.setLayoutResource(R.layout.miselement);
			alarm.specified = false;
			alarm.specified2 = false;
			alarm.specified3 = false;
			alarm.specified4 = false;
			alarm.specifiedPreference.setSummary(alarm.getSpecifiedSummary());
			alarm.dateMillis = nextOnCal.getTimeInMillis();
			alarm.dateChecked = allDayBox.isChecked();
			alarm.repeatPreference.setSummary(alarm.daysOfWeek.describe(alarm, alarm.toggleChoice, alarm.dateMillis, alarm.dateChecked, alarm.extraMillis, alarm.extraCount, alarm.extraStart, alarm.extraEnd));
			alarm.onRepeatChanged();

			if (! alarm.dateChecked) {
				String[] labels = {alarm.getString(R.string.trigger_onetime_toggle_turn_on), alarm.getString(R.string.trigger_onetime_toggle_turn_off)};
				new AlertDialog.Builder(alarm).setTitle(R.string.trigger_onetime_option_toggle).setItems(labels, new ConfirmRepeatClick(this)).show();
			}

		} else {
			new AlertDialog.Builder(alarm).setMessage(R.string.date_range_error_text).setTitle(R.string.date_range_error_title).setIcon(android.R.drawable.ic_dialog_alert)
					.setPositiveButton("OK", null).show();
		}
	}
}
