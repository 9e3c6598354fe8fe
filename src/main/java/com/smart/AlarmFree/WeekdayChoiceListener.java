/*
 * Mirrors each weekday tick into the alarm's working selectedDays; it leaves daysOfWeek alone, and
 * ApplyChoiceListener is where selectedDays is copied into it.
 */
package com.smart.AlarmFree;

import android.content.DialogInterface;

final class WeekdayChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
	private SettingAlarm alarm;

	WeekdayChoiceListener(SettingAlarm main) {
		this.alarm = main;
	}

	@Override
	public final void onClick(DialogInterface dialog, int whichButton, boolean isChecked) {
		alarm.selectedDays.setDayEnabled(whichButton, isChecked);
	}
}
