/*
 * Cancels the given dialog and then finishes its SnoozeTimeChangeActivity when clicked.
 */
package com.smart.AlarmFree;

import android.app.AlertDialog;
import android.view.View;

final class DialogFinishClickListener implements android.view.View.OnClickListener {
	   private SnoozeTimeChangeActivity activity;
	   private final AlertDialog dialog;
			
	   DialogFinishClickListener(SnoozeTimeChangeActivity activity, AlertDialog dialog) {
           this.activity = activity;
           this.dialog = dialog;
  }
 @Override
  public final void onClick( View v) {
    
	 // Cancelling first closes the dialog while its activity is still alive, and finishing
	 // follows.
	 dialog.cancel();
     activity.finish();

  }
}
