/*
 * Writes the new boolean value straight to shared preferences under keyquicktimersort through the
 * timer screen's editor, commits it at once and accepts the change.
 */
package com.smart.AlarmFree;

import android.preference.Preference;

final class QuickTimerSortPreferenceListener implements Preference.OnPreferenceChangeListener {
		
		private SettingAddTimerTime timer;
		
		QuickTimerSortPreferenceListener(SettingAddTimerTime timer) {
        	this.timer = timer;
        }
		
		public boolean onPreferenceChange(Preference preference, Object newValue) {
        	// timer.editor must already exist when this runs, because the listener only uses it
        	// and never creates it.
        	timer.editor.putBoolean("keyquicktimersort", (Boolean) newValue);
            timer.editor.commit();
        	return true;
    	}
    	
    }
