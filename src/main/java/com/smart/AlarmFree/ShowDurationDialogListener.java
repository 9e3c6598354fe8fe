/*
 * Builds and shows a list dialog of snooze lengths when clicked. Each localized label is mapped to
 * a minute count, and the keys are copied in order into an array for AlertDialog. A
 * DurationSelectListener gets the map, the array, the countdown timer and the outer dialog, so
 * that a pick can stop the timer, close the dialog and schedule the snooze.
 */
package com.smart.AlarmFree;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Timer;

final class ShowDurationDialogListener implements View.OnClickListener {
	
	private final Timer timer;
	private final AlertDialog dialog;
	/**
	 * Package-private because DurationSelectListener reaches the activity through
	 * owner.owner.activity.
	 */
	AlarmCountdownRunnable owner;
	
	ShowDurationDialogListener(AlarmCountdownRunnable owner, Timer timer, AlertDialog dialog){
		
		this.owner = owner;
		this.timer = timer;
		this.dialog = dialog;
		
	}

	@Override
	public final void onClick(View v) {

		// LinkedHashMap keeps insertion order, so the list shows 1 to 720 minutes ascending. If
		// two labels had the same text, put would overwrite the value and keep the first position,
		// and the list would shrink by one.
		LinkedHashMap durationItems = new LinkedHashMap();
		durationItems.put(owner.activity.getText(R.string.label_1min).toString(), 1);	
		durationItems.put(owner.activity.getText(R.string.label_2min).toString(), 2);	
		durationItems.put(owner.activity.getText(R.string.label_3min).toString(), 3);
		durationItems.put(owner.activity.getText(R.string.label_5min).toString(), 5);	
		durationItems.put(owner.activity.getText(R.string.label_10min).toString(), 10);	
		durationItems.put(owner.activity.getText(R.string.label_15min).toString(), 15);	
		durationItems.put(owner.activity.getText(R.string.label_20min).toString(), 20);	
		durationItems.put(owner.activity.getText(R.string.label_30min).toString(), 30);	
		durationItems.put(owner.activity.getText(R.string.label_45min).toString(), 45);	
		durationItems.put(owner.activity.getText(R.string.label_60min).toString(), 60);
		durationItems.put(owner.activity.getText(R.string.label_120min).toString(), 120);
		durationItems.put(owner.activity.getText(R.string.label_180min).toString(), 180);
		durationItems.put(owner.activity.getText(R.string.label_240min).toString(), 240);
		durationItems.put(owner.activity.getText(R.string.label_300min).toString(), 300);
		durationItems.put(owner.activity.getText(R.string.label_360min).toString(), 360);
		durationItems.put(owner.activity.getText(R.string.label_420min).toString(), 420);
		durationItems.put(owner.activity.getText(R.string.label_480min).toString(), 480);
		durationItems.put(owner.activity.getText(R.string.label_540min).toString(), 540);
		durationItems.put(owner.activity.getText(R.string.label_600min).toString(), 600);
		durationItems.put(owner.activity.getText(R.string.label_660min).toString(), 660);
		durationItems.put(owner.activity.getText(R.string.label_720min).toString(), 720);
		
		// The array length equals the number of distinct labels, 21 when all are distinct, and the
		// while loop fills it in key order.
		String[] items = new String[durationItems.size()];
		
		int i = 0;
		Iterator keyItr = durationItems.keySet().iterator();
		while(keyItr.hasNext()){
			String key = (String)keyItr.next();
			items[i++] = key;
		}

		// The dialog is built with setCancelable(false), so it can only close through a pick,
		// which DurationSelectListener handles.
		DialogInterface.OnClickListener durationSelectListener = new DurationSelectListener(ShowDurationDialogListener.this, timer, durationItems, items, dialog);
		
		(new AlertDialog.Builder(owner.activity))
		.setTitle(R.string.snoozeLengthDialogTitle)
		.setCancelable(false)
		.setItems(items, durationSelectListener)
		.show();
		
	}

}
