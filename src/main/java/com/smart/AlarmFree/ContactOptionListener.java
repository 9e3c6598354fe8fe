package com.smart.AlarmFree;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.util.Linkify;
import android.widget.ScrollView;
import android.widget.TextView;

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
			TextView contactText = new TextView(activity);
			contactText.setAutoLinkMask(Linkify.EMAIL_ADDRESSES);
			contactText.setText(activity.getString(R.string.contact_message));
			contactText.setTextSize(18);
			contactText.setTextColor(Color.WHITE);
			contactText.setPadding(40, 20, 40, 40);
			ScrollView contactScrollView = new ScrollView(activity);
			contactScrollView.addView(contactText);
			new AlertDialog.Builder(activity)
					.setTitle(R.string.contact_title)
					.setView(contactScrollView)
					.setIcon(android.R.drawable.ic_dialog_info)
					.setPositiveButton(android.R.string.ok, new DiscardClickListener(activity))
					.show();
		} else if (which == 1) {
			new OpenMarketListener(activity).onClick(dialog, which);
		}
	}
}
