package com.smart.AlarmFree;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

final class PlaylistPickListener2 implements DialogInterface.OnClickListener {

	/**
	 * Offset base for request codes: items 0 to 4 add 7, 8, 9, 102 and 6, and the file picker adds
	 * 1; with a base of 10, item 3 uses 112.
	 */
	private final int requestBase;
	private SetMultiAlarms alarms;

	PlaylistPickListener2(SetMultiAlarms a, final int requestBase) {
		this.alarms = a;
		this.requestBase = requestBase;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int item) {
		if (item == 0) {
			final Intent intent = new Intent(alarms.getApplicationContext(), ChoosePlayList.class);
			intent.putExtra("chooseplaylist", requestBase + 7);
			alarms.startActivityForResult(intent, requestBase + 7);
		} else if (item == 1) {
			final Intent intent = new Intent(alarms.getApplicationContext(), ChoosePlayList.class);
			intent.putExtra("chooseplaylist", requestBase + 8);
			alarms.startActivityForResult(intent, requestBase + 8);
		} else if (item == 2) {
			final Intent intent = new Intent(alarms.getApplicationContext(), ChoosePlayList.class);
			intent.putExtra("chooseplaylist", requestBase + 9);
			alarms.startActivityForResult(intent, requestBase + 9);
		} else if (item == 3) {
			final Intent intent = new Intent(alarms.getApplicationContext(), ChoosePlayList.class);
			intent.putExtra("chooseplaylist", requestBase + 102);
			alarms.startActivityForResult(intent, requestBase + 102);
		} else if (item == 4) {
			final Intent intent = new Intent(alarms.getApplicationContext(), ChoosePlayList.class);
			intent.putExtra("chooseplaylist", requestBase + 6);
			alarms.startActivityForResult(intent, requestBase + 6);
		} else {
			try {
				// If no app can handle ACTION_GET_CONTENT, startActivityForResult throws and the
				// catch shows an alert instead.
				final Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
				intent.setType("audio/*");
				intent.putExtra("arg1", "prefscreen3: arg1 = from code");
				alarms.startActivityForResult(intent, requestBase + 1);
			} catch (final Exception e) {
				new AlertDialog.Builder(alarms).setTitle(R.string.bwbadallupinatioN_title).setIcon(android.R.drawable.ic_dialog_alert).setMessage(
						R.string.bwbadallupinatioN_text).setPositiveButton("OK", null).show();
			}
		}
	}
}
