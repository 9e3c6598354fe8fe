/*
 * On any broadcast, builds the pink icon widget's update broadcast with request code 999999. After
 * a one-second Timer delay, PinkWidgetSetTask2 schedules it in AlarmManager. FLAG_UPDATE_CURRENT
 * refreshes the extras of an existing pending intent that has the same code and an equal intent,
 * rather than creating a second one.
 */
package com.smart.AlarmFree;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Timer;

final class PinkWidgetSetReceiver2 extends BroadcastReceiver {

	private PinkWidgetSetReceiver2(NextAlarmSinglePinkIconWidget widget) {}

	PinkWidgetSetReceiver2(NextAlarmSinglePinkIconWidget widget, byte flag) {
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
		timer.schedule(new PinkWidgetSetTask2(this, timer, am, widget), 1000);

	}

}
