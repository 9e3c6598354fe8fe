/*
 * Applies the digits typed in the direct time entry dialog to the alarm's hour and minute. It then
 * refreshes the time summary from them and from all repeat fields.
 */
package com.smart.AlarmFree;

import android.content.DialogInterface;
import android.text.SpannableStringBuilder;
import android.widget.EditText;

final class TimeEntryListener implements DialogInterface.OnClickListener {
	private SetAlarm alarm;

	private final EditText text;

	TimeEntryListener(SetAlarm alarm, EditText text) {
		this.alarm = alarm;
		this.text = text;
	}

	public final void onClick(DialogInterface dialog, int which) {
		String currenTimeString = ((SpannableStringBuilder) text.getText())
				.toString();

		// Three digits mean a one-digit hour, so 730 gives 7:30, while four digits such as 1945
		// give 19:45; no range check is made here.
		if (currenTimeString.length() == 3) {
			alarm.hour = Integer.parseInt(String.valueOf(currenTimeString
					.charAt(0)));
			alarm.minute = Integer.parseInt(currenTimeString.substring(1, 3));
		} else if (currenTimeString.length() == 4) {
			alarm.hour = Integer.parseInt(currenTimeString.substring(0, 2));
			alarm.minute = Integer.parseInt(currenTimeString.substring(2, 4));
		}

		// Other lengths keep the previous hour and minute, but the summary is rebuilt either way.
		alarm.timePref.setSummary(Alarms.formatTime(alarm, alarm.hour,
				alarm.minute, alarm.repeatState,
				alarm.exceptDay1,
				alarm.exceptDay2, alarm.exceptDay3, alarm.exceptDay4,
				alarm.specifyDay, alarm.everyNDays, alarm.everyNDaysRepeat,
				alarm.nthDaysRepeat, alarm.nthWeekdayRepeat,
				alarm.onlySpecifiedDays1, alarm.onlySpecifiedDays2,
				alarm.onlySpecifiedDays3, alarm.onlySpecifiedDays4));
	}
}
