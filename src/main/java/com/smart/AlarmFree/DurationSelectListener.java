/*
 * Handles a pick from the snooze-length list. It stops the countdown timer, looks up the minutes
 * for the picked label, closes the outer dialog, and schedules a snooze with that many minutes.
 */
package com.smart.AlarmFree;

import android.app.AlertDialog;
import android.content.DialogInterface;

import java.util.LinkedHashMap;
import java.util.Timer;

final class DurationSelectListener implements DialogInterface.OnClickListener {
	
	private final Timer timer;
	private final LinkedHashMap durationItems;
	private final AlertDialog dialog;
	private final String[] items;
	private ShowDurationDialogListener owner;
	
	DurationSelectListener(ShowDurationDialogListener owner, Timer timer, LinkedHashMap durationItems, String[] items, AlertDialog dialog){
		
		this.owner = owner;
		this.timer = timer;
		this.durationItems = durationItems;
		this.items = items;
		this.dialog = dialog;
		
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {

		if(this.timer != null){
			this.timer.cancel();
			this.timer.purge();
		}

		// which indexes items, which lists the map's keys in insertion order; for example, which 3
		// gives the fourth label, and that label maps to 5.
		int minutesInterval = ((Integer)this.durationItems.get(this.items[which])).intValue();
		// This cancels the dialog given at construction, not the list dialog passed in as the
		// onClick parameter.
		this.dialog.cancel();
		owner.owner.activity.scheduleSnooze(0, minutesInterval);
		
	}

}
