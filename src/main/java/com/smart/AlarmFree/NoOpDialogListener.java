/*
 * Dialog button handler that performs no action; the dialog dismisses itself.
 */
package com.smart.AlarmFree;

import android.content.DialogInterface;

final class NoOpDialogListener implements DialogInterface.OnClickListener {
	NoOpDialogListener(SetAlarm setAlarm) {
	}

	public final void onClick(DialogInterface dialog, int which) {
	}
}
