/*
 * Calls discard on the held SetMultiAlarms screen when a view is clicked, and does nothing else.
 */
package com.smart.AlarmFree;

import android.view.View;

final class ActionClickListener2 implements View.OnClickListener {

	private SetMultiAlarms alarms;

	ActionClickListener2(SetMultiAlarms a) {
		this.alarms = a;
	}

	@Override
	public final void onClick(final View v) {
		alarms.discard();
	}
}
