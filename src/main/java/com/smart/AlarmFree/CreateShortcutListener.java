/*
 * Asks the launcher to add a home-screen shortcut for the icon choice picked in a dialog. The
 * shortcut is labelled with the app title and opens SmartAlarmActivity, with the chosen item's key
 * as the intent action.
 */
package com.smart.AlarmFree;

import android.content.DialogInterface;
import android.content.Intent;

final class CreateShortcutListener implements DialogInterface.OnClickListener {

	private final IconItem[] options;
	private SettingsActivity activity;

	CreateShortcutListener(SettingsActivity owner, IconItem[] items) {
		activity = owner;
		options = items;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Intent shortcutOperator = new Intent(Intent.ACTION_MAIN);
		shortcutOperator.setClassName(activity, "com.smart.AlarmFree.SmartAlarmActivity");
		// This replaces the ACTION_MAIN passed to the constructor, so the launched intent carries
		// the chosen item's key as its action instead.
		shortcutOperator.setAction(options[which].key);

		Intent shortcutIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
		// The icon is a resource reference resolved against this app's package, taken from the
		// same item at index which.
		shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(activity, options[which].iconRes));
		shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutOperator);
		shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, activity.getString(R.string.app_title));
		activity.sendBroadcast(shortcutIntent);
	}
}
