/*
 * Shows the chosen entry as the list preference's summary and marks the SetAlarm screen changed.
 * Some choices also warn the user: entries 0 and 3 show a long toast, and entry 4 shows an
 * information dialog.
 */
package com.smart.AlarmFree;

import android.app.AlertDialog;
import android.preference.ListPreference;
import android.preference.Preference;
import android.widget.Toast;

final class ListSummaryToastListener implements
		Preference.OnPreferenceChangeListener {
	private SetAlarm setAlarm;

	ListSummaryToastListener(SetAlarm instance) {
		this.setAlarm = instance;
	}

	@Override
	public final boolean onPreferenceChange(Preference preference,
			Object newValue) {
		ListPreference listPreference = (ListPreference) preference;
		// findIndexOfValue gives -1 for a value outside the list, and the entries lookup below
		// then throws.
		final int index = listPreference.findIndexOfValue((String) newValue);
		preference.setSummary(listPreference.getEntries()[index]);
		SetAlarm.markChanged(this.setAlarm, true);
		if (index == 0) {
			Toast toast = Toast.makeText(this.setAlarm,
					R.string.sound_none_warning, Toast.LENGTH_LONG);
			// Each toast is handed to ToastManager before it is shown.
			ToastManager.show(toast);
			toast.show();
		}
		if (index == 3) {
			Toast toast = Toast.makeText(this.setAlarm,
					R.string.ring_tone_wavpcm_notice, Toast.LENGTH_LONG);
			ToastManager.show(toast);
			toast.show();
		}
		if (index == 4) {
			new AlertDialog.Builder(this.setAlarm)
					.setTitle(R.string.warning)
					.setIcon(android.R.drawable.ic_dialog_info)
					.setMessage(R.string.sound_recorder_warning)
					.setPositiveButton("OK", null).show();
		}
		return true;
	}
}
