/*
 * Sets a list preference's summary to the selected label. It shows a long toast for entry
 * positions 1 and 2 only, marks SetAlarm as changed, and returns true so the value is kept.
 */
package com.smart.AlarmFree;

import android.preference.ListPreference;
import android.preference.Preference;
import android.widget.Toast;

final class ToastPreferenceListener implements
		Preference.OnPreferenceChangeListener {

	private SetAlarm alarm;

	ToastPreferenceListener(SetAlarm alarm) {
		this.alarm = alarm;
	}

	public final boolean onPreferenceChange(Preference preference,
			Object newValue) {
		ListPreference listPreference = (ListPreference) preference;
		// The new value must match an entry value, because an index of -1 would throw on the next
		// line.
		int index = listPreference.findIndexOfValue((String) newValue);
		preference.setSummary(listPreference.getEntries()[index]);
		// The choice depends on the entry's position, not its value. Position 0, and any position
		// above 2, shows no toast.
		if (index == 1) {
			Toast aToast = Toast.makeText(alarm, R.string.toast_info,
					Toast.LENGTH_LONG);
			ToastManager.show(aToast);
			aToast.show();
		} else if (index == 2) {
			Toast aToast = Toast.makeText(alarm, R.string.toast_info_2,
					Toast.LENGTH_LONG);
			ToastManager.show(aToast);
			aToast.show();
		}
		// The changed flag is set whether or not a toast was shown.
		SetAlarm.markChanged(alarm, true);
		return true;
	}
}
