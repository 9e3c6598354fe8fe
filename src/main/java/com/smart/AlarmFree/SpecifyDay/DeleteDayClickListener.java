/*
 * Confirm-button handler that deletes one specified day: it removes the name, day flag and
 * every-year flag keys for the date under the fragment's prefixes, commits, reloads the list and
 * calls Alarms.updateAllalarms.
 */
package com.smart.AlarmFree.SpecifyDay;

import android.content.DialogInterface;

import com.smart.AlarmFree.Alarms;

final class DeleteDayClickListener implements DialogInterface.OnClickListener {
	private final String date;
	private SpecifiedDayFragment activity;
	
	DeleteDayClickListener(SpecifiedDayFragment parentActivity, String date) {
		activity = parentActivity;
		this.date = date;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
        activity.editor = activity.prefs.edit();
        activity.editor.remove(activity.getNamePrefix()+date);
        activity.editor.remove(activity.getDayPrefix()+date);
        activity.editor.remove(activity.getEveryYearsPrefix()+date);
        activity.editor.commit();
        // The reload comes after the commit so the list no longer shows the removed date.
        activity.loadDays();
	    Alarms.updateAllalarms(activity.getActivity(), 1);
	}
}
