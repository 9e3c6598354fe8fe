/*
 * OK handler for the lock screen info dialog; it takes no action beyond letting the dialog close.
 */
package com.smart.AlarmFree;

import android.content.DialogInterface;

final class LockScreenInfoListener implements DialogInterface.OnClickListener {
	LockScreenInfoListener(LockScreenChangeListener main) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
