/*
 * Click handler with no action; the dialog just closes when its button is pressed.
 */
package com.smart.AlarmFree;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnClickListener {
	DismissListener(SettingAlarm main) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
