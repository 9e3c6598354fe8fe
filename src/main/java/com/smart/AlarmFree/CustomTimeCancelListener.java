/*
 * Cancel handler of the custom-duration dialog: puts the duration list back to the value it had
 * before the custom entry was chosen and rebuilds the summary to match.
 */
package com.smart.AlarmFree;

import android.content.DialogInterface;
import android.preference.Preference;

final class CustomTimeCancelListener implements DialogInterface.OnClickListener {
	private DurationPrefChangeListener alarm;
	private final String oldValue;
	private final Preference preference;
	
	CustomTimeCancelListener(DurationPrefChangeListener t, String oldValue, 
			Preference preference) {
		alarm = t;
		this.oldValue = oldValue;
		this.preference = preference;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Restore the previous selection
		alarm.alarming.durationPref.setValue(oldValue);
		// For the custom value "-2" the list entry text does not show the stored length, so the
		// summary is rebuilt from SettingAlarm.durationValue split into hours, minutes and
		// seconds.
		if ("-2".equals(oldValue)) {
			preference.setSummary(alarm.alarming.getDurationSummary(alarm.alarming.getDurationHour(SettingAlarm.durationValue), alarm.alarming.getDurationMinute(SettingAlarm.durationValue), alarm.alarming.getDurationSecond(SettingAlarm.durationValue)));
		} else {
			preference.setSummary(alarm.alarming.durationPref.getEntry());
		}
	}
}
