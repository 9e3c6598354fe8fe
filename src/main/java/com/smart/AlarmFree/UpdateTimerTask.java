/*
 * Timer task that posts, on each run, a new CountdownTask to the given Handler. The CountdownTask
 * is built from this task and its stored timer, dialog, view and text. The countdown step
 * therefore runs on the Handler's thread rather than on the Timer thread.
 */
package com.smart.AlarmFree;

import android.app.AlertDialog;
import android.os.Handler;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

final class UpdateTimerTask extends TimerTask {
	AlarmCountdownRunnable owner;
	private final Handler handler;
	private final Timer timer;
	private final AlertDialog dialog;
	private final TextView view;
	private final String text;
	
	UpdateTimerTask(AlarmCountdownRunnable alarmDialogHost, final Handler h, final Timer t, final AlertDialog d, final TextView v, final String te) {
		owner   = alarmDialogHost;
		handler = h;
		timer   = t;
		dialog  = d;
		view    = v;
		text    = te;		
	}
	@Override
	public void run(){
		handler.post(new CountdownTask(this, timer, dialog, view, text));
	}
}
