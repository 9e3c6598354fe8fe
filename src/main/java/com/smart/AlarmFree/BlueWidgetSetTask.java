/*
 * Runs once after the Timer delay: stops its own Timer and sets a one-shot AlarmManager alarm for
 * the widget update broadcast.
 */
package com.smart.AlarmFree;

import android.app.AlarmManager;
import android.app.PendingIntent;

import java.util.Timer;
import java.util.TimerTask;

// 立即觸發窗口小部件更新的延遲作業
final class BlueWidgetSetTask extends TimerTask {

	private final Timer timer;
	private final AlarmManager alarmManager;
	private final PendingIntent pendingIntent;

	BlueWidgetSetTask(BlueWidgetSetReceiver selfRef, Timer timer,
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
		// Type 0 is RTC_WAKEUP, and a trigger time of 0 lies in the past, so the alarm fires at
		// once.
		this.alarmManager.set(0, 0L, this.pendingIntent);
	}
}
