/*
 * Handles a new choice in the background-colour list. An ordinary choice becomes the list summary,
 * is committed under "keybackground", and then the activity repaints its window background. The
 * custom choice "5" instead opens a ColorPickerDialog seeded with the current colour. The rest of
 * that work is handed to ColorPreferenceOption, together with the preference, the entries, the
 * index and the new value.
 */
package com.smart.AlarmFree;

import android.graphics.Color;
import android.preference.ListPreference;
import android.preference.Preference;

final class BackgroundColorChangeListener implements Preference.OnPreferenceChangeListener {

	SettingsActivity activity;
	
	BackgroundColorChangeListener(SettingsActivity a) {
		activity =  a;
	}

	public final boolean onPreferenceChange(Preference preference, Object newValue) {
		String s = (String)newValue;
		int idx;
		CharSequence[] entries;
		
        ListPreference listPreference = (ListPreference) preference;
        idx = listPreference.findIndexOfValue(s);
        entries = listPreference.getEntries();
        
        int rgb[] = new int[3];
        
		// The seed colour is read from the setting stored before this change. For a theme choice
		// it comes from ThemeSettings' channels. For the custom choice "5" it is the stored int
		// split by Color.red/green/blue, e.g. 0xFF336699 gives {0x33, 0x66, 0x99}.
		if(!"5".equals(activity.preferences.getString("keybackground", "0"))) {
			ThemeSettings ts = new ThemeSettings(activity);
			rgb[0] = ts.red;
			rgb[1] = ts.green;
			rgb[2] = ts.blue;
		} else {
			int color;

			color = activity.preferences.getInt("keycustombackground", 0);
			rgb[0] = Color.red(color);
			rgb[1] = Color.green(color);
			rgb[2] = Color.blue(color);	
		}
		
        // "5" stands for a custom colour picked in a dialog
        if(!"5".equals(s)) {
        	preference.setSummary(entries[idx]);
        	
            // editor is a field on the activity and is replaced with a fresh editor on each
            // change.
            activity.editor = activity.preferences.edit();
            activity.editor.putString("keybackground", s);
            // The choice is committed before applyWindowBackground runs.
            activity.editor.commit();
        	
            activity.applyWindowBackground();
        } else {
    		ColorPickerDialog dlg = new ColorPickerDialog(activity, rgb, new ColorPreferenceOption(this, preference, entries, idx, newValue));
    		dlg.dialog.setTitle(R.string.setting_music_repeat_none);
    		dlg.dialog.show();
        }
		// Returning true in both branches lets the list keep the new value, even while the colour
		// dialog is still open.
		return true;
	}
	
}
