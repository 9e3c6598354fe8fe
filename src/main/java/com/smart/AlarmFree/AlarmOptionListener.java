/*
 * Applies the sound choice picked in a dialog to the alarm slot given by position, dispatching on
 * the chosen row to SetAlarm helpers.
 */
package com.smart.AlarmFree;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Environment;

/**
 * Which sound option has been selected.
 */
final class AlarmOptionListener implements DialogInterface.OnClickListener {
	private SetAlarm alarm;
	private final int position;

	AlarmOptionListener(SetAlarm alarm, int position) {
		this.alarm = alarm;
		this.position = position;
	}

	public final void onClick(DialogInterface dialog, int which) {
		// Rows 0 to 2 pass sound type codes 1 to 3 for the same position.
		if (which == 0) {
			SetAlarm.applySoundType(alarm, position, 1);
		} else if (which == 1) {
			SetAlarm.applySoundType(alarm, position, 2);
		} else if (which == 2) {
			SetAlarm.applySoundType(alarm, position, 3);
		} else if (which == 3) {
			// If SD card exists, try and pick an existing alarm file.
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				SetAlarm.pickSoundFile(alarm, position);
			} else {
				// Without mounted external storage no file is picked; an alert is shown and
				// nothing changes.
				new AlertDialog.Builder(alarm)
						.setTitle(R.string.alarm_prefs_error_no_sd_card_title)
						.setIcon(android.R.drawable.ic_dialog_alert)
						.setMessage(R.string.alarm_prefs_error_no_sd_card_text)
						.setPositiveButton("OK", null).show();
			}
		} else if (which == 4) {
			// Rows 4 to 8 shift position by 3, 4, 2, 5 and 6 respectively, so with position 10,
			// row 6 passes 12.
			SetAlarm.applyRingtoneChoice(alarm, position + 3);
		} else if (which == 5) {
			SetAlarm.applyRingtoneChoice(alarm, position + 4);
		} else if (which == 6) {
			SetAlarm.applyRingtoneChoice(alarm, position + 2);
		} else if (which == 7) {
			SetAlarm.applyRingtoneChoice(alarm, position + 5);
		} else if (which == 8) {
			SetAlarm.applyRingtoneChoice(alarm, position + 6);
		} else {
			// Any other row, including indexes past 8, falls back to the default choice.
			SetAlarm.applyDefaultChoice(alarm, position);
		}

	}

}
