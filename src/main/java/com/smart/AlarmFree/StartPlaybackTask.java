/*
 * Timer task that tears down and clears the klaxon's delayTimer, then starts the static
 * MediaPlayer, which must already be prepared.
 */
package com.smart.AlarmFree;

import java.util.TimerTask;

final class StartPlaybackTask extends TimerTask {
	
	private AlarmKlaxon klaxon;
	
	StartPlaybackTask(AlarmKlaxon klaxon){
		
		this.klaxon = klaxon;
		
	}

	@Override
	public final void run() {

		if(this.klaxon.delayTimer != null){
			this.klaxon.delayTimer.cancel();
			this.klaxon.delayTimer.purge();
			this.klaxon.delayTimer = null;
		}
		AlarmKlaxon.mediaPlayer.start();
		
	}

}
