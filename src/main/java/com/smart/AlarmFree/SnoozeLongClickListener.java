/*
 * On a long press, snoozes the alarm and logs the press with the alarm id, but only while the
 * activity's snoozeStep is 14.
 */
package com.smart.AlarmFree;

import android.view.View;

final class SnoozeLongClickListener implements View.OnLongClickListener {
	
	private AlarmTestActivity activity;

	SnoozeLongClickListener(AlarmTestActivity activity){
		
		this.activity = activity;
		
	}
	
	@Override
	public final boolean onLongClick(View v) {

            // For any other step the long press does nothing.
            if(activity.snoozeStep == 14){
            	
                activity.snoozeAlarm();
                AppLogger.log(activity, "PushSnoozeButton"+"\t"+"alarmID:"+activity.alarmId);
                
            }
		
		// Returning false leaves the event unconsumed, so the view may still treat the press as a
		// normal click.
		return false;
		
	}

}
