/*
 * Saves the alarm being edited when the save button is clicked. If the keyfirstalarmset flag is
 * set and the default locale is Japan, a notice comes first and ConfirmSaveClickListener saves on
 * OK. Otherwise the alarm is prepared, built, and scheduled with a next-alarm toast unless its id
 * is 11 or 12. The screen then finishes.
 */
package com.smart.AlarmFree;

import android.app.AlertDialog;
import android.view.View;

import java.util.Locale;

final class SaveAlarmClickListener implements View.OnClickListener {
	/**
	 * Left package-visible so ConfirmSaveClickListener can reach the screen.
	 */
	SetAlarm setAlarm;

	SaveAlarmClickListener(SetAlarm setAlarm) {

		this.setAlarm = setAlarm;
	}

	@Override
	public final void onClick(View button) {
		// Both conditions must hold; otherwise the save runs with no dialog.
		if (setAlarm.prefs.getBoolean("keyfirstalarmset", false) == true
				&& Locale.JAPAN.equals(Locale.getDefault())) {
			new AlertDialog.Builder(setAlarm)
					.setTitle(R.string.firstalarminformation)
					.setMessage(R.string.firstalarmmessage)
					.setIcon(android.R.drawable.ic_dialog_info)
					.setPositiveButton(R.string.share_ok,
							new ConfirmSaveClickListener(this)).show();

		} else {
			SetAlarm.prepareAlarm(setAlarm, setAlarm.alarmId);
			Alarm alarm = new Alarm(setAlarm, setAlarm.alarmId);
			// alarmId must be numeric text, or parseInt throws.
			if (Integer.parseInt(setAlarm.alarmId) != 11
					&& Integer.parseInt(setAlarm.alarmId) != 12) {
				Alarms.setAlarm(setAlarm, alarm);
				SetAlarm.showNextAlarmToast(setAlarm, alarm.hour,
						alarm.minutes, alarm.repeat, alarm);
			}
			setAlarm.finish();
		}
	}
}
