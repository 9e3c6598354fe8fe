/*
 * One-shot timer task that ends its own Timer, then registers the widget update broadcast as a
 * wakeup alarm.
 */
package com.smart.AlarmFree;

import android.app.AlarmManager;
import android.app.PendingIntent;

import java.util.Timer;
import java.util.TimerTask;

final class PinkWidgetSetTask2 extends TimerTask {

	private final Timer timer;
	private final AlarmManager alarmManager;
	private final PendingIntent pendingIntent;

	PinkWidgetSetTask2(PinkWidgetSetReceiver2 pinkWidgetSetReceiver2,
			Timer timer, AlarmManager am, PendingIntent widget) {

		this.timer = timer;
		this.alarmManager = am;
		this.pendingIntent = widget;
	}

	@Override
	public final void run() {

		timer.cancel();
		timer.purge();

		// A trigger time of 0 is already in the past, so AlarmManager delivers the broadcast at
		// once, waking the device if needed.
		alarmManager.set(AlarmManager.RTC_WAKEUP, 0, pendingIntent);

	}

}
