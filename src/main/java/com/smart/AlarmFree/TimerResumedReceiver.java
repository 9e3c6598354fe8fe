/*
 * Restarts the countdown's finish timer when a resume broadcast arrives.
 */
package com.smart.AlarmFree;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class TimerResumedReceiver extends BroadcastReceiver {
	    private TimerCountdownActivity activity;
	    
	    TimerResumedReceiver(TimerCountdownActivity act) {
	    	activity = act;
	    }
			
	      @Override
	      public final void onReceive(Context context, Intent intent) {
	    	  Long timer_pause_time = TimerCountdownActivity.prefs.getLong("timer_pause_time", 0);
	          
	          // A non-zero timer_pause_time means the user paused the timer, so it stays stopped
	          // until the pause button resumes it.
	          if (timer_pause_time == 0) {
	        	  activity.startFinishTimer();
	          }
	        	
	      }
}
