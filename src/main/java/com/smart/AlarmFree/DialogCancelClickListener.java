package com.smart.AlarmFree;

import android.app.AlertDialog;
import android.view.View;

/**
 * Closes the snooze dialog, then finishAlarm stops the alarm (or opens the stop screen) and finishes.
 */
final class DialogCancelClickListener implements View.OnClickListener {
      private SnoozeTimeChangeActivity activity;
      private final AlertDialog dialog;
      DialogCancelClickListener(SnoozeTimeChangeActivity activity, AlertDialog dialog) {  this.activity = activity; this.dialog = dialog; }
      @Override
      public final void onClick( View v ) {
    	  			// Cancel first so finishAlarm runs with the dialog already gone.
    	  			dialog.cancel();
    	              SnoozeTimeChangeActivity.finishAlarm(activity);
      }
}
