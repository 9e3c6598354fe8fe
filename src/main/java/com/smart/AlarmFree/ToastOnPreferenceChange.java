/*
 * Handles the interval list preference. It sets the chosen entry as the summary and, for values 1,
 * 2, 4 and 5, shows a long toast with the matching interval message, registered with ToastManager
 * first. It then flags the settings and the interval preference as changed and accepts the value.
 */
package com.smart.AlarmFree;

import android.preference.ListPreference;
import android.preference.Preference;
import android.widget.Toast;

final class ToastOnPreferenceChange implements Preference.OnPreferenceChangeListener {
		
		private SetMultiAlarms alarms;

		ToastOnPreferenceChange(SetMultiAlarms alarms) {
        	this.alarms = alarms;
        	
        }
		public boolean onPreferenceChange(Preference preference, Object newValue) {
        	ListPreference listPreference = (ListPreference) preference;
            int index = listPreference.findIndexOfValue((String) newValue);
			preference.setSummary(listPreference.getEntries()[index]);
    		String toastText = "";
			// newValue must parse as an int, or Integer.parseInt throws NumberFormatException;
			// values without a case leave toastText empty.
			switch (Integer.parseInt((String) newValue)) {
    		case 1:
    			toastText = alarms.getString(R.string.toast_interval_1_min);
    			break;
    		case 2:
    			toastText = alarms.getString(R.string.toast_interval_2_min);
    			break;
    		case 4:
    			toastText = alarms.getString(R.string.toast_interval_4_min);
    			break;
    		case 5:
    			toastText = alarms.getString(R.string.toast_interval_5_min);
    			break;
    		}
    		// A second switch decides whether to show a toast at all, so values without a message,
    		// such as 3, show nothing; the last case falls through into the empty default.
    		switch (Integer.parseInt((String) newValue)) {
    		case 1:
    		case 2:
    		case 4:
    		case 5:	    			
    		Toast toast = Toast.makeText(alarms, toastText, Toast.LENGTH_LONG);
    		ToastManager.show(toast);
    		toast.show();
    		default:
    		}
        	
            // This runs for every value, whether or not a toast was shown.
            SetMultiAlarms.markChanged(alarms, true);
            alarms.setChangedIntervalPref(true);
        	return true;
        	
        }
    	
    }
