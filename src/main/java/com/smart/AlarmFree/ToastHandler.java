/*
 * Shows each message's obj as a long Toast over the activity. The obj must be a String or null, or
 * the cast throws. Messages sent from other threads are shown on the thread whose looper the
 * handler is bound to.
 */
package com.smart.AlarmFree;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class ToastHandler extends Handler {

	private AlarmTestActivity activity;
	
	ToastHandler(AlarmTestActivity activity){
	
		this.activity = activity;
		
	}
	
	@Override
	public final void handleMessage(Message msg){
		
		Toast toast = Toast.makeText(this.activity, (String) msg.obj, Toast.LENGTH_LONG);
		toast.show();
		
	}
	
}
