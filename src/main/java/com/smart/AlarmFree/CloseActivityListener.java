/*
 * Finishes the SetAlarm activity when the dialog button it is attached to is clicked.
 */
package com.smart.AlarmFree;

import android.content.DialogInterface;

 final class CloseActivityListener implements DialogInterface.OnClickListener {
	CloseActivityListener(SetAlarm alarm) {
		this.alarm = alarm;
	}

	private SetAlarm alarm;

	public final void onClick(DialogInterface dialog, int which) {
		alarm.finish();
	}

}
