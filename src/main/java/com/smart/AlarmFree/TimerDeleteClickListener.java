/*
 * Opens an OK/Cancel dialog when the timer's delete button is clicked. OK hands off to
 * TimerDeleteConfirmListener, which deletes the timer, while Cancel has no listener and only
 * closes the dialog.
 */
package com.smart.AlarmFree;

import android.app.AlertDialog;
import android.view.View;

//asks for confirmation before deleting the timer
final class TimerDeleteClickListener implements android.view.View.OnClickListener {
    /**
     * Package-visible so TimerDeleteConfirmListener can reach the activity through this listener.
     */
    TimerCountdownActivity activity;
    TimerDeleteClickListener(TimerCountdownActivity activity) { this.activity = activity; }
	@Override
	public void onClick(View v) {
        new AlertDialog.Builder(activity)
        .setTitle(activity.getString(R.string.alert_EXCLAMATION))
        .setMessage(activity.getString(R.string.timer_delete_warning))
        .setIcon(android.R.drawable.ic_dialog_info)
        .setPositiveButton(android.R.string.ok, new TimerDeleteConfirmListener(this))
        .setNegativeButton(android.R.string.cancel, null)
        .show();
		
		
	}
  

}
