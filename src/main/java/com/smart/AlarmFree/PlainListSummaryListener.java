/*
 * Shows the chosen entry of a list preference as its summary on SetAlarm and marks the screen
 * changed, accepting every change.
 */
package com.smart.AlarmFree;

import android.preference.ListPreference;
import android.preference.Preference;

final class PlainListSummaryListener implements Preference.OnPreferenceChangeListener {
	private SetAlarm setAlarm;

	PlainListSummaryListener(SetAlarm setAlarm) {
		this.setAlarm = setAlarm;
	}
	@Override
	public final boolean onPreferenceChange(Preference preference,
			Object newValue) {
		ListPreference listPreference = (ListPreference) preference;
		 // A value not among the list's values gives index -1, and the entries lookup then throws.
		 final int index = listPreference.findIndexOfValue((String) newValue);
         preference.setSummary(listPreference.getEntries()[index]);
         SetAlarm.markChanged(this.setAlarm, true);
         return true;
	}
	}
