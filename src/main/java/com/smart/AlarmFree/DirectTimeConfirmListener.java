/*
 * Switches from the direct time-entry dialog to the time picker. It closes the dialog, opens the
 * picker preset to the hour and minute given at construction, and then stores TIME_DIRECT_INPUT as
 * false.
 */
package com.smart.AlarmFree;

import android.app.AlertDialog;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;

final class DirectTimeConfirmListener implements View.OnClickListener {

	private final AlertDialog dialog;
	private final String source;
	private final int hour;
	private final int minute;
	private final ImageView iconView;
	private SmartAlarmActivity activity;

	DirectTimeConfirmListener(SmartAlarmActivity owner, AlertDialog alertDialog, String buttonName, int hourInput, int minuteInput, ImageView icon) {
		activity = owner;
		dialog = alertDialog;
		source = buttonName;
		hour = hourInput;
		minute = minuteInput;
		iconView = icon;
	}

	@Override
	public final void onClick(View v) {
		dialog.cancel();
		SmartAlarmActivity.showTimePickerDialog(activity, source, hour, minute, iconView);
		// The preferences field is reloaded from the default shared preferences before editing, so
		// the write goes there whatever the field held before.
		activity.preferences = PreferenceManager.getDefaultSharedPreferences(activity);
		activity.editor = activity.preferences.edit();
		activity.editor.putBoolean("TIME_DIRECT_INPUT", false);
		activity.editor.commit();
	}
}
