/*
 * Deletes the stored special-day entries over a span of dates once the clear-all prompt is
 * confirmed. For each day it removes three preference keys: the activity's name, day and
 * every-year prefixes, each followed by the date as year/month/day without zero padding. It then
 * commits once, reloads the day list and refreshes alarms.
 */
package com.smart.AlarmFree.SpecifyDay;

import android.content.DialogInterface;

import com.smart.AlarmFree.Alarms;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

final class ClearAllConfirmListener implements DialogInterface.OnClickListener{

	private ClearAllPromptClickListener owner;

	ClearAllConfirmListener(ClearAllPromptClickListener owner){
		this.owner = owner;
	}

	public final void onClick(DialogInterface dialog, int whichButton){
		owner.owner.prefsEditor = owner.owner.prefs.edit();

		Calendar cal = Calendar.getInstance();

		cal.setTimeInMillis(System.currentTimeMillis());
		cal.add(Calendar.YEAR, -1);

		// remove entries for every day from one year ago onwards
		for(Integer i = 0; i <= 400*3; i++){
			// The day is advanced before it is formatted, so the 1201 passes cover the day after
			// the one-year-back point through 1201 days later.
			cal.add(Calendar.DAY_OF_YEAR, 1);

			Date date = cal.getTime();

			java.text.DateFormat formatter2 = new SimpleDateFormat("yyyy/M/d", Locale.getDefault());
			String dateStr = formatter2.format(date);

			owner.owner.prefsEditor.remove(owner.owner.getNamePrefix() + dateStr);
			owner.owner.prefsEditor.remove(owner.owner.getDayPrefix() + dateStr);
			owner.owner.prefsEditor.remove(owner.owner.getEveryYearsPrefix() + dateStr);
		}

		// A single commit covers the whole batch, and the reload and alarm update follow it, so
		// they run after the removals are written.
		owner.owner.prefsEditor.commit();
		owner.owner.loadSpecifiedDays();

		Alarms.updateAllalarms(owner.owner, 1);
	}
}
