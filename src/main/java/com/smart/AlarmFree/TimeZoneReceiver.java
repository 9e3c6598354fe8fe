/*
 * Broadcast receiver for a DigitalClock: on each broadcast it may refresh the clock's calendar and
 * then posts a ClockRefreshRunnable to the clock's handler, so the update runs on that handler's
 * thread.
 */
package com.smart.AlarmFree;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

final class TimeZoneReceiver extends BroadcastReceiver {

	DigitalClock clock;

	TimeZoneReceiver(DigitalClock digitalclock) {
		clock = digitalclock;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		// Only a live clock replaces its calendar on a time-zone change; Calendar.getInstance
		// picks up the new default zone. A clock fixed to an alarm time keeps its own calendar.
		if (clock.live && intent.getAction().equals(Intent.ACTION_TIMEZONE_CHANGED)) {
			clock.calendar = Calendar.getInstance();
		}
		// The refresh is posted for every broadcast this receiver gets, not only time-zone
		// changes.
		clock.handler.post(new ClockRefreshRunnable(this));
	}
}
