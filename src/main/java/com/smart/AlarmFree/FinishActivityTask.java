/*
 * Timer task that finishes the activity when it runs, from the Timer's own background thread.
 */
package com.smart.AlarmFree;

import java.util.TimerTask;

final class FinishActivityTask extends TimerTask {

	private SnoozeCancelActivity activity;
	
	FinishActivityTask(SnoozeCancelActivity activity){
		
		this.activity = activity;
		
	}
	
	@Override
	public final void run() {
		
		activity.finish();
		
	}

}
