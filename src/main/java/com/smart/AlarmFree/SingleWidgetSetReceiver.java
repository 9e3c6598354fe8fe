/*
 * On any broadcast, builds the single widget's update broadcast with request code 999998. After a
 * one-second Timer delay, SingleWidgetSetTask schedules it in AlarmManager. FLAG_UPDATE_CURRENT
 * refreshes the extras of an existing pending intent that has the same code and an equal intent,
 * instead of creating another.
 */
package com.smart.AlarmFree;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Timer;

final class SingleWidgetSetReceiver extends BroadcastReceiver {

	private SingleWidgetSetReceiver(NextAlarmSingleWidget widget) {}

	SingleWidgetSetReceiver(NextAlarmSingleWidget widget, byte flag) {
		this(widget);
	}

	@Override
	public final void onReceive(Context context, Intent intent) {

		Intent widgetUpdate = NextAlarmSingleWidget.createUpdateIntent(context);
		widgetUpdate.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
		PendingIntent widget = PendingIntent.getBroadcast(
				context.getApplicationContext(), 999998, widgetUpdate,
				PendingIntent.FLAG_UPDATE_CURRENT);

		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

		Timer timer = new Timer();
		timer.schedule(new SingleWidgetSetTask(this, timer, am, widget), 1000);
	}
}
