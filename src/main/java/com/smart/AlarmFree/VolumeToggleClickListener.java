package com.smart.AlarmFree;

import android.view.View;
import android.widget.Button;

/**
 * Play/stop toggle: the playing flag and button text flip even when no player exists.
 */
final class VolumeToggleClickListener implements android.view.View.OnClickListener {
	   private VolumePreference preference;
	   private final Button button;
	   
	   VolumeToggleClickListener(VolumePreference preference, Button button) { this.preference = preference; this.button = button; }
	  @Override
	   public final void onClick( View v ) {

		  if (preference.playing) {
			  button.setText(R.string.play_button_text);
			  preference.playing = false;
			  if (preference.player != null) {
				  if (preference.player.isPlaying()) {
					  // pause() is used, not stop(), and only if currently playing.
					  preference.player.pause();
				  }
			  }
			  
		  } else {
			  button.setText(R.string.stop_button_text);
			  preference.playing = true;
			  if (preference.player != null) {
				  // Playback starts only when not already playing, so a double start is avoided.
				  if (!preference.player.isPlaying()) {
					  VolumePreference.startPlayback(preference);
				  }
				  
			  }
			  
		  }
	   }
}
