package com.smart.AlarmFree;

import android.app.AlertDialog;
import android.view.View;

/**
 * Closes the snooze dialog and redraws the activity instead of finishing it.
 */
final class DialogCancelClickListener implements View.OnClickListener {
      private SnoozeTimeChangeActivity activity;
      private final AlertDialog dialog;
      DialogCancelClickListener(SnoozeTimeChangeActivity activity, AlertDialog dialog) {  this.activity = activity; this.dialog = dialog; }
      @Override
      public final void onClick( View v ) {
    	  			// Cancel first so the refresh runs with the dialog already gone.
    	  			dialog.cancel();
    	              SnoozeTimeChangeActivity.finishAlarm(activity);
      }
}
