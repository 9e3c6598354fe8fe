/*
 * A click handler with no action, so pressing the button only lets the dialog close as usual.
 */
package com.smart.AlarmFree;

import android.content.DialogInterface;

final class CancelClickListener2 implements DialogInterface.OnClickListener {
	CancelClickListener2(SettingAlarm main) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
