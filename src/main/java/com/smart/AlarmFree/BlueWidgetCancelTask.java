/*
 * One-shot task run by BlueWidgetCancelReceiver: it stops the Timer that ran it, so the Timer's
 * thread can end, then cancels the widget update alarm.
 */
package com.smart.AlarmFree;

import android.app.AlarmManager;
import android.app.PendingIntent;

import java.util.Timer;
import java.util.TimerTask;

// 取消窗口小部件更新鬧鐘的延遲作業
final class BlueWidgetCancelTask extends TimerTask {

	private final Timer timer; // 定時器
	private final AlarmManager alarmManager; // 鬧鐘管理器
	private final PendingIntent pendingIntent; // 待處理的意圖

	BlueWidgetCancelTask(BlueWidgetCancelReceiver selfRef, Timer timer,
			AlarmManager alarmManager, PendingIntent pendingIntent) {
		this.timer = timer;
		this.alarmManager = alarmManager;
		this.pendingIntent = pendingIntent;
	}

	// 延遲作業
	@Override
	public final void run() {
		this.timer.cancel();
		this.timer.purge();
		// Cancels any alarm whose PendingIntent matches this one.
		this.alarmManager.cancel(this.pendingIntent);
	}
}
