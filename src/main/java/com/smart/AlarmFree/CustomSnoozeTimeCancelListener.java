/*
 * Restores the snooze-interval list when the custom-time dialog is cancelled. It puts back the
 * value held before the dialog opened and rebuilds the summary. If that earlier value was "-2",
 * the summary is formatted from the static customSnoozeInterval split into hours and minutes.
 * Otherwise the list entry's label is used.
 */
package com.smart.AlarmFree;

import android.content.DialogInterface;
import android.preference.Preference;

final class CustomSnoozeTimeCancelListener implements DialogInterface.OnClickListener {

	private SnoozeIntervalChangeListener owner;
	
	private final String savedValue;
	private final Preference preference;
    
	CustomSnoozeTimeCancelListener(SnoozeIntervalChangeListener listener, String s, Preference pref) {
		owner = listener;
		savedValue = s;
		preference = pref;
	}
	
	public final void onClick(DialogInterface dialoginterface, int i) {
		owner.alarm.snoozeInterval.setValue(savedValue);
		if("-2".equals(savedValue))
			preference.setSummary(owner.alarm.formatInterval(owner.alarm.getDurationHour(SettingAlarm.customSnoozeInterval), owner.alarm.getDurationMinute(SettingAlarm.customSnoozeInterval), 0));
		else
			preference.setSummary(owner.alarm.snoozeInterval.getEntry());
	}

}
