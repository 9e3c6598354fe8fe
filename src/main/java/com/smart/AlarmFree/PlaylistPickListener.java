/*
 * Starts the picker for the row chosen in the playlist dialog. The alarm slot and the choice are
 * encoded into the request code that SetAlarm later receives.
 */
package com.smart.AlarmFree;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

/**
 * Which playlist has been selected
 */
final class PlaylistPickListener implements DialogInterface.OnClickListener {
	private SetAlarm alarm;
	/**
	 * Base request code for this alarm slot; each row adds its own offset.
	 */
	private final int position;

	PlaylistPickListener(SetAlarm alarm, int position) {
		this.alarm = alarm;
		this.position = position;
	}

	public final void onClick(DialogInterface dialog, int item) {

		// Rows 0 to 4 open ChoosePlayList with offsets 7, 8, 9, 102 and 6, and also put the same
		// code in the chooseplaylist extra; for position 10, row 3 uses 112.
		if (item == 0) {
			Intent intent = new Intent(alarm.getApplicationContext(),
					ChoosePlayList.class);
			intent.putExtra("chooseplaylist", position + 7);
			alarm.startActivityForResult(
					intent, position + 7);
		} else if (item == 1) {
			Intent intent = new Intent(alarm.getApplicationContext(),
					ChoosePlayList.class);

			intent.putExtra("chooseplaylist", position + 8);
			alarm.startActivityForResult(
					intent, position + 8);
		} else if (item == 2) {
			Intent intent = new Intent(alarm.getApplicationContext(),
					ChoosePlayList.class);
			intent.putExtra("chooseplaylist", position + 9);
			alarm.startActivityForResult(
					intent, position + 9);
		} else if (item == 3) {
			Intent intent = new Intent(alarm.getApplicationContext(),
					ChoosePlayList.class);
			intent.putExtra("chooseplaylist", position + 102);
			alarm.startActivityForResult(
					intent, position + 102);
		} else if (item == 4) {
			Intent intent = new Intent(alarm.getApplicationContext(),
					ChoosePlayList.class);
			intent.putExtra("chooseplaylist", position + 6);
			alarm.startActivityForResult(intent, position + 6);
		} else {

			// Any other row asks any app to supply an audio file, and the result returns under
			// position plus 1.
			try {
				// Browse for file
				Intent intent = new Intent(
						"android.intent.action.GET_CONTENT");
				intent.setType("audio/*");
				intent
						.putExtra("arg1",
								"prefscreen3: arg1 = from code");
				alarm.startActivityForResult(
						intent, position + 1);
			} catch (Exception e) {

				// startActivityForResult throws when no activity handles GET_CONTENT, so the
				// failure is shown as an alert.
				new AlertDialog.Builder(alarm)
						.setTitle(
								R.string.playfilenotfound)
						.setIcon(android.R.drawable.ic_dialog_alert)
						.setMessage(
								R.string.file_browser_activity_not_found)
						.setPositiveButton("OK", null).show();
			}

		}
	}

}
