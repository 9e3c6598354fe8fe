/*
 * Sets the chosen list entry as the summary, and for the second or third entry also shows a long
 * toast with matching info text, registered with ToastManager before it is shown. It then flags
 * the settings and the DND preference as changed and accepts the value.
 */
package com.smart.AlarmFree;

import android.preference.ListPreference;
import android.preference.Preference;
import android.widget.Toast;

final class PreferenceToastListener implements Preference.OnPreferenceChangeListener {
    
	private SetMultiAlarms alarms;
	
	PreferenceToastListener(SetMultiAlarms alarms) {
    	this.alarms = alarms;
    	
    }
	public boolean onPreferenceChange(Preference preference, Object newValue) {
    	ListPreference listPreference = (ListPreference) preference;
        int index = listPreference.findIndexOfValue((String) newValue);
		preference.setSummary(listPreference.getEntries()[index]);
		// The index is the entry's position in the list: 1 and 2 pick the two info messages, and
		// any other position shows no toast.
		if (index == 1) {
			Toast toast = Toast.makeText(alarms, R.string.dndinfo1, Toast.LENGTH_LONG);
			ToastManager.show(toast);
			toast.show();
        } else if (index == 2) {
        	Toast toast = Toast.makeText(alarms, R.string.dndinfo2, Toast.LENGTH_LONG);
		    ToastManager.show(toast);
            toast.show();
        }
    	
        SetMultiAlarms.markChanged(alarms, true);
        alarms.setChangedDndPref(true);
    	return true;
    	
    }
	
    }
