package com.smart.AlarmFree;

import android.content.Intent;
import android.view.View;

/**
 * A list row: opens SetAlarm for that alarm, or in select mode starts a new alarm from its
 * settings. The list position is kept for onRestart.
 */
final class AlarmRowClickListener implements View.OnClickListener {

	private SmartAlarmActivity activity;
	private final String alarmId;

	AlarmRowClickListener(SmartAlarmActivity owner, String alarmId) {
		activity = owner;
		this.alarmId = alarmId;
	}

	@Override
	public final void onClick(View v) {
		activity.savedScrollIndex = activity.alarmListView.getFirstVisiblePosition();
		View first = activity.alarmListView.getChildAt(0);
		activity.savedScrollTop = first == null ? 0 : first.getTop();
		if (activity.listLoaded) {
			SmartAlarmActivity.addNewAlarm(activity, Integer.parseInt(alarmId));
		} else {
			Intent intent = new Intent(activity.getApplicationContext(), SetAlarm.class);
			intent.putExtra("alarmid", alarmId);
			intent.putExtra("alarmprefid", Integer.parseInt(alarmId));
			intent.putExtra("newalarm", false);
			activity.startActivity(intent);
		}
	}
}
