/*
 * Dialog button handler that takes no action on click; the activity argument is not stored.
 */
package com.smart.AlarmFree;

import android.content.DialogInterface;

final class CloseClickListener implements DialogInterface.OnClickListener {

	CloseClickListener(final SmartAlarmActivity p_activity) {
		super();
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {

	}

}
