/*
 * Watches a content source and, on any change, makes the clock re-read its date format and redraw
 * its time.
 */
package com.smart.AlarmFree;

import android.database.ContentObserver;
import android.os.Handler;

final class TimeFormatObserver extends ContentObserver {

	private DigitalClock clock;

	public TimeFormatObserver(DigitalClock digitalClock) {
		// new Handler() binds to the current thread's Looper, so this observer must be created on
		// a thread that has one, such as the UI thread.
		super(new Handler());
		clock = digitalClock;
	}

	@Override
	public final void onChange(boolean selfChange) {
		clock.setDateFormat();
		clock.updateTime();
	}
}
