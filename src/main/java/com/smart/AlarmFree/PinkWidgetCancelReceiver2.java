/*
 * On any broadcast, builds a pending broadcast from the pink icon widget's update intent with
 * request code 999999. One second later, on a Timer thread, it removes any AlarmManager alarm that
 * uses that pending intent. An equal intent and the same request code yield a matching pending
 * intent, which is what lets the cancel find the alarm.
 */
package com.smart.AlarmFree;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Timer;

final class PinkWidgetCancelReceiver2 extends BroadcastReceiver {

	private PinkWidgetCancelReceiver2(NextAlarmSinglePinkIconWidget widget) {}

	PinkWidgetCancelReceiver2(NextAlarmSinglePinkIconWidget widget, byte flag) {
		this(widget);
	}

	@Override
	public final void onReceive(Context context, Intent intent) {

		Intent widgetUpdate = NextAlarmSinglePinkIconWidget
				.createUpdateIntent(context);
		widgetUpdate.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
		PendingIntent widget = PendingIntent.getBroadcast(
				context.getApplicationContext(), 999999, widgetUpdate,
				PendingIntent.FLAG_UPDATE_CURRENT);

		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

		Timer timer = new Timer();
		// The task cancels this Timer after its single run, so the Timer's thread does not linger.
		timer.schedule(new PinkWidgetCancelTask2(this, timer, am, widget), 1000);
	}

}
