package com.smart.AlarmFree;

import android.content.DialogInterface;

final class ResetConfirmClickListener implements DialogInterface.OnClickListener  {
	
	private SettingAlarm alarm;

	ResetConfirmClickListener(SettingAlarm settingAlarm) {
		alarm = settingAlarm;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Acts only when which is 1. toggleChoice is set before onRepeatChanged() and is also
		// passed to the summary format.
		if(which == 1) {
			alarm.toggleChoice = true;
			alarm.onRepeatChanged();
		    alarm.repeatPreference.setSummary(alarm.daysOfWeek.describe(alarm, alarm.toggleChoice, alarm.dateMillis, alarm.dateChecked, alarm.extraMillis, alarm.extraCount, alarm.extraStart, alarm.extraEnd));
		}
	}

}
