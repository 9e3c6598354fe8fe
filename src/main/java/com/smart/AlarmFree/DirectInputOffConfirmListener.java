/*
 * Leaves direct digit entry for timers. It closes the current dialog, opens the picker dialog with
 * the same value and flag, and stores TIMER_TIME_DIRECT_INPUT as false.
 */
package com.smart.AlarmFree;

import android.app.AlertDialog;
import android.preference.PreferenceManager;
import android.view.View;

final class DirectInputOffConfirmListener implements View.OnClickListener {

	private SmartAlarmActivity activity;

	private final AlertDialog dialog;

	private final int value;

	private final boolean flag;

	DirectInputOffConfirmListener(final SmartAlarmActivity p_activity, final AlertDialog p_dialog,
			final int p_value, final boolean p_flag) {
		super();

		activity = p_activity;

		this.dialog = p_dialog;

		value = p_value;

		flag = p_flag;

	}

	@Override
	public final void onClick(final View p_view) {
		dialog.cancel();
		SmartAlarmActivity.showTimerPickerDialog(activity, value, flag);
		activity.preferences = PreferenceManager.getDefaultSharedPreferences(activity);
		activity.editor = activity.preferences.edit();
		// The timer choice listeners read this flag to pick the picker dialog over the digit
		// dialog next time.
		activity.editor.putBoolean("TIMER_TIME_DIRECT_INPUT", false);
		activity.editor.commit();
	}
}
