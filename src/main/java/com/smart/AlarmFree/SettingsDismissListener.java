/*
 * Dismiss button handler for a settings dialog with an empty body; clicking only closes the
 * dialog.
 */
package com.smart.AlarmFree;

import android.content.DialogInterface;

final class SettingsDismissListener implements DialogInterface.OnClickListener {
	SettingsDismissListener(SettingsActivity main) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
