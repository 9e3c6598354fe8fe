/*
 * Saves the snooze launch timing choice and keeps the snooze-time-change checkbox consistent with
 * it. Any entry other than the first shows a warning, then disables, unchecks and stores that
 * checkbox as false. The first entry makes the checkbox usable again. Both settings go out
 * together in the single commit at the end.
 */
package com.smart.AlarmFree;

import android.preference.ListPreference;
import android.preference.Preference;
import android.widget.Toast;

final class SnoozeLaunchTimingPrefListener implements Preference.OnPreferenceChangeListener {

	private SettingsActivity activity;

	SnoozeLaunchTimingPrefListener(SettingsActivity owner) {
		activity = owner;
	}

	@Override
	public final boolean onPreferenceChange(Preference preference, Object newValue) {
		int index;

		ListPreference listpref = (ListPreference) preference;
		index = listpref.findIndexOfValue((String) newValue);
		CharSequence[] entries = listpref.getEntries();
		preference.setSummary(entries[index]);

		activity.editor = activity.preferences.edit();
		// Index 0, the first entry, is the only value that leaves the snooze-time-change option
		// available.
		if (index != 0) {
			Toast toast = Toast.makeText(activity, R.string.warn_snooze_launch_timing, Toast.LENGTH_LONG);
			ToastManager.show(toast);
			toast.show();

			activity.snoozeTimeChangePref.setEnabled(false);
			// Unchecking the box and storing false together keep the visible checkbox and the
			// saved value in agreement.
			activity.snoozeTimeChangePref.setChecked(false);
			activity.snoozeTimeChangePref.setLayoutResource(R.layout.preference_dialog);
			activity.editor.putBoolean("keysnoozetimechange", false);
		} else {
			activity.snoozeTimeChangePref.setEnabled(true);
			// The layout goes back to the activity's normal list item layout, undoing the one set
			// in the other branch; the checked state is left as it was.
			activity.snoozeTimeChangePref.setLayoutResource(activity.listItemLayout);
		}

		activity.editor.putString("keysnoozelaunchtiming", (String) newValue);
		activity.editor.commit();
		return true;
	}
}
