/*
 * Routes a row chosen in the sound dialog to a method on SettingAlarm. Rows 0 to 2 call
 * chooseSystemSound with kinds 1, 2 and 3. Row 3 picks from external storage. Rows 4 to 8 call
 * chooseSound with base plus an offset. Any other row calls chooseOtherSound.
 */
package com.smart.AlarmFree;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Environment;

final class SoundChoiceClickListener implements DialogInterface.OnClickListener  {

	private SettingAlarm alarm;
	
	/**
	 * Offsets for rows 4 to 8 are 3, 4, 2, 5 and 6, e.g. base 200 with row 6 gives
	 * chooseSound(202).
	 */
	private final int base;
	
	SoundChoiceClickListener(SettingAlarm settingAlarm, int baseCode) {
		alarm = settingAlarm;
		base = baseCode;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
        // Row 3 goes on only when external storage is exactly MEDIA_MOUNTED. Any other state, such
        // as unmounted or mounted read-only, shows a no-SD-card alert instead.
        if(which == 0)
        	alarm.chooseSystemSound(base, 1);
        else if(which == 1)
        	alarm.chooseSystemSound(base, 2);
        else if(which == 2)
        	alarm.chooseSystemSound(base, 3);
        else if(which == 3)
        	if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
        		alarm.chooseSdCardSound(base);
        	else
        		new AlertDialog.Builder(alarm)
                    .setTitle(R.string.setting_no_sdcard)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setMessage(R.string.setting_no_sdcard_message)
                    .setPositiveButton("OK", null)
                    .show();
        else if(which == 4)
        	alarm.chooseSound(base + 3);
        else if(which == 5)
        	alarm.chooseSound(base + 4);
        else if(which == 6)
        	alarm.chooseSound(base + 2);
        else if(which == 7)
        	alarm.chooseSound(base + 5);
        else if(which == 8)
        	alarm.chooseSound(base + 6);
        else
        	alarm.chooseOtherSound(base);
	}

}
