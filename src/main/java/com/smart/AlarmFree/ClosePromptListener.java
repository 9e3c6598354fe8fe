/*
 * Dialog click handler with an empty body; the activity passed to the constructor is not stored or
 * used.
 */
package com.smart.AlarmFree;

import android.content.DialogInterface;

final class ClosePromptListener implements DialogInterface.OnClickListener {

	ClosePromptListener(SmartAlarmActivity activity) {}

	@Override
	public final void onClick(DialogInterface dialog, int which) {}
}
