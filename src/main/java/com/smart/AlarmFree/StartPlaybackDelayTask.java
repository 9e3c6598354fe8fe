/*
 * Timer task that first cancels, purges and clears the klaxon's delayTimer, then starts the shared
 * static MediaPlayer.
 */
package com.smart.AlarmFree;

import java.util.TimerTask;

final class StartPlaybackDelayTask extends TimerTask {
	
	private AlarmKlaxon klaxon;
	
	StartPlaybackDelayTask(AlarmKlaxon klaxon){
		
		this.klaxon = klaxon;
		
	}

	@Override
	public final void run() {

		if(this.klaxon.delayTimer != null){
			this.klaxon.delayTimer.cancel();
			this.klaxon.delayTimer.purge();
			// Nulling the field lets later code see that no delay is pending.
			this.klaxon.delayTimer = null;
		}
		AlarmKlaxon.mediaPlayer.start();
		
	}

}
