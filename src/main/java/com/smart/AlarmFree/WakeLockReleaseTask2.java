/*
 * Timer task that stops its own Timer, then releases the receiver's wake lock and sets that field
 * to null.
 */
package com.smart.AlarmFree;

import java.util.Timer;
import java.util.TimerTask;

// 延遲結束一個wake lock
final class WakeLockReleaseTask2 extends TimerTask {

	private BootCompletedReceiver receiver2; // 持有wake lock的接收器
	private final Timer timer; // 定時器

	WakeLockReleaseTask2(BootCompletedReceiver receiver,
			Timer timer) { // 建構式
		this.receiver2 = receiver;
		this.timer = timer;
	}

	@Override
	public final void run() {
		this.timer.cancel();
		this.timer.purge();
		// The receiver's wakeLock must still be set when this runs.
		this.receiver2.wakeLock.release();
		this.receiver2.wakeLock = null;
	}
}
