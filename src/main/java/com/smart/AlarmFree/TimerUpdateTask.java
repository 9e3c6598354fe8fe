/*
 * A timer tick that runs on the Timer's thread and posts a TimerDisplayUpdater to
 * activity.handler, so that the view is updated on the handler's thread.
 */
package com.smart.AlarmFree;

import java.util.TimerTask;

final class TimerUpdateTask extends TimerTask {
	TimerCountdownActivity activity;
	TimerUpdateTask(TimerCountdownActivity activity) { this.activity = activity; }
	public final void run() {
	        activity.handler.post(new TimerDisplayUpdater(this));
	}
}
