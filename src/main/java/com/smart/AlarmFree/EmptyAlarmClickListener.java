/*
 * A SetAlarm dialog click handler that takes no action and keeps no constructor argument.
 */
package com.smart.AlarmFree;

import android.content.DialogInterface;

final class EmptyAlarmClickListener implements DialogInterface.OnClickListener {

	EmptyAlarmClickListener(SetAlarm a) {
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
	}
}
