/*
 * Sets the chosen list entry as the summary, flags the settings and the option preference as
 * changed, and accepts the value.
 */
package com.smart.AlarmFree;

import android.preference.ListPreference;
import android.preference.Preference;

final class SummaryOnlyPreferenceListener implements Preference.OnPreferenceChangeListener {
    
		private SetMultiAlarms alarms;
		
		SummaryOnlyPreferenceListener(SetMultiAlarms alarms) {
        	this.alarms = alarms;
        	
        }
		public boolean onPreferenceChange(Preference preference, Object newValue) {
        	ListPreference listPreference = (ListPreference) preference;
            // A value missing from the list gives -1 here, and the entry lookup below would throw.
            int index = listPreference.findIndexOfValue((String) newValue);
			preference.setSummary(listPreference.getEntries()[index]);
            SetMultiAlarms.markChanged(alarms, true);
            alarms.setChangedOptionPref(true);
        	return true;
    	}
    	
    }
