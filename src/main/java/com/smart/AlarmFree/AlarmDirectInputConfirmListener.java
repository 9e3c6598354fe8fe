/*
 * Switches alarm time entry from the current dialog to the direct-input dialog and records that
 * choice in default shared preferences under TIME_DIRECT_INPUT.
 */
package com.smart.AlarmFree;

import android.app.AlertDialog;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;

final class AlarmDirectInputConfirmListener implements View.OnClickListener {

	private SmartAlarmActivity activity;

	private final AlertDialog dialog;

	private final String text;

	private final int hour;

	private final int minute;

	private final ImageView imageView;

	AlarmDirectInputConfirmListener(final SmartAlarmActivity p_activity, final AlertDialog p_dialog,
			final String p_text, final int p_hour, final int p_minute, final ImageView p_imageView) {
		super();

		activity = p_activity;

		this.dialog = p_dialog;

		text = p_text;

		hour = p_hour;

		minute = p_minute;

		imageView = p_imageView;

	}

	@Override
	public final void onClick(final View p_view) {
		// The current dialog is cancelled before the replacement opens, which gets the same text,
		// hour, minute and image view.
		dialog.cancel();
		SmartAlarmActivity.showTimeInputDialog(activity, text, hour, minute, imageView);
		// Reassigns the activity's shared preferences and editor fields, which other listeners
		// reuse.
		activity.preferences = PreferenceManager.getDefaultSharedPreferences(activity);
		activity.editor = activity.preferences.edit();
		activity.editor.putBoolean("TIME_DIRECT_INPUT", true);
		activity.editor.commit();
	}

}
