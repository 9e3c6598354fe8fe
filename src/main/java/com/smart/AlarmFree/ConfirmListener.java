/*
 * Confirms a date pick on the calendar screen. If at least one day is selected, the first one is
 * returned as the activity result with extra data depending on calendarId, and the screen closes.
 * With nothing selected, a warning dialog is shown and the screen stays open.
 */
package com.smart.AlarmFree;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import java.io.Serializable;

final class ConfirmListener implements View.OnClickListener {

	private GetCalendar calendar;

	ConfirmListener(GetCalendar calendar) {
		this.calendar = calendar;
	}

	@Override
	public final void onClick(View view) {
		if (!calendar.selectedDays.isEmpty()) {
			Intent intent = new Intent();
			// Only the first selected day is returned, even if several are selected.
			intent.putExtra("RESULT_CALENDAR_DATA", (Serializable) calendar.selectedDays.get(0));
			// Mode 0 adds whether the every-year box is checked.
			if (calendar.calendarId == 0) {
				intent.putExtra("keyspecifyeveryyearday", calendar.everyYearCheck.isChecked());
			}
			if (calendar.calendarId == 1) {
				// Mode 1 returns the spinner position offset by two, so the first entry is sent as
				// 2.
				intent.putExtra("RESULT_CALENDAR_SPINNER", calendar.spinner.getSelectedItemPosition() + 2);
			}
			calendar.setResult(Activity.RESULT_OK, intent);
			calendar.finish();
		} else {
			AlertDialog.Builder alertbox = new AlertDialog.Builder(calendar);
			alertbox.setTitle(R.string.warning);
			alertbox.setMessage(R.string.no_date_select);
			alertbox.setIcon(android.R.drawable.ic_dialog_alert);
			// The button does nothing itself; the alert closes when it is pressed.
			alertbox.setPositiveButton(R.string.ok, new NoOpClickListener2(this));
			alertbox.show();
		}
	}
}
