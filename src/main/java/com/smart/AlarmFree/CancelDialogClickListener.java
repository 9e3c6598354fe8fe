/*
 * On click, cancels the dialog held at construction, then asks the activity to show its question
 * again with an empty string.
 */
package com.smart.AlarmFree;

import android.app.AlertDialog;
import android.view.View;

final class CancelDialogClickListener implements View.OnClickListener {
	
	private final AlertDialog dialog;
	private SnoozeCancelActivity activity;
	
	CancelDialogClickListener(SnoozeCancelActivity activity, AlertDialog dialog){
		
		this.activity = activity;
		this.dialog = dialog;
		
	}

	@Override
	public final void onClick(View v) {

		dialog.cancel();
		
		activity.showQuestion("");
		
	}

}
