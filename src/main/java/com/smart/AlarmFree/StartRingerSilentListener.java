/*
 * Switches the device ringer to silent mode when clicked, using the AudioManager system service
 * obtained through the TimerStartScreenActivity.
 */
package com.smart.AlarmFree;

import android.content.Context;
import android.media.AudioManager;
import android.view.View;

final class StartRingerSilentListener implements android.view.View.OnClickListener {
	   private TimerStartScreenActivity activity;
	   StartRingerSilentListener(TimerStartScreenActivity activity) { this.activity = activity; }
	  @Override
	   public final void onClick( View v ) {
		          AudioManager am = (AudioManager)activity.getSystemService(Context.AUDIO_SERVICE);
		          // The ringer mode is a device-wide setting and stays in force after this screen
		          // closes.
		          am.setRingerMode(AudioManager.RINGER_MODE_SILENT);
	   }
}
