/*
 * One-shot timer task that stops its own timer, then releases the activity's wake lock if it is
 * still held and clears the field.
 */
package com.smart.AlarmFree;

import java.util.Timer;
import java.util.TimerTask;

final class WakeLockReleaseTask extends TimerTask {
	private final Timer t;
	private AlarmTestActivity activity ;


	WakeLockReleaseTask(final AlarmTestActivity activity, final Timer t){
		this.activity = activity;
		this.t = t;
	}	
	@Override
	public final void run(){		
		t.cancel();
		t.purge();
		if(activity.wakeLock != null && activity.wakeLock.isHeld()){
			try{
				activity.wakeLock.release();
				activity.wakeLock = null;
			}catch(Exception e){
			}
		}
	}

}
