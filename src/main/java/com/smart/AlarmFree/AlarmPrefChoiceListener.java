/*
 * Opens SettingAlarm from a settings dialog, passing alarmprefid 11 when the first option (which
 * 0) is picked and 12 for any other option.
 */
package com.smart.AlarmFree;

import android.content.DialogInterface;
import android.content.Intent;

final class AlarmPrefChoiceListener implements DialogInterface.OnClickListener {

	private SettingsActivity activity;

	AlarmPrefChoiceListener(SettingsActivity owner) {
		activity = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Intent in = new Intent(activity.getApplicationContext(), SettingAlarm.class);
		if (which == 0)
			in.putExtra("alarmprefid", 11);
		else
			in.putExtra("alarmprefid", 12);
		activity.startActivity(in);
	}
}
