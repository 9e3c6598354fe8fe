/*
 * Deletes the alarm being edited once the user confirms, reaching the activity through the
 * DeleteAlarmClickListener that opened the dialog.
 */
package com.smart.AlarmFree;

import android.app.Activity;
import android.content.DialogInterface;

final class ConfirmDeleteListener implements DialogInterface.OnClickListener {
	private DeleteAlarmClickListener parent;

	ConfirmDeleteListener(DeleteAlarmClickListener parent) {
		this.parent = parent;
	}

	public final void onClick(DialogInterface dialog, int which) {
		Alarms.deleteAlarm(this.parent.alarm, this.parent.alarm.alarmId);
		// The status bar check runs after the delete, and RESULT_OK is set before finish so that
		// the caller receives it.
		Alarms.checkAlarmsforStatusBarIcon(this.parent.alarm);
		this.parent.alarm.setResult(Activity.RESULT_OK);
		
		this.parent.alarm.finish();
	}
}
