/*
 * Dispatches the bulk-action menu for alarms. The first three items change enabled state through
 * Alarms, reload the list and show a long toast; the rest open a group-action dialog or enable or
 * disable a whole group.
 */
package com.smart.AlarmFree;

import android.content.DialogInterface;
import android.widget.Toast;

final class BulkAlarmOptionListener implements DialogInterface.OnClickListener {

	private SmartAlarmActivity activity;

	/**
	 * Labels handed on unchanged to the group-action dialog.
	 */
	private final CharSequence[] sequences;

	BulkAlarmOptionListener(final SmartAlarmActivity p_activity, final CharSequence[] p_sequences) {
		super();

		activity = p_activity;

		sequences = p_sequences;

	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		if (which == 0) {
			// Items 0-2 each reload the list after changing alarms, so the screen shows the new
			// state by the time the toast appears.
			Alarms.desableAllalarms(activity.getApplicationContext());
			SmartAlarmActivity.reloadAlarmList(activity, activity.getApplicationContext());
			String toast_text = activity.getString(R.string.true_all_alarms_deactivated);
			Toast toast = Toast.makeText(activity.getApplicationContext(), toast_text, Toast.LENGTH_LONG);
			ToastManager.show(toast);
			toast.show();
		} else if (which == 1) {
			Alarms.desableUnlockedAlarms(activity.getApplicationContext());
			SmartAlarmActivity.reloadAlarmList(activity, activity.getApplicationContext());
			String toast_text = activity.getString(R.string.true_all_unlocked_alarms_deactivated);
			Toast toast = Toast.makeText(activity.getApplicationContext(), toast_text, Toast.LENGTH_LONG);
			ToastManager.show(toast);
			toast.show();
		} else if (which == 2) {
			Alarms.enableAllAlarms(activity.getApplicationContext());
			SmartAlarmActivity.reloadAlarmList(activity, activity.getApplicationContext());
			String toast_text = activity.getString(R.string.true_all_alarms_activated);
			Toast toast = Toast.makeText(activity.getApplicationContext(), toast_text, Toast.LENGTH_LONG);
			ToastManager.show(toast);
			toast.show();
		} else if (which == 3) {
			// Items 3 and 4 open the same dialog, with mode 0 or 1.
			SmartAlarmActivity.showGroupActionDialog(activity, sequences, 0);
		} else if (which == 4) {
			SmartAlarmActivity.showGroupActionDialog(activity, sequences, 1);
		} else if (which == 5) {
			// Items 5-10 pair up per group: odd indexes enable and even indexes disable groups 1,
			// 2 and 3 in turn. Indexes above 10 are ignored.
			SmartAlarmActivity.setGroupAlarmsEnabled(activity, 1, true);
		} else if (which == 6) {
			SmartAlarmActivity.setGroupAlarmsEnabled(activity, 1, false);
		} else if (which == 7) {
			SmartAlarmActivity.setGroupAlarmsEnabled(activity, 2, true);
		} else if (which == 8) {
			SmartAlarmActivity.setGroupAlarmsEnabled(activity, 2, false);
		} else if (which == 9) {
			SmartAlarmActivity.setGroupAlarmsEnabled(activity, 3, true);
		} else if (which == 10) {
			SmartAlarmActivity.setGroupAlarmsEnabled(activity, 3, false);
		}
	}
}
