/*
 * When the snooze interval preference is clicked, stores its value in SetAlarm.customSnoozeInter,
 * converted from minutes to seconds, unless the value is -2.
 */
package com.smart.AlarmFree;

import android.preference.Preference;

final class DurationClickListener implements
		Preference.OnPreferenceClickListener {
	private SetAlarm setAlarm;

	DurationClickListener(SetAlarm instance) {
		this.setAlarm = instance;
	}

	@Override
	public final boolean onPreferenceClick(Preference preference) {
		if (!("-2").equals(setAlarm.snoozeInterPref.getValue())) {
			// Example: "5" becomes "300".
			SetAlarm.customSnoozeInter = String.valueOf(Integer
					.parseInt(setAlarm.snoozeInterPref.getValue()) * 60);
		}
		// Returning false leaves normal click handling to the framework.
		return false;
	}
}
