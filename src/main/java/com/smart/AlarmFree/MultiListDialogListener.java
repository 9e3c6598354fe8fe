/*
 * Sets a list preference's summary to the chosen entry on SetMultiAlarms, marks the screen changed
 * and calls applyManner. For entry 4 it also shows the sound recorder warning dialog that the
 * SetAlarm list uses.
 */
package com.smart.AlarmFree;

import android.app.AlertDialog;
import android.preference.ListPreference;
import android.preference.Preference;

final class MultiListDialogListener implements
		Preference.OnPreferenceChangeListener {
	private SetMultiAlarms setMultiAlarms;

	MultiListDialogListener(SetMultiAlarms setMultiAlarms) {
		this.setMultiAlarms = setMultiAlarms;
	}

	@Override
	public final boolean onPreferenceChange(Preference preference,
			Object newValue) {
		ListPreference listPreference = (ListPreference) preference;
		// A value missing from the list gives -1, and the entries lookup then throws.
		final int index = listPreference.findIndexOfValue((String) newValue);
		preference.setSummary(listPreference.getEntries()[index]);
		SetMultiAlarms.markChanged(this.setMultiAlarms, true);
		SetMultiAlarms.applyManner(this.setMultiAlarms, true);
		if (index == 4) {
			new AlertDialog.Builder(
					this.setMultiAlarms).setTitle(R.string.warning)
					.setIcon(android.R.drawable.ic_dialog_info)
					.setMessage(R.string.sound_recorder_warning)
					.setPositiveButton("OK", null).show();
		}
		return true;
	}
}
