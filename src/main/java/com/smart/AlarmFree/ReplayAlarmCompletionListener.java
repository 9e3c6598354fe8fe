/*
 * Loops the alarm sound. When playback completes, the static player is stopped and released, a
 * fresh MediaPlayer replaces it, and the klaxon is asked to play again.
 */
package com.smart.AlarmFree;

import android.media.MediaPlayer;

final class ReplayAlarmCompletionListener implements MediaPlayer.OnCompletionListener {
	
	private AlarmKlaxon klaxon;
	
	ReplayAlarmCompletionListener(AlarmKlaxon klaxon){
		
		this.klaxon = klaxon;
		
	}

	@Override
	public final void onCompletion(MediaPlayer mplayer) {

		if(AlarmKlaxon.mediaPlayer != null){
			AlarmKlaxon.mediaPlayer.stop();
			AlarmKlaxon.mediaPlayer.release();
		}
		
		AlarmKlaxon.mediaPlayer = new MediaPlayer();
		this.klaxon.playAlarm();

	}

}
