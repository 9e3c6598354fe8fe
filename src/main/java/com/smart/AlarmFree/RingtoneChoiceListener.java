/*
 * Maps a sound-choice list on the multi-alarm screen to SetMultiAlarms calls keyed by baseCode.
 * Items 0 to 2 set sound types 1 to 3, and item 3 picks a file only when external storage is
 * mounted. Items 4 to 8 pass baseCode plus an offset to selectSoundSource, and any other item
 * opens the ringtone picker.
 */
package com.smart.AlarmFree;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Environment;

final class RingtoneChoiceListener implements DialogInterface.OnClickListener {

	final private int baseCode;
	private SetMultiAlarms alarms;

	RingtoneChoiceListener(SetMultiAlarms a, final int baseCode) {
		this.alarms = a;
		this.baseCode = baseCode;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int item) {
		if (item == 0) {
			alarms.setSoundType(baseCode, 1);
		} else if (item == 1) {
			alarms.setSoundType(baseCode, 2);
		} else if (item == 2) {
			alarms.setSoundType(baseCode, 3);
		} else if (item == 3) {
			// SD card
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				alarms.pickSoundFile(baseCode);
			} else {
				new AlertDialog.Builder(alarms).setTitle(R.string.sdcard_warning_title)
						.setIcon(android.R.drawable.ic_dialog_alert).setMessage(R.string.sdcard_warning_text)
						.setPositiveButton("OK", null).show();
			}
		} else if (item == 4) {
			// The offsets are not in item order: items 4 to 8 add 3, 4, 2, 5 and 6, so with a
			// baseCode of 20, item 6 passes 22.
			alarms.selectSoundSource(baseCode + 3);
		} else if (item == 5) {
			alarms.selectSoundSource(baseCode + 4);
		} else if (item == 6) {
			alarms.selectSoundSource(baseCode + 2);
		} else if (item == 7) {
			alarms.selectSoundSource(baseCode + 5);
		} else if (item == 8) {
			alarms.selectSoundSource(baseCode + 6);
		} else {
			alarms.pickRingtone(baseCode);
		}
	}
}
