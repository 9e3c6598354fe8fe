/*
 * Sets the chosen list entry as the preference's summary, flags the settings as changed, including
 * the quiet-alarms flag, and accepts the new value.
 */
package com.smart.AlarmFree;

import android.preference.ListPreference;
import android.preference.Preference;

final class ListPreferenceSummaryListener3 implements Preference.OnPreferenceChangeListener {
        private SetMultiAlarms alarms;

        ListPreferenceSummaryListener3(SetMultiAlarms alarms) {
            this.alarms = alarms;
        }

        public final boolean onPreferenceChange(Preference preference, Object newValue) {
            ListPreference listPreference = (ListPreference) preference;
            // The new value must be one of the list's values; findIndexOfValue gives -1 otherwise,
            // and the entry lookup below would throw.
            int index = listPreference.findIndexOfValue((String) newValue);
            preference.setSummary(listPreference.getEntries()[index]);
            SetMultiAlarms.markChanged(alarms, true);
            alarms.setChangedQuietAlarmsPref(true);
            // Returning true lets the preference store the new value.
            return true;
        }
    }
