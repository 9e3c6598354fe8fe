/*
 * Backs up preferences to a folder named after the full app title at the root of external storage,
 * but only while that storage is mounted. Otherwise it shows the storage-unavailable message.
 */
package com.smart.AlarmFree;

import android.content.DialogInterface;
import android.os.Environment;

import java.io.File;

final class StorageDirectoryListener implements DialogInterface.OnClickListener {

	private SettingsActivity activity;

	StorageDirectoryListener(SettingsActivity owner) {
		activity = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			activity.settingsFile = new File(Environment.getExternalStorageDirectory(), activity.getString(R.string.app_title_full));
			// mkdirs also creates any missing parent folders. Its result is not checked, so a
			// folder that already exists is simply reused.
			activity.settingsFile.mkdirs();
			SettingsActivity.backupPreferences(activity, activity.settingsFile.getPath());
		} else
			SettingsActivity.showStorageUnavailable(activity);
	}
}
