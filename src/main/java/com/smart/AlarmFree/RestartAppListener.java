/*
 * On click, kills the app's own process, ending everything running in it.
 */
package com.smart.AlarmFree;

import android.content.DialogInterface;

final class RestartAppListener implements DialogInterface.OnClickListener {
	RestartAppListener(SettingsActivity main) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// プロセスを終了
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}
