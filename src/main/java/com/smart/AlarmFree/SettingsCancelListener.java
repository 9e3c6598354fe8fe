/*
 * Cancel button handler for a settings dialog; it performs no action, so the dialog just closes.
 */
package com.smart.AlarmFree;

import android.content.DialogInterface;

final class SettingsCancelListener implements DialogInterface.OnClickListener {
	SettingsCancelListener(SettingsActivity main) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
