/*
 * Switches the device ringer to silent mode when clicked, using the AudioManager system service
 * obtained through the TimerCountdownActivity.
 */
package com.smart.AlarmFree;

import android.content.Context;
import android.media.AudioManager;
import android.view.View;

final class RingerSilentClickListener implements android.view.View.OnClickListener {
	   private TimerCountdownActivity activity;
	   RingerSilentClickListener(TimerCountdownActivity activity) { this.activity = activity; }
	  @Override
	   public final void onClick( View v ) {
		          AudioManager am = (AudioManager)activity.getSystemService(Context.AUDIO_SERVICE);
		          // The ringer mode is a device-wide setting and stays in force after this screen
		          // closes.
		          am.setRingerMode(AudioManager.RINGER_MODE_SILENT);
	   }
}
