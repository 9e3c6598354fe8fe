/*
 * Cancel handler for the group name dialog; it does nothing, so the typed name is not stored.
 */
package com.smart.AlarmFree;

import android.content.DialogInterface;

final class GroupNameCancelListener implements DialogInterface.OnClickListener {
	GroupNameCancelListener(SettingsActivity main) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
