package com.smart.AlarmFree.SpecifyDay;

import android.content.DialogInterface;

import com.smart.AlarmFree.Alarms;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Clears the list by removing the name, day and every-year keys for a fixed window of dates.
 */
final class RemoveSpecifiedDaysListener implements DialogInterface.OnClickListener {

	private RemoveSpecifiedDaysClickListener owner;

	RemoveSpecifiedDaysListener(RemoveSpecifiedDaysClickListener listener) {
		owner = listener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {

		// From the editing
		owner.fragment.editor = owner.fragment.prefs.edit();

		// The window starts a year back and steps one day before each use. The first day removed
		// is one year ago plus one day, and 1201 days are covered, about 2.3 years ahead. Days
		// stored outside this window stay.
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(System.currentTimeMillis());
		// Start from the previous year.
		calendar.add(Calendar.YEAR, -1);
		// About 3 years of days
		for (Integer i = 0; i <= 1200; i++) {

			// got a day
			calendar.add(Calendar.DAY_OF_YEAR, 1);
			Date date = calendar.getTime();

			// Change to string + day and month, day after the display format
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy/M/d", Locale.getDefault());
			// Key text must match the "yyyy/M/d" format used when days are saved, or the removals
			// miss.
			String day = sdf.format(date);
			// Name of the day
			owner.fragment.editor.remove(owner.fragment.getNamePrefix() + day);
			// Date flag
			owner.fragment.editor.remove(owner.fragment.getDayPrefix() + day);
			// Every year
			owner.fragment.editor.remove(owner.fragment.getEveryYearsPrefix() + day);
		}

		// A single commit applies all removals together.
		owner.fragment.editor.commit();

		// I will reload and display.
		owner.fragment.loadDays();

		Alarms.updateAllalarms(owner.fragment.getActivity(), 1);
	}

}
