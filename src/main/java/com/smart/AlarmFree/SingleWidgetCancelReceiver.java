/*
 * On any broadcast, builds a pending broadcast from the single widget's update intent with request
 * code 999998. One second later, on a Timer thread, it removes any AlarmManager alarm that uses
 * it. An equal intent and the same request code yield a matching pending intent, which lets the
 * cancel find that alarm.
 */
package com.smart.AlarmFree;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Timer;

final class SingleWidgetCancelReceiver extends BroadcastReceiver {

	private SingleWidgetCancelReceiver(NextAlarmSingleWidget widget) {}

	SingleWidgetCancelReceiver(NextAlarmSingleWidget widget, byte flag) {
		this(widget);
	}

	@Override
	public final void onReceive(Context context, Intent arg1) {

		Intent widgetUpdate = NextAlarmSingleWidget.createUpdateIntent(context);
		widgetUpdate.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
		PendingIntent widget = PendingIntent.getBroadcast(
				context.getApplicationContext(), 999998, widgetUpdate,
				PendingIntent.FLAG_UPDATE_CURRENT);

		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

		Timer timer = new Timer();
		// The task cancels this Timer after its single run, so the Timer's thread does not linger.
		timer.schedule(new SingleWidgetCancelTask(this, timer, am, widget), 1000);

	}

}
