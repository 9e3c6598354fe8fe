/*
 * On click, restores preferences through SettingsActivity.restorePreferences when external storage
 * is mounted. If it is not mounted, it shows the storage-unavailable message instead.
 */
package com.smart.AlarmFree;

import android.content.DialogInterface;
import android.os.Environment;

final class StorageFallbackListener implements DialogInterface.OnClickListener {

	private SettingsActivity activity;

	StorageFallbackListener(SettingsActivity owner) {
		activity = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state))
			SettingsActivity.restorePreferences(activity);
		else
			SettingsActivity.showStorageUnavailable(activity);
	}
}
