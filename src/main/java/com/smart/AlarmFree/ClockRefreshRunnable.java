/*
 * Runs the clock's time update when executed from the handler the time-zone receiver posts it to.
 */
package com.smart.AlarmFree;

final class ClockRefreshRunnable implements Runnable {

	private TimeZoneReceiver receiver;

	ClockRefreshRunnable(TimeZoneReceiver timeZoneReceiver) {
		receiver = timeZoneReceiver;
	}

	@Override
	public final void run() {
		receiver.clock.updateTime();
	}
}
