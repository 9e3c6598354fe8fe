/*
 * Handles the per-alarm option menu. Index 0 opens the delete screen for this alarm, and indexes 1
 * to 6 apply a group setting to the list row at position.
 */
package com.smart.AlarmFree;

import android.content.DialogInterface;
import android.content.Intent;

final class AlarmItemOptionListener implements DialogInterface.OnClickListener {

	private final int alarmId;

	private SmartAlarmActivity activity;

	private final int position;

	AlarmItemOptionListener(final SmartAlarmActivity p_activity, final int p_alarmId, final int p_position) {
		super();

		activity = p_activity;

		alarmId = p_alarmId;

		position = p_position;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		// Indexes 1-3 pass groups 1, 2 and 3 with true, and 4-6 pass the same groups with false,
		// so the menu items must follow this order. Any other index does nothing.
		if (which == 0) {
			Intent goTODeleteAlarmsActivityintent = new Intent(activity.getApplicationContext(),
					DeleteAlarmsActivity.class);
			// The delete screen receives the alarm id under the "alarmid" extra.
			goTODeleteAlarmsActivityintent.putExtra("alarmid", alarmId);
			activity.startActivity(goTODeleteAlarmsActivityintent);
		} else if (which == 1) {
			SmartAlarmActivity.applyGroupSetting(activity, 1, true, position);
		} else if (which == 2) {
			SmartAlarmActivity.applyGroupSetting(activity, 2, true, position);
		} else if (which == 3) {
			SmartAlarmActivity.applyGroupSetting(activity, 3, true, position);
		} else if (which == 4) {
			SmartAlarmActivity.applyGroupSetting(activity, 1, false, position);
		} else if (which == 5) {
			SmartAlarmActivity.applyGroupSetting(activity, 2, false, position);
		} else if (which == 6) {
			SmartAlarmActivity.applyGroupSetting(activity, 3, false, position);
		}
	}

}
