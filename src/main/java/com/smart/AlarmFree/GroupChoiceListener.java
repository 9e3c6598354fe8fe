/*
 * When an item in the group list is picked, opens the name edit dialog for that group, passing its
 * position and the whole label array.
 */
package com.smart.AlarmFree;

import android.content.DialogInterface;

final class GroupChoiceListener implements DialogInterface.OnClickListener {
	private SettingsActivity activity;
	private final CharSequence[] labels;

	GroupChoiceListener(SettingsActivity main, CharSequence[] labels) {
		this.activity = main;
		this.labels = labels;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		SettingsActivity.showGroupNameEditDialog(activity, which, labels);
	}
}
