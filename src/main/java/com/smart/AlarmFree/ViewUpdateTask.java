/*
 * On each timer tick, posts a ProgressTextUpdater for the text view to the handler, so the update
 * runs on the handler's thread rather than the timer thread.
 */
package com.smart.AlarmFree;

import android.os.Handler;
import android.widget.TextView;

import java.util.TimerTask;

final class ViewUpdateTask extends TimerTask {
	private final Handler handler;
	private final TextView textView;
	ViewUpdateTask(final AlarmTestActivity activity, final Handler handler, final TextView textView){
		this.handler = handler;
		this.textView = textView;
	}

	@Override
	public final void run(){
		handler.post(new ProgressTextUpdater(this, textView));
	}

}
