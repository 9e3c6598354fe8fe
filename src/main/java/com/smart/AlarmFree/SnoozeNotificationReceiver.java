/*
 * Reacts to the "cancel_snooze" broadcast for the alarm named in its "alarm_id" extra. If the
 * "keysnoozetimechange" preference is on it opens SnoozeTimeChangeActivity; otherwise stop types 0
 * and 14 stop the alarm at once, and other types open SnoozeCancelActivity for the quiz. Other
 * actions are ignored.
 */
package com.smart.AlarmFree;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.Toast;

public class SnoozeNotificationReceiver extends BroadcastReceiver {
	private NotificationManager notificationManager;

	@Override
	public void onReceive(Context context, Intent intent) {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		if ("cancel_snooze".equals(intent.getAction()) ) {
			Bundle extra = intent.getExtras();
			// getExtras returns null when the broadcast has no extras, so a "cancel_snooze" intent
			// without them fails here.
			String alarmId = (String)extra.get("alarm_id");

			boolean snoozeTimeChange = preferences.getBoolean("keysnoozetimechange", false);
			if (snoozeTimeChange)
			{
				Intent snoozeTimeChangeIntent = new Intent(context.getApplicationContext(), SnoozeTimeChangeActivity.class);
				snoozeTimeChangeIntent.putExtra("alarmid", alarmId);
				// FLAG_ACTIVITY_NEW_TASK is required to start an activity from a receiver's
				// context, which is not an activity.
				snoozeTimeChangeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(snoozeTimeChangeIntent);
			} else {
				String stopButtonType = preferences.getString("keystopbutton" + alarmId, "0");
				// Types 0 and 14 need no challenge, so the alarm is stopped directly here.
				if("0".equals(stopButtonType) || "14".equals(stopButtonType)) {
					//			アラームを停止します。
					Alarms.checkandsetNextAlert(context, alarmId);
					AppLogger.log(context, "alarmID:"+alarmId);

					notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
					// The alarm ID doubles as the notification ID and must parse as an int.
					notificationManager.cancel(Integer.parseInt(alarmId));

					Toast toast = Toast.makeText(context, context.getString(R.string.finishalarm), Toast.LENGTH_LONG);
					ToastManager.show(toast);
					toast.show();

				} else {
					Intent cancelIntent = new Intent(context.getApplicationContext(), SnoozeCancelActivity.class);
					cancelIntent.putExtra("alarmid", alarmId);
					cancelIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(cancelIntent);
				}
			}
		}
	}
}
