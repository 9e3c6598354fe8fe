/*
 * Receives the alarm broadcast, holds a partial wake lock, and forwards the "alarmid" extra to the
 * LaunchAlarm service. A ReleaseWakeLockTask frees the lock after 3 s, which keeps the CPU awake
 * while the service starts.
 */
package com.smart.AlarmFree;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import java.util.Timer;

public class AlarmReceiver extends BroadcastReceiver {
	PowerManager.WakeLock wakeLock;  

	@Override
	public void onReceive(Context context, Intent intent) {
		final Context appContext = context.getApplicationContext(); 

		// A lock is created and acquired only while this receiver instance holds none.
		if (wakeLock == null) {
			PowerManager pm = (PowerManager) appContext
					.getSystemService(Context.POWER_SERVICE);
			wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
					"disableLocka");
			wakeLock.acquire();
		}

		String alarmid = (String) intent.getExtras().get("alarmid");

		Intent launchIntent = new Intent(context.getApplicationContext(),
				LaunchAlarm.class);
		launchIntent.putExtra("alarmid", alarmid);
		context.startService(launchIntent);

		Timer releaseWakeLockTimer = new Timer();
		ReleaseWakeLockTask releaseWakeLockTask = new ReleaseWakeLockTask(this,releaseWakeLockTimer);
		releaseWakeLockTimer.schedule(releaseWakeLockTask, 3000);

	}


}
