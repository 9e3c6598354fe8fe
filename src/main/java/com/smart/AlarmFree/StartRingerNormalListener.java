/*
 * Switches the device ringer to vibrate mode when clicked, using the AudioManager system service
 * obtained through the TimerStartScreenActivity.
 */
package com.smart.AlarmFree;

import android.content.Context;
import android.media.AudioManager;
import android.view.View;

final class StartRingerNormalListener implements android.view.View.OnClickListener {
	   private TimerStartScreenActivity activity;
	   StartRingerNormalListener(TimerStartScreenActivity activity) { this.activity = activity; }
	  @Override
	   public final void onClick( View v ) {
		          AudioManager am = (AudioManager)activity.getSystemService(Context.AUDIO_SERVICE);
		          // The ringer mode is a device-wide setting and stays in force after this screen
		          // closes.
		          am.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
		         
	   }
}
