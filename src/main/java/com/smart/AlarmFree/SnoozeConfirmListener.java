/*
 * Dialog button listener that calls snoozeAlarm() on the activity, for any button index.
 */
package com.smart.AlarmFree;

import android.content.DialogInterface;

final class SnoozeConfirmListener implements DialogInterface.OnClickListener {
	
	private AlarmTestActivity activity;
	
	SnoozeConfirmListener(AlarmTestActivity activity){
		
		this.activity = activity;
		
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {

		activity.snoozeAlarm();
		
	}

}
