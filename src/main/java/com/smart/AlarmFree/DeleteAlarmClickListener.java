/*
 * Opens the delete confirmation dialog for the SetAlarm activity; its buttons get this listener so
 * the confirm path can reach the activity.
 */
package com.smart.AlarmFree;

import android.app.AlertDialog;
import android.view.View;

/**
 * Displays a dialog asking user to confirm they want to delete an alarm.
 */
final class DeleteAlarmClickListener implements View.OnClickListener {
	/**
	 * Package-visible so ConfirmDeleteListener can read the activity and its alarmId.
	 */
	SetAlarm alarm;

	DeleteAlarmClickListener(SetAlarm alarm) {
		this.alarm = alarm;
	}

	public final void onClick(View v) {

		final AlertDialog.Builder builder = new AlertDialog.Builder(alarm);
		builder.setTitle(R.string.delete_alarm);
		builder.setMessage(R.string.delete_alarm_confirm);
		builder.setIcon(android.R.drawable.ic_dialog_info);
		builder.setPositiveButton(R.string.delete_alarm_button_delete,
				new ConfirmDeleteListener(this));
		builder.setNegativeButton(R.string.button_cancel,
				new CancelDeleteListener(this));
		builder.show();
	}
}
