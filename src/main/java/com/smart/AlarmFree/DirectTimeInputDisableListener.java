/*
 * Switches time entry from direct digit input back to the time picker and stores that choice in
 * the default shared preferences under TIME_DIRECT_INPUT.
 */
package com.smart.AlarmFree;

import android.app.AlertDialog;
import android.preference.PreferenceManager;
import android.view.View;

final class DirectTimeInputDisableListener implements View.OnClickListener {
	private SetAlarm alarm;
	private final AlertDialog dialog;

	DirectTimeInputDisableListener(SetAlarm alarm, AlertDialog dialog) {
		this.alarm = alarm;
		this.dialog = dialog;
	}

	public final void onClick(View v) {
		dialog.cancel();
		alarm.showTimePicker();
		// Reassigns the activity's shared prefs and editor fields; commit writes synchronously
		// before returning.
		alarm.prefs = PreferenceManager.getDefaultSharedPreferences(alarm);
		alarm.prefsEditor = alarm.prefs.edit();
		alarm.prefsEditor.putBoolean("TIME_DIRECT_INPUT", false);
		alarm.prefsEditor.commit();
	}
}
