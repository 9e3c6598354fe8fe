/*
 * Toggles a sound preview for a VolumePreference. Each click flips preference.previewing and swaps
 * the button between play and stop text, pausing playback or calling startPreview as needed.
 */
package com.smart.AlarmFree;

import android.view.View;
import android.widget.Button;

final class VolumeToggleClickListener implements android.view.View.OnClickListener {
	   private VolumePreference preference;
	   private final Button button;
	   
	   VolumeToggleClickListener(VolumePreference preference, Button button) { this.preference = preference; this.button = button; }
	  @Override
	   public final void onClick( View v ) {

		  if (preference.previewing) {
			  button.setText(R.string.play_button_text);
			  preference.previewing = false;
			  // When mediaPlayer is null, only the flag and the button text change, and nothing is
			  // paused.
			  if (preference.mediaPlayer != null) {
				  if (preference.mediaPlayer.isPlaying()) {
					  preference.mediaPlayer.pause();
				  }
			  }
			  
		  } else {
			  button.setText(R.string.stop_button_text);
			  preference.previewing = true;
			  if (preference.mediaPlayer != null) {
				  // startPreview is called only when nothing is playing, so playback that is
				  // already running is not started again.
				  if (!preference.mediaPlayer.isPlaying()) {
					  preference.startPreview();
				  }
				  // startPreview clears previewing when the sound cannot be played.
				  if (!preference.previewing) {
					  button.setText(R.string.play_button_text);
				  }
				  
			  }
			  
		  }
	   }
}
