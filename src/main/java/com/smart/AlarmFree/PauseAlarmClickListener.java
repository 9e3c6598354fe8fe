/*
 * Pauses the alarm and disables answering, then schedules a ResumeAlarmTask 30 seconds later on a
 * Timer kept in the activity.
 */
package com.smart.AlarmFree;

import android.os.Handler;
import android.view.View;

import java.util.Timer;

final class PauseAlarmClickListener implements View.OnClickListener {

	AlarmTestActivity activity;
	
	PauseAlarmClickListener(AlarmTestActivity activity) {
		this.activity = activity;
	}
	
	@Override
    public final void onClick(View v) {
    	AlarmKlaxon.pauseAlarm();
    	AlarmTestActivity.answerButton.setEnabled(false);
    	activity.answerEnabled = false;
    	// Created on the click's UI thread, so the timer task can post UI work back to that
    	// thread.
    	Handler h = new Handler();
 	   	//resume after 30 seconds
    	activity.snoozeTimer = new Timer();
    	activity.snoozeTimer.schedule(new ResumeAlarmTask(this, h), 30*1000);
	}

}
