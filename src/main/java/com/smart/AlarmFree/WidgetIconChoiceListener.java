/*
 * Applies an icon picked from a dialog list. The item's text becomes the summary of the widget
 * icon preference, its key is saved under keywidgeticon, and Alarms.checkAlarmsforStatusBarIcon
 * runs after the commit.
 */
package com.smart.AlarmFree;

import android.content.DialogInterface;

final class WidgetIconChoiceListener implements DialogInterface.OnClickListener {

	private final IconItem[] options;
	private SettingsActivity activity;

	WidgetIconChoiceListener(SettingsActivity owner, IconItem[] items) {
		activity = owner;
		options = items;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// which is the position of the clicked row, used directly as the index into the items
		// array.
		activity.widgetIconPref.setSummary(options[which].toString());
		activity.editor = activity.preferences.edit();
		activity.editor.putString("keywidgeticon", options[which].key);
		activity.editor.commit();
		Alarms.checkAlarmsforStatusBarIcon(activity);
	}
}
