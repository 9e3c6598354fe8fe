/*
 * Closes the calendar screen when its cancel view is clicked. No result is set, so the caller gets
 * Android's default RESULT_CANCELED.
 */
package com.smart.AlarmFree;

import android.view.View;

final class CancelListener implements View.OnClickListener {

	private GetCalendar calendar;

	CancelListener(GetCalendar calendar) {
		this.calendar = calendar;
	}

	@Override
	public final void onClick(View view) {
		calendar.finish();
	}
}
