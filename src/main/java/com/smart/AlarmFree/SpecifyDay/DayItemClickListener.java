package com.smart.AlarmFree.SpecifyDay;

import android.app.AlertDialog;
import android.view.View;

import com.smart.AlarmFree.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Opens the edit-or-delete choice for one row.
 */
final class DayItemClickListener implements View.OnClickListener {

	private final DayItem2 item;

	DayListAdapter adapter;

	DayItemClickListener(DayListAdapter adapter, DayItem2 item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	// When you click on a day
	public final void onClick(View v) {
		// calendar
		Calendar calendar = item.calendar;
		Date date = calendar.getTime();

		// Change to string + day and month, day after the display format
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/M/d", Locale.getDefault());
		// Missing keys read as an empty name and not every year. Item 0 edits and item 1 deletes,
		// and DayActionListener relies on this order.
		String day = sdf.format(date);
		// name
		String name = adapter.fragment.prefs.getString(adapter.fragment.getNamePrefix() + day, "");
		// What every year
		boolean everyYears = adapter.fragment.prefs.getBoolean(adapter.fragment.getEveryYearsPrefix() + day, false);
		// Choose an item
		String[] items = { adapter.fragment.getText(R.string.sp_label_specifieditem).toString(),
				adapter.fragment.getText(R.string.label_delete).toString() };
		// I want to decide whether to edit or delete
		new AlertDialog.Builder(adapter.fragment.getActivity()).setTitle(name)
				.setItems(items, new DayActionListener(this, calendar, date, name, day, everyYears)).show();

	}

}
