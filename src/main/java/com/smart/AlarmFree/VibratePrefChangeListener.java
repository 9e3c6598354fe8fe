/*
 * Saves the vibrate list choice under "keyvibrate" plus the alarm id and shows its entry as the
 * summary. For values 1, 2, 4 and 5 it also shows a long toast explaining that choice.
 */
package com.smart.AlarmFree;

import android.preference.ListPreference;
import android.preference.Preference;
import android.widget.Toast;

final class VibratePrefChangeListener implements
		Preference.OnPreferenceChangeListener {
	
	private SettingAlarm owner;

	VibratePrefChangeListener(SettingAlarm t) {
		owner = t;
	}

	@Override
	public final boolean onPreferenceChange(Preference preference, 
			Object newValue) {
		ListPreference lp = (ListPreference) preference;

		final int index = lp.findIndexOfValue((String) newValue);

		preference.setSummary(lp.getEntries()[index]);

		String toastVibrate = "";

		// newValue must parse as an integer or parseInt throws; any other number leaves the text
		// empty, and the second switch then shows no toast.
		switch (Integer.parseInt((String) newValue)) {
		case 1:
			toastVibrate = owner.getString(R.string.vibrate_one_time);
			break;
		case 2:
			toastVibrate = owner.getString(R.string.vibrate_explain_twotwo);
			break;
		case 4:
			toastVibrate = owner.getString(R.string.vibrate_explain_short);
			break;
		case 5:
			toastVibrate = owner.getString(R.string.vibrate_explain_long);
			break;
		}

		// Only the four values that got a text reach the toast, so an empty message is never
		// shown.
		switch (Integer.parseInt((String) newValue)) {
		case 1:
		case 2:
		case 4:
		case 5:
			Toast toast = Toast.makeText(owner, toastVibrate,
					Toast.LENGTH_LONG);
			ToastManager.show(toast);
			toast.show();
			break;
		}

		// The value is saved after any toast, whatever the value is.
		owner.editor = owner.prefs.edit();
		owner.editor.putString("keyvibrate" 
				+ owner.alarmId, (String) newValue);
		owner.editor.commit();

		return (true);
	}
}
