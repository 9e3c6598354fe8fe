/*
 * Applies a weekday selection confirmed in a dialog to the alarm being edited. It clears the date
 * and interval fields and copies the working selectedDays into daysOfWeek. It then picks the two
 * label options and refreshes the repeat summary. Finally it decides whether the specified-keys
 * setting stays editable before notifying the alarm through onRepeatChanged.
 */
package com.smart.AlarmFree;

import android.content.DialogInterface;

final class ApplyChoiceListener implements DialogInterface.OnClickListener {
	private SettingAlarm alarm;
	private final boolean option0;
	private final boolean option1;

	ApplyChoiceListener(SettingAlarm main, boolean option0, boolean option1) {
		this.alarm = main;
		this.option0 = option0;
		this.option1 = option1;
	}

	@Override
	public final void onClick(DialogInterface dialog, int whichButton) {
		alarm.dateMillis = 0;
		alarm.extraMillis = 0;
		alarm.extraCount = 0;
		alarm.extraStart = 0;
		alarm.extraEnd = 0;
		alarm.daysOfWeek.copyFrom(alarm.selectedDays);
		alarm.toggleChoice = false;
		// A days value of 127 is the one SettingAlarmOptionListener sets for its daily option; for
		// that value both label options are cleared whatever the dialog passed in.
		if (alarm.daysOfWeek.getDays() == 127) {
			alarm.labelOption0 = false;
			alarm.labelOption1 = false;
		} else {
			alarm.labelOption0 = option0;
			alarm.labelOption1 = option1;
		}
		alarm.labelOption3 = false;
		alarm.labelOption4 = false;
		alarm.repeatPreference.setSummary(alarm.daysOfWeek.describe(alarm, alarm.toggleChoice, alarm.dateMillis, alarm.dateChecked, alarm.extraMillis, alarm.extraCount, alarm.extraStart, alarm.extraEnd));
		// With no days, or with either label option on, the specified-keys preference is disabled
		// and its four flags are cleared before applyDaysOfWeek; otherwise it gets the normal
		// layout back.
		if (alarm.daysOfWeek.getDays() == 0 || alarm.labelOption0 == true || alarm.labelOption1 == true) {
			alarm.specifiedPreference.setEnabled(false);
			alarm.specifiedPreference.setLayoutResource(R.layout.miselement);
			alarm.specified = false;
			alarm.specified2 = false;
			alarm.specified3 = false;
			alarm.specified4 = false;
			alarm.specifiedPreference.setSummary(alarm.getSpecifiedSummary());
			alarm.applyDaysOfWeek(alarm.daysOfWeek);
		} else {
			alarm.specifiedPreference.setEnabled(true);
			alarm.specifiedPreference.setLayoutResource(alarm.enabledLayout);
		}
		alarm.onRepeatChanged();
	}
}
