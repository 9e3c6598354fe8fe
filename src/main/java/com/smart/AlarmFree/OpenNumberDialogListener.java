/*
 * Click listener that closes the given dialog and opens the activity's number dialog for the same
 * button, passing an empty string.
 */
package com.smart.AlarmFree;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Button;

final class OpenNumberDialogListener implements View.OnClickListener{
	private final AlertDialog dialog;
	private final Button button;
	private AlarmTestActivity activity;
	
	OpenNumberDialogListener(AlarmTestActivity activity,AlertDialog dialog, Button button){
		this.activity = activity;
		this.dialog = dialog;
		this.button = button;
	}
	
	@Override
	public final void onClick(View v) {
		// Closes this dialog before the number dialog opens.
		dialog.cancel();
		//10keyesにする
		activity.createNumberDialog(button, "");
	}
}
