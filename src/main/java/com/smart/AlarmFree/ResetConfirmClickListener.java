package com.smart.AlarmFree;

import android.content.DialogInterface;

final class ResetConfirmClickListener implements DialogInterface.OnClickListener  {
	
	private SettingAlarm alarm;

	ResetConfirmClickListener(SettingAlarm settingAlarm) {
		alarm = settingAlarm;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Acts only when which is 1. resetDone is set before reset() and is also passed to the
		// summary format.
		if(which == 1) {
			alarm.resetDone = true;
			alarm.reset();
		    alarm.summaryPreference.setSummary(alarm.summaryFormatter.format(alarm, alarm.resetDone, alarm.firstPart, alarm.secondPart, alarm.thirdPart, alarm.fourthPart, alarm.fifthPart, alarm.sixthPart));
		}
	}

}
