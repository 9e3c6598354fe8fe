/*
 * Negative button of the delete confirmation; clicking it lets the dialog close without deleting.
 */
package com.smart.AlarmFree;

import android.content.DialogInterface;

final class CancelDeleteListener implements DialogInterface.OnClickListener {
	CancelDeleteListener(DeleteAlarmClickListener parent) {
	}

	public final void onClick(DialogInterface dialog, int which) {
	}
}
