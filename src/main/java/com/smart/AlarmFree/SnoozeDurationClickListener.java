/*
 * Builds a list picker of snooze durations and passes the choice to SnoozeDurationSelectListener,
 * which schedules the snooze. Each localized label maps to a minute count in an insertion-ordered
 * map. The labels are copied into an array in that same order, so the index the picker reports can
 * be turned back into a label and then into minutes. The snooze dialog given to the constructor is
 * forwarded so the select listener can close it.
 */
package com.smart.AlarmFree;

import android.app.AlertDialog;
import android.view.View;

import java.util.Iterator;
import java.util.LinkedHashMap;

final class SnoozeDurationClickListener implements android.view.View.OnClickListener {
	   /**
	    * Package-visible because SnoozeDurationSelectListener reads parent.activity for its
	    * context, its alarm id and finishing it.
	    */
	   SnoozeTimeChangeActivity activity;
	   private final AlertDialog dialog;
	   SnoozeDurationClickListener(SnoozeTimeChangeActivity activity, AlertDialog dialog) {
		   this.activity  = activity;
           this.dialog    = dialog;
	   }
	  @Override
	   public final void onClick(View v) {
		  // LinkedHashMap keeps insertion order, so the picker lists durations in the order they
		  // are put here; if two labels had the same text, the later put would replace the earlier
		  // value and the list would be one shorter.
		  final LinkedHashMap<String, Integer> duration_entries = new LinkedHashMap<String, Integer>();
		  duration_entries.put(activity.getText(R.string.no_snooze).toString(), 1);
		  duration_entries.put(activity.getText(R.string.snooze_2_mins).toString(), 2);
		  duration_entries.put(activity.getText(R.string.snooze_3_mins).toString(), 3);
		  duration_entries.put(activity.getText(R.string.snooze_5_mins).toString(), 5);
		  duration_entries.put(activity.getText(R.string.snooze_10_mins).toString(), 10);
		  duration_entries.put(activity.getText(R.string.snooze_15_mins).toString(), 15);
		  duration_entries.put(activity.getText(R.string.snooze_20_mins).toString(), 20);
		  duration_entries.put(activity.getText(R.string.snooze_30_mins).toString(), 30);
		  duration_entries.put(activity.getText(R.string.snooze_45_mins).toString(), 45);
		  duration_entries.put(activity.getText(R.string.snooze_60_mins).toString(), 60);
		  duration_entries.put(activity.getText(R.string.snooze_120_mins).toString(), 120);
		  duration_entries.put(activity.getText(R.string.snooze_180_mins).toString(), 180);
		  duration_entries.put(activity.getText(R.string.snooze_240_mins).toString(), 240);
		  duration_entries.put(activity.getText(R.string.snooze_300_mins).toString(), 300);
		  duration_entries.put(activity.getText(R.string.snooze_360_mins).toString(), 360);
		  duration_entries.put(activity.getText(R.string.snooze_420_mins).toString(), 420);
		  duration_entries.put(activity.getText(R.string.snooze_480_mins).toString(), 480);
		  duration_entries.put(activity.getText(R.string.snooze_540_mins).toString(), 540);
		  duration_entries.put(activity.getText(R.string.snooze_600_mins).toString(), 600);
		  duration_entries.put(activity.getText(R.string.snooze_660_mins).toString(), 660);
		  duration_entries.put(activity.getText(R.string.snooze_720_mins).toString(), 720);

		  
		  // The array is sized to the map, so each key fills exactly one slot, and index i holds
		  // the i-th label put above.
		  String items[] = new String[duration_entries.size()];
		  int i = 0;
		  for( Iterator<String> it = duration_entries.keySet().iterator(); it.hasNext();) {
			  items[i] = it.next();
			  i++;
		  }
		  
		  // setCancelable(false) stops back presses and outside taps from closing the picker, so
		  // it closes only when an item is chosen; the select listener gets the same map and array
		  // to decode that choice.
		  new AlertDialog.Builder(activity)
		          .setTitle(R.string.dialog_duration_picker_title)
		          .setCancelable(false)
		          .setItems(items, new SnoozeDurationSelectListener(this, duration_entries, items, dialog))
		          .show(); 
		    
	   }
}
