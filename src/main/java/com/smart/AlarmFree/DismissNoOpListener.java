/*
 * Dialog button handler that does nothing; the dialog closes on its own after the click.
 */
package com.smart.AlarmFree;

import android.content.DialogInterface;

final class DismissNoOpListener implements DialogInterface.OnClickListener {
	DismissNoOpListener(SetAlarm alarm) {
	}

	public final void onClick(DialogInterface dialog, int which) {
	}
}
