/*
 * Saves the manner list choice under "keymanner" plus the alarm id and updates the summary. For
 * the fifth entry it also shows an information dialog; the choice is kept either way.
 */
package com.smart.AlarmFree;

import android.app.AlertDialog;
import android.preference.ListPreference;
import android.preference.Preference;

final class MannerPrefChangeListener implements
		Preference.OnPreferenceChangeListener {

	private SettingAlarm owner;

	MannerPrefChangeListener(SettingAlarm t) {
		owner = t;
	}

	@Override
	public final boolean onPreferenceChange(Preference preference, 
			Object newValue) {
		ListPreference lp = (ListPreference) preference;
		final int index = lp.findIndexOfValue((String) newValue);
		preference.setSummary(lp.getEntries()[index]);
		owner.editor = owner.prefs.edit();
		owner.editor.putString("keymanner"
				+ owner.alarmId, (String) newValue);
		owner.editor.commit();
		// Index 4 is the fifth list entry; the value is already committed, so the dialog only
		// informs.
		if (index == 4) {
			new AlertDialog.Builder(owner)
			.setTitle(R.string.manner_more_info)
			.setIcon(android.R.drawable.ic_dialog_info)
			.setMessage(R.string.manner_doomed_to_fail)
			.setPositiveButton("OK", null)
			.show();	
		} 
		return (true);
	}
}
