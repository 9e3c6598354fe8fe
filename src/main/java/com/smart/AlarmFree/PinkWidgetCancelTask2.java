/*
 * One-shot timer task that shuts down its own Timer and then cancels the AlarmManager alarm for
 * the given pending intent.
 */
package com.smart.AlarmFree;

import android.app.AlarmManager;
import android.app.PendingIntent;

import java.util.Timer;
import java.util.TimerTask;

/**
 * タイマーを停止し、ウィジェット更新の予約をキャンセルするタイマータスク<br />
 */
final class PinkWidgetCancelTask2 extends TimerTask {

	private final Timer timer;
	private final AlarmManager alarmManager;
	private final PendingIntent pendingIntent;

	PinkWidgetCancelTask2(PinkWidgetCancelReceiver2 pinkWidgetCancelReceiver2,
			Timer timer, AlarmManager am, PendingIntent widget) {

		this.timer = timer;
		this.alarmManager = am;
		this.pendingIntent = widget;
	}

	@Override
	public final void run() {

		// Cancelling from inside the task makes this run the last one and lets the Timer thread
		// end; purge drops cancelled entries.
		timer.cancel();
		timer.purge();

		alarmManager.cancel(pendingIntent);
	}

}
