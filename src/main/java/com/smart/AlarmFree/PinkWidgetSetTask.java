/*
 * Runs once after the Timer delay: stops its own Timer, then sets a one-shot AlarmManager alarm
 * that sends the pink widget's update broadcast.
 */
package com.smart.AlarmFree;

import android.app.AlarmManager;
import android.app.PendingIntent;

import java.util.Timer;
import java.util.TimerTask;

// 立即觸發窗口小部件更新的延遲作業
final class PinkWidgetSetTask extends TimerTask {

	private final Timer timer; // 定時器
	private final AlarmManager alarmManager; // 鬧鐘管理器
	private final PendingIntent pendingIntent; // 待處理的意圖

	PinkWidgetSetTask(PinkWidgetSetReceiver selfRef,
			Timer timer, AlarmManager alarmManager,
			PendingIntent pendingIntent) {
		this.timer = timer;
		this.alarmManager = alarmManager;
		this.pendingIntent = pendingIntent;
	}

	// 延遲作業
	@Override
	public final void run() {
		this.timer.cancel();
		this.timer.purge();
		// A trigger time of 0 lies in the past, so the broadcast goes out at once.
		this.alarmManager.set(AlarmManager.RTC_WAKEUP, 0L, this.pendingIntent); // RTC_WAKEUP：依系統時間觸發並喚醒裝置
	}
}
