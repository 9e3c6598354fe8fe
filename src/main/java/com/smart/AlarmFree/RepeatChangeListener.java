/*
 * Sets the list preference's summary to the entry label for the new value. For values 1, 2, 4 and
 * 5 it shows a long toast with the matching message; other values, such as 3, show none. It always
 * marks SetAlarm as changed and returns true so the value is kept.
 */
package com.smart.AlarmFree;

import android.preference.ListPreference;
import android.preference.Preference;
import android.widget.Toast;

final class RepeatChangeListener implements
		Preference.OnPreferenceChangeListener {

	private SetAlarm alarm;

	RepeatChangeListener(SetAlarm alarm) {
		this.alarm = alarm;
	}

	public final boolean onPreferenceChange(Preference preference,
			Object newValue) {
		ListPreference listPreference = (ListPreference) preference;
		// The new value must be a listed entry value, because an index of -1 would throw below.
		int index = listPreference.findIndexOfValue((String) newValue);
		preference.setSummary(listPreference.getEntries()[index]);
		String toastStr = "";
		// The value must parse as an integer, or parseInt throws NumberFormatException.
		switch (Integer.parseInt((String) newValue)) {
		case 1:
			toastStr = alarm.getString(R.string.toast_turnoff_info);
			break;
		case 2:
			toastStr = alarm.getString(R.string.toast_enable_info);
			break;
		case 4:
			toastStr = alarm.getString(R.string.toast_allow_onmanual_info);
			break;
		case 5:
			toastStr = alarm.getString(R.string.toast_allow_onremote_info);
			break;
		}
		// Same cases as above, so a toast is made only when toastStr was filled. The empty default
		// is never shown.
		switch (Integer.parseInt((String) newValue)) {
		case 1:
		case 2:
		case 4:
		case 5:
			Toast aToast = Toast.makeText(alarm, toastStr, Toast.LENGTH_LONG);
			// The toast is passed to ToastManager.show before its own show call.
			ToastManager.show(aToast);
			aToast.show();
		}
		SetAlarm.markChanged(alarm, true);
		return true;
	}
}
