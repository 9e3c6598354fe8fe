/*
 * Forwards the stop button click to TimerCountdownActivity.stopTimer and keeps no state beyond the
 * activity.
 */
package com.smart.AlarmFree;

import android.view.View;

final class TimerStopClickListener implements android.view.View.OnClickListener {
	   private TimerCountdownActivity activity;
	   TimerStopClickListener(TimerCountdownActivity activity) { this.activity = activity; }
	  @Override
	   public final void onClick( View v ) {
		          activity.stopTimer();

	   }
}
