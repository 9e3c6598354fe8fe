/*
 * When a MediaPlayer finishes playback, calls AlarmMediaState.stop(); the klaxon argument is not
 * kept.
 */
package com.smart.AlarmFree;

import android.media.MediaPlayer;

final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
	
	PlaybackCompletionListener(AlarmKlaxon klaxon){}

	@Override
	public final void onCompletion(MediaPlayer mplayer) {

		AlarmMediaState.stop();

	}

}
