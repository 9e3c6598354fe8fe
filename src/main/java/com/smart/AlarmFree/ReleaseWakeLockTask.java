/*
 * Timer task that stops its own timer and then releases the receiver's wake lock once, if one is
 * still held.
 */
package com.smart.AlarmFree;

import java.util.Timer;
import java.util.TimerTask;

final class ReleaseWakeLockTask extends TimerTask {

	private final Timer timer;
	private AlarmReceiver receiver;
	
	ReleaseWakeLockTask(AlarmReceiver receiver, Timer timer){
		
		this.receiver = receiver;
		this.timer = timer;
		
	}
	
	@Override
	public final void run() {
		
		this.timer.cancel();
		this.timer.purge();
		
		if(this.receiver.wakeLock != null){
			this.receiver.wakeLock.release();
			// Clearing the field makes a later run, or other code checking it, skip a second
			// release.
			this.receiver.wakeLock = null;
		}
	
	}

}
