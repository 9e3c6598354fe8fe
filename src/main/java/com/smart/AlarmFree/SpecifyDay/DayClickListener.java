/*
 * Row-tap handler. It looks up the tapped day's saved name and every-year flag in the owner's
 * preferences, then opens a list dialog titled with that name. DayChoiceListener handles the
 * dialog's two entries.
 */
package com.smart.AlarmFree.SpecifyDay;

import android.app.AlertDialog;
import android.view.View;

import com.smart.AlarmFree.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

final class DayClickListener implements View.OnClickListener {
	private final DayItem item;
	DayAdapter adapter;

	DayClickListener(DayAdapter this$, DayItem day) {
		adapter = this$;
		item = day;
	}

	public final void onClick(View v) {
		Calendar calendar = item.calendar;
		Date date = calendar.getTime();
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/M/d", Locale.getDefault());
		// This string is the key suffix for both lookups. A day with no stored name gets an empty
		// title, and a missing flag reads as false.
		String dateStr = dateFormat.format(date);
		String titleStr = adapter.owner.prefs.getString(adapter.owner.getNamePrefix() + dateStr, "");
		boolean everyYears = adapter.owner.prefs.getBoolean(adapter.owner.getEveryYearsPrefix() + dateStr, false);
		// Item order matters: DayChoiceListener treats index 0 as the date dialog and every other
		// index as delete.
		String[] items = new String[] { adapter.owner.getText(
				R.string.editUpCoinsFullScreen_cke_contextmenu)
				.toString(), adapter.owner.getText(R.string.specified_delete)
				.toString() };
		new AlertDialog.Builder(adapter.owner).setTitle(titleStr)
				.setItems(items, new DayChoiceListener(this, calendar, date,
						titleStr, dateStr, everyYears)).show();
	}
}
