package com.smart.AlarmFree;

import android.content.DialogInterface;

/**
 * The two contact choices of the Japanese locale: 0 shows the contact text with its e-mail link,
 * 1 opens the app's store page.
 */
final class ContactOptionListener implements DialogInterface.OnClickListener {

	private SmartAlarmActivity activity;

	ContactOptionListener(SmartAlarmActivity owner) {
		activity = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if (which == 0) {
			SmartAlarmActivity.showContactDialog(activity);
		} else if (which == 1) {
			new OpenMarketListener(activity).onClick(dialog, which);
		}
	}
}
