package com.smart.AlarmFree;

import android.view.View;
import android.widget.Button;

import java.util.Calendar;

// called when user clicks the Pause button (this button displays text to either Pause or Resume depending on current situation)
final class TimerPauseResumeClickListener implements android.view.View.OnClickListener {
	   /**
	    * Paused state is kept in preferences as remaining milliseconds, not as a flag.
	    */
	   private TimerCountdownActivity activity;
	   private final Button button;
	   TimerPauseResumeClickListener(TimerCountdownActivity activity, Button button) { this.activity = activity; this.button = button; }
	  @Override
	   public final void onClick( View v ) {
		 // we use the existence of the pause time key in preferences to know whether the timer is paused, or not
		  Long timer_pause_time = TimerCountdownActivity.prefs.getLong("timer_pause_time", 0);
		  
		  //if pause time set, we are resuming the timer
		  if (timer_pause_time > 0) {
		          button.setText(activity.getString(R.string.pause_timer));
		          
		          // Timer entries are keyed by alarmId + 10, the same id the delete and dismiss
		          // listeners remove.
		          String timer_id = String.valueOf(TimerCountdownActivity.alarmId + 10);
		          Alarm alarm =  new Alarm(activity, timer_id);
		          //save the new end time from the remaining pause time
		          Calendar now = Calendar.getInstance();
		  		  now.setTimeInMillis(System.currentTimeMillis());
		  		  // New end = now + remaining, e.g. 90000 ms left, resumed at 12:00:00, ends at
		  		  // 12:01:30.
		  		  alarm.saveTime(activity, now.getTimeInMillis() + timer_pause_time, alarm.alarmId);
		  		  
		  		 
		  		 //move to the new end time
		  		 now.setTimeInMillis(now.getTimeInMillis() + timer_pause_time);
		  		  
		  		  
		  		  activity.editor = TimerCountdownActivity.prefs.edit();

		 		 // Only hour and minute are stored here. The seconds of the new end time are kept
		 		 // only in the time saved above.
		 		 activity.editor.putInt("keyHour" + timer_id,  now.getTime().getHours() );
		 		 activity.editor.putInt("keyMinutes" + timer_id,  now.getTime().getMinutes() );
		 		 activity.editor.putString("keylabel" + timer_id, activity.getString(R.string.timer_label) );
		 		 activity.editor.putString("keyID" + timer_id, timer_id);
		 		 activity.editor.putBoolean("keyenable"  + timer_id, true);
		 		 
		 		 // Removing the key is what marks the timer as running again. TimerResumedReceiver
		 		 // only restarts a timer when the key is absent.
		 		 activity.editor.remove( "timer_pause_time" );
		 		 // The edits are committed before setNextAlert and startTimer run.
		 		 activity.editor.commit();

		 		 
		  		  Alarms.setNextAlert(activity, alarm.alarmId);
		  		  
		  		  //start with the updated timer value
		  		  activity.startFinishTimer();
		  		  activity.startTickTimer();
		          
		  } else {
			  // Ticking stops so the display freezes at the paused value.
			  activity.stopFinishTimer();
			  activity.stopTickTimer();
			  button.setText(activity.getString(R.string.resume_timer));
			  
			  activity.editor = TimerCountdownActivity.prefs.edit();
			  activity.editor.putLong("timer_pause_time", 
					  TimerCountdownActivity.prefs.getLong("keyTime" + String.valueOf(TimerCountdownActivity.alarmId + 10),0) - System.currentTimeMillis() );
			  activity.editor.commit();
			  
			  String timer_id = String.valueOf(TimerCountdownActivity.alarmId + 10);
		      // The scheduled alarm is deleted while paused. Resuming rebuilds it from the stored
		      // remaining time.
		      Alarms.deleteAlarm(activity, timer_id);
		      
			//set status bar icon status
	  		Alarms.checkAlarmsforStatusBarIcon(activity);
		  }

	   }
}
