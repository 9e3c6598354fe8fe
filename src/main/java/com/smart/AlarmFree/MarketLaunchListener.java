package com.smart.AlarmFree;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class MarketLaunchListener implements DialogInterface.OnClickListener {
	private SettingsActivity activity;

	MarketLaunchListener(SettingsActivity main) {
		this.activity = main;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Opens this package's store page through the market scheme. Nothing opens when no app
		// handles that scheme.
		Uri uri = Uri.parse("market://details?id=com.smart.AlarmFree");
		Intent intent = new Intent(android.content.Intent.ACTION_VIEW, uri);
		try {
			activity.startActivity(intent);
		} catch (ActivityNotFoundException e) {
		}
	}
}
