/*
 * Handler for a settings dialog's ignore choice; it does nothing, so the stored settings stay
 * unchanged.
 */
package com.smart.AlarmFree;

import android.content.DialogInterface;

final class SettingsIgnoreListener implements DialogInterface.OnClickListener {
	SettingsIgnoreListener(SettingsActivity main) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
