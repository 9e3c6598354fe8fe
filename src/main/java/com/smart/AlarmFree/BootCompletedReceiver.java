/*
 * Reschedules alarms after system events while a partial wake lock keeps the CPU awake. Boot
 * clears the "alarm_on_going" flag and always calls Alarms.updateAllalarms with mode 2, then
 * startAllResetTimer. A time zone change does the same, but only when no alarm is ongoing.
 * "alarmreset", a locale change and a package replace use mode 1, under the same ongoing-alarm
 * check. The lock is released 1 s later by WakeLockReleaseTask2.
 */
package com.smart.AlarmFree;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.PowerManager;
import android.preference.PreferenceManager;

import java.util.Timer;

public class BootCompletedReceiver extends BroadcastReceiver {
	PowerManager.WakeLock wakeLock;

	@Override
	public void onReceive(Context context, Intent intent) {
		acquireCpuWakeLock(context);

	
		String action = intent.getAction();
		SharedPreferences preferences = PreferenceManager
				.getDefaultSharedPreferences(context);

		// These branches only log which event arrived; the work follows below.
		if (action.equals(Intent.ACTION_BOOT_COMPLETED)) {
			AppLogger.log(context, "Intent.ACTION_BOOT_COMPLETED");
		} else if (action.equals(Intent.ACTION_TIMEZONE_CHANGED)) {
			AppLogger.log(context, "Intent.ACTION_TIMEZONE_CHANGED");
		} else if (action.equals("alarmreset")) {
			AppLogger.log(context, "Alarms.ALARM_RESET");
		} else if (action.equals(Intent.ACTION_LOCALE_CHANGED)) {
			AppLogger.log(context, "Intent.ACTION_LOCALE_CHANGED");
		} else if (android.os.Build.VERSION.SDK_INT >= 12 && action.equals(Intent.ACTION_MY_PACKAGE_REPLACED)) {
			AppLogger.log(context, "Intent.ACTION_MY_PACKAGE_REPLACED");
		} 

		if (action.equals(Intent.ACTION_TIMEZONE_CHANGED)) {

			if (!preferences.getBoolean("alarm_on_going", false)) {
				Alarms.updateAllalarms(context, 2);
				Alarms.startAllResetTimer(context);
			}
		}

		if (action.equals(Intent.ACTION_BOOT_COMPLETED)) {
			preferences.edit();
			SharedPreferences.Editor editor = preferences.edit();
			// Cleared at boot so that a flag left from before the restart cannot block later
			// rescheduling.
			editor.remove("alarm_on_going");
			editor.commit();

			Alarms.updateAllalarms(context, 2);

			Alarms.startAllResetTimer(context);
		}

		// && binds tighter than ||, so the API check limits only the package-replaced case.
		if (action.equals("alarmreset") || action.equals(Intent.ACTION_LOCALE_CHANGED) || 
				android.os.Build.VERSION.SDK_INT >= 12 && action.equals(Intent.ACTION_MY_PACKAGE_REPLACED)) {
			
			if (!preferences.getBoolean("alarm_on_going", false) ) {	
				Alarms.updateAllalarms(context, 1);
				Alarms.startAllResetTimer(context);	
			}

		}

		releaseCpuLock(context);
	}

		
		private void acquireCpuWakeLock(Context context) {
			if (wakeLock == null) {
				PowerManager pm = (PowerManager) context
						.getSystemService(Context.POWER_SERVICE);
				wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
						"disableLocka");
				wakeLock.acquire();
			}
		}

		/**
		 * Release is deferred 1000 ms through a timer task instead of happening at once.
		 */
		private void releaseCpuLock(Context context) {

			if (wakeLock != null) {
				Timer timer = new Timer();
				WakeLockReleaseTask2 wakeLockReleaseTask = new WakeLockReleaseTask2(this, timer);
				timer.schedule(wakeLockReleaseTask, 1000);
			}

		}


}
