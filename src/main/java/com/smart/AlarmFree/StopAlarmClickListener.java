/*
 * Dialog button listener that calls stopAlarm() on the activity whichever button is pressed.
 */
package com.smart.AlarmFree;

import android.content.DialogInterface;

final class StopAlarmClickListener implements DialogInterface.OnClickListener {
	
	private AlarmTestActivity activity;
	
	StopAlarmClickListener(AlarmTestActivity activity){
		
		this.activity = activity;
		
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		
		activity.stopAlarm();

	}

}
