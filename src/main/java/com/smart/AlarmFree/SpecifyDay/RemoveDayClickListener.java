/*
 * Removes one special day when its delete dialog is confirmed. The name, day and every-year keys
 * for the date string are removed and committed together, then the list is reloaded and alarms are
 * refreshed.
 */
package com.smart.AlarmFree.SpecifyDay;

import android.content.DialogInterface;

import com.smart.AlarmFree.Alarms;

final class RemoveDayClickListener implements DialogInterface.OnClickListener{

	private SpecifiedDayforGingerbread1 owner;
	private final String dateStr;

	/**
	 * dateStr must match the yyyy/M/d key suffix used when saving, or no key is removed.
	 */
	RemoveDayClickListener(SpecifiedDayforGingerbread1 activity, String dateStr){

		this.owner = activity;
		this.dateStr = dateStr;

	}

	public final void onClick(DialogInterface dialog, int whichButton){

		owner.prefsEditor = owner.prefs.edit();

		owner.prefsEditor.remove(owner.getNamePrefix() + dateStr);
		owner.prefsEditor.remove(owner.getDayPrefix() + dateStr);
		owner.prefsEditor.remove(owner.getEveryYearsPrefix() + dateStr);


		owner.prefsEditor.commit();

		owner.loadSpecifiedDays();

		Alarms.updateAllalarms(owner, 1);
	}
}
