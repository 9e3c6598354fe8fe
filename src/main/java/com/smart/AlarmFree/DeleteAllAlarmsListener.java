/*
 * Handles the delete menu. Item 0 opens the delete screen, and item 1 asks for confirmation before
 * deleting all alarms.
 */
package com.smart.AlarmFree;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

final class DeleteAllAlarmsListener implements DialogInterface.OnClickListener {

	/**
	 * Package-visible so ConfirmDeleteAllListener can reach the activity through its owner
	 * reference.
	 */
	final SmartAlarmActivity activity;

	DeleteAllAlarmsListener(final SmartAlarmActivity p_activity) {
		super();

		activity = p_activity;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		if (which == 0) {
			Intent goTODeleteAlarmsActivityintent = new Intent(activity.getApplicationContext(),
					DeleteAlarmsActivity.class);
			// Passes the fixed id 1 under "alarmid", whereas the per-alarm menu passes the chosen
			// alarm's id.
			goTODeleteAlarmsActivityintent.putExtra("alarmid", 1);
			activity.startActivity(goTODeleteAlarmsActivityintent);
		} else if (which == 1) {
			AlertDialog.Builder builder6 = new AlertDialog.Builder(activity);
			builder6.setTitle(R.string.dialog_delete_all_alarms_title);
			builder6.setMessage(R.string.dialog_sure_delete_all_alarms);
			builder6.setIcon(android.R.drawable.ic_dialog_alert);
			// OK hands the deletion to ConfirmDeleteAllListener; Cancel does nothing.
			builder6.setPositiveButton(R.string.ok, new ConfirmDeleteAllListener(this));
			builder6.setNegativeButton(R.string.cancel, new DismissDeleteListener(this));
			builder6.show();
		}
	}
}
