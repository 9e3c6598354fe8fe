/*
 * Closes the SetMultiAlarms activity on any dialog button by calling finish, with no save step
 * first.
 */
package com.smart.AlarmFree;

import android.content.DialogInterface;

final class FinishClickListener implements DialogInterface.OnClickListener {

	private SetMultiAlarms alarms;

	FinishClickListener(SetMultiAlarms a) {
		this.alarms = a;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int whichButton) {
		alarms.finish();
	}
}
