/*
 * Calls AlarmMediaState.stop() when playback completes; the klaxon argument is ignored.
 */
package com.smart.AlarmFree;

import android.media.MediaPlayer;

final class StopOnCompletionListener implements MediaPlayer.OnCompletionListener {
	
	StopOnCompletionListener(AlarmKlaxon klaxon){}

	@Override
	public final void onCompletion(MediaPlayer mp) {
		
		AlarmMediaState.stop();
		
	}

}
