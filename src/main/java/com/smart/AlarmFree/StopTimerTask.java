/*
 * Timer task that cancels, purges and clears the klaxon's finishTimer, then calls
 * AlarmMediaState.stop().
 */
package com.smart.AlarmFree;

import java.util.TimerTask;

final class StopTimerTask extends TimerTask {
	
	private AlarmKlaxon klaxon;
	
	StopTimerTask(AlarmKlaxon klaxon){
		
		this.klaxon = klaxon;
		
	}
	
	@Override
	public final void run() {
		
		if(this.klaxon.finishTimer != null){
			this.klaxon.finishTimer.cancel();
			this.klaxon.finishTimer.purge();
			this.klaxon.finishTimer = null;
		}
		
		AlarmMediaState.stop();
		
	}

}
