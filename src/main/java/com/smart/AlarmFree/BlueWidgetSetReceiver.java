/*
 * On any broadcast it receives, waits one second on a new Timer and then has BlueWidgetSetTask
 * schedule the blue widget's update broadcast through AlarmManager. It builds the same
 * PendingIntent as BlueWidgetCancelReceiver, with request code 999996 and FLAG_UPDATE_CURRENT, so
 * one receiver's alarm can be cancelled by the other.
 */
package com.smart.AlarmFree;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Timer;

final class BlueWidgetSetReceiver extends BroadcastReceiver {

	private BlueWidgetSetReceiver(NextAlarmBlueIconWidget widget) {
	}

	BlueWidgetSetReceiver(NextAlarmBlueIconWidget widget, byte b) {
		this(widget);
	}

	// 收到廣播一秒後，立即觸發窗口小部件的更新
	@Override
	public final void onReceive(Context context, Intent intent) { // onReceive收到通知後的行為
		Intent updateIntent = NextAlarmBlueIconWidget
				.buildUpdateIntent(context); // 窗口小部件的更新意圖
		updateIntent.setAction("android.appwidget.action.APPWIDGET_UPDATE");
		PendingIntent pendingIntent = PendingIntent.getBroadcast(
				context.getApplicationContext(), 999996, updateIntent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager alarmManager = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		Timer timer = new Timer();
		timer.schedule(new BlueWidgetSetTask(this, timer,
				alarmManager, pendingIntent), 1000L);
	}

}
