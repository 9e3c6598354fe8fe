/*
 * Ends the countdown screen when the finish timer fires, by cancelling and clearing
 * activity.finishTimer and then finishing the activity.
 */
package com.smart.AlarmFree;

import java.util.TimerTask;

final class TimerExpiryTask extends TimerTask {
    private TimerCountdownActivity activity;
    TimerExpiryTask(TimerCountdownActivity activity) { this.activity = activity; }
	public final void run() {
		
			// When finishTimer is already null, the task does nothing.
			if (activity.finishTimer != null) {
	            activity.finishTimer.cancel();
	            activity.finishTimer.purge();
	            activity.finishTimer = null;
	            activity.finish();
	        }
	}
}
