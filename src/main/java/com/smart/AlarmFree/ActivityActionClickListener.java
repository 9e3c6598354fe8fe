package com.smart.AlarmFree;

import android.content.DialogInterface;

final class ActivityActionClickListener implements DialogInterface.OnClickListener {
	
	private SnoozeCancelActivity activity;
	
	ActivityActionClickListener(SnoozeCancelActivity activity){
		
		this.activity = activity;
		
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {

		// The button index is ignored; any button wired here calls stopAlarmAndFinish().
		SnoozeCancelActivity.stopAlarmAndFinish(activity);
		
	}

}
