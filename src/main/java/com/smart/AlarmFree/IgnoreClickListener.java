/*
 * Dialog button handler with an empty body; the click only closes the dialog.
 */
package com.smart.AlarmFree;

import android.content.DialogInterface;

final class IgnoreClickListener implements DialogInterface.OnClickListener {
	IgnoreClickListener(SetAlarm alarm) {
	}

	public final void onClick(DialogInterface dialog, int which) {
	}
}
