/*
 * Neutral button handler for a settings dialog; it takes no action beyond the dialog closing.
 */
package com.smart.AlarmFree;

import android.content.DialogInterface;

final class SettingsNeutralListener implements DialogInterface.OnClickListener {
	SettingsNeutralListener(SettingsActivity main) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
