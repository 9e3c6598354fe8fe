/*
 * Stops the countdown's finish timer when a pause broadcast arrives, unless the user has already
 * paused the timer.
 */
package com.smart.AlarmFree;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class TimerPausedReceiver extends BroadcastReceiver {
	    private TimerCountdownActivity activity;
	    
	    TimerPausedReceiver(TimerCountdownActivity act) {
	    	activity = act;
	    }
			
	      @Override
	      public final void onReceive(Context context, Intent intent) {
	          // TimerPauseResumeClickListener stores timer_pause_time when it pauses the timer and
	          // removes it on resume, so a value of 0 means the timer is running.
	          Long timer_pause_time = TimerCountdownActivity.prefs.getLong("timer_pause_time", 0);
	          
	          //only pause if the timer is not already paused
	          if (timer_pause_time == 0) {
	        	  activity.stopFinishTimer();
	          }
	        	  
	      }
}
