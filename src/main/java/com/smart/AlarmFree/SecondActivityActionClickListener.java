package com.smart.AlarmFree;

import android.content.DialogInterface;

final class SecondActivityActionClickListener implements DialogInterface.OnClickListener {
	
	private SnoozeCancelActivity activity;
	
	SecondActivityActionClickListener(SnoozeCancelActivity activity){
		
		this.activity = activity;
		
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {

		// The button index is ignored; any button wired here calls cancelAndFinish().
		SnoozeCancelActivity.cancelAndFinish(activity);
		
	}

}
