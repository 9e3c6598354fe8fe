/*
 * Routes a button click to SetAlarm.confirmExit, so exit handling stays inside the SetAlarm
 * screen.
 */
package com.smart.AlarmFree;

import android.view.View;

final class ActionClickListener implements View.OnClickListener {

	private SetAlarm setAlarm;

	ActionClickListener(SetAlarm instance) {
		this.setAlarm = instance;
	}

	@Override
	public final void onClick(View button) {
		this.setAlarm.confirmExit();
	}
}
