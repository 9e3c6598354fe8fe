/*
 * Runs on the Timer thread once the pause delay ends. It cancels and clears the activity's timer,
 * resumes the alarm, posts UiUpdateTask through the UI-thread Handler and re-enables answering.
 */
package com.smart.AlarmFree;

import android.os.Handler;

import java.util.TimerTask;

final class ResumeAlarmTask extends TimerTask {
	
	private PauseAlarmClickListener p;
	  private final Handler handler;
	  ResumeAlarmTask(PauseAlarmClickListener p, Handler h) {
		  this.p = p;
		  handler = h;
	  }

	  @Override
	  public final void run() {
		  if ( p.activity.snoozeTimer != null )
 		  {
 			   p.activity.snoozeTimer.cancel();
 			   p.activity.snoozeTimer.purge();
 			   p.activity.snoozeTimer = null;
 		  }
			  
		  AlarmKlaxon.resumeAlarm(p.activity);
		  handler.post(new UiUpdateTask(this));
		  p.activity.answerEnabled  = true;
	  }
}
