/*
 * On a view click, saves the alarms and then finishes the SetMultiAlarms activity, in that order.
 */
package com.smart.AlarmFree;

import android.view.View;

final class SaveAndFinishListener implements View.OnClickListener {

	private SetMultiAlarms alarms;

	SaveAndFinishListener(SetMultiAlarms a) {
		this.alarms = a;
	}

	@Override
	public final void onClick(final View v) {
		alarms.saveAlarms();
		alarms.finish();
	}
}
