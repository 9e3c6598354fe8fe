/*
 * Saves the text colour choice for the settings screen and shows a restart notice. It then starts
 * a fresh SettingsActivity and finishes this one, so the settings screen is rebuilt after the
 * change.
 */
package com.smart.AlarmFree;

import android.content.Intent;
import android.preference.ListPreference;
import android.preference.Preference;
import android.widget.Toast;

final class TextColorPrefListener implements Preference.OnPreferenceChangeListener {

	private SettingsActivity activity;

	TextColorPrefListener(SettingsActivity owner) {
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
		activity.editor.putString("keysettingstextcolor", (String) newValue);
		activity.editor.commit();

		Toast toast = Toast.makeText(activity, R.string.restart_msg, Toast.LENGTH_LONG);
		ToastManager.show(toast);
		toast.show();

		// The value is committed before the relaunch, so it is already stored when the new screen
		// starts; finish then removes the old instance.
		Intent i = new Intent(activity.getApplicationContext(), SettingsActivity.class);
		activity.startActivity(i);
		activity.finish();
		return true;
	}
}
