/*
 * When SetAlarm's duration preference is clicked, copies its value into SetAlarm.customDuration.
 * The value -1 is stored as "0", and -2 leaves customDuration unchanged.
 */
package com.smart.AlarmFree;

import android.preference.Preference;

final class MultiDurationClickListener implements
		Preference.OnPreferenceClickListener {
	private SetAlarm setMultiAlarms;

	MultiDurationClickListener(SetAlarm setMultiAlarms) {
		this.setMultiAlarms = setMultiAlarms;
	}

	@Override
	public final boolean onPreferenceClick(Preference preference) {
		if (!("-2").equals(setMultiAlarms.durationPref.getValue())
				&& !("-1").equals(setMultiAlarms.durationPref.getValue())) {
			// The value is stored as it stands, without the minutes-to-seconds step used in
			// DurationClickListener.
			SetAlarm.customDuration = (setMultiAlarms.durationPref.getValue());
		} else if (("-1").equals(setMultiAlarms.durationPref.getValue())) {
			SetAlarm.customDuration = "0";
		}
		// Returning false leaves normal click handling to the framework.
		return false;
	}
}
