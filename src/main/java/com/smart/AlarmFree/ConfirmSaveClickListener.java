/*
 * Runs the save once the user presses OK on the first-alarm notice from SaveAlarmClickListener. It
 * clears the notice flag, then prepares and builds the alarm. It schedules the alarm and shows the
 * next-alarm toast unless the id is 11 or 12, then closes the screen.
 */
package com.smart.AlarmFree;

import android.content.DialogInterface;

final class ConfirmSaveClickListener implements DialogInterface.OnClickListener {
	private SaveAlarmClickListener owner;

	ConfirmSaveClickListener(SaveAlarmClickListener owner) {

		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, final int whichButton) {
		owner.setAlarm.prefsEditor = owner.setAlarm.prefs.edit();
		// Removing the flag keeps the notice from appearing on later saves.
		owner.setAlarm.prefsEditor.remove("keyfirstalarmset");
		owner.setAlarm.prefsEditor.commit();
		SetAlarm.prepareAlarm(owner.setAlarm, owner.setAlarm.alarmId);
		Alarm alarm = new Alarm(owner.setAlarm, owner.setAlarm.alarmId);
		if (Integer.parseInt(owner.setAlarm.alarmId) != 11
				&& Integer.parseInt(owner.setAlarm.alarmId) != 12) {
			Alarms.setAlarm(owner.setAlarm, alarm);
			SetAlarm.showNextAlarmToast(owner.setAlarm, alarm.hour,
					alarm.minutes, alarm.repeat, alarm);
		}
		owner.setAlarm.finish();
	}
}
