/*
 * Receives a broadcast and, one second later on a Timer thread, cancels the AlarmManager alarm
 * that delivers the blue widget's update broadcast. The PendingIntent is rebuilt with the same
 * update intent, action and request code 999996 that BlueWidgetSetReceiver uses, so
 * AlarmManager.cancel matches the alarm that receiver set.
 */
package com.smart.AlarmFree;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Timer;

// 收到廣播一秒後，取消藍色窗口小部件的更新鬧鐘
final class BlueWidgetCancelReceiver extends BroadcastReceiver {

	private BlueWidgetCancelReceiver(NextAlarmBlueIconWidget widget) {
	}

	BlueWidgetCancelReceiver(NextAlarmBlueIconWidget widget, byte b) {
		this(widget);
	}

	@Override
	public final void onReceive(Context context, Intent intent) { // onReceive收到通知後的操作
		Intent updateIntent = NextAlarmBlueIconWidget
				.buildUpdateIntent(context); // 窗口小部件的更新意圖
		updateIntent.setAction("android.appwidget.action.APPWIDGET_UPDATE");
		PendingIntent pendingIntent = PendingIntent.getBroadcast(
				context.getApplicationContext(), 999996, updateIntent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager alarmManager = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		// 設定延遲作業
		Timer timer = new Timer();
		// Each broadcast creates its own Timer, and the task stops that Timer itself once it has
		// run.
		timer.schedule(new BlueWidgetCancelTask(this, timer, alarmManager,
				pendingIntent), 1000L); // Timer.schedule（TimerTask作業、long延時）在指定的delay後所要執行的任務
	}
}
