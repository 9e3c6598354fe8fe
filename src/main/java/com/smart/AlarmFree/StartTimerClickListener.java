/*
 * Starts the timer when clicked, passing startTimer the static start time and alarm id that
 * TimerStartScreenActivity currently holds.
 */
package com.smart.AlarmFree;

import android.view.View;

final class StartTimerClickListener implements android.view.View.OnClickListener {
	   private TimerStartScreenActivity activity;
	   StartTimerClickListener(TimerStartScreenActivity activity) { this.activity = activity; }
	  @Override
	   public final void onClick( View v ) {
		  activity.startTimer(TimerStartScreenActivity.timerStartTime, TimerStartScreenActivity.alarmId);
	   }
}
