/*
 * Shows or hides the three snooze-sound rows when the snooze-alarm-sound checkbox flips. It then
 * commits the boolean under "keysnoozealarmsound" plus the alarm id. On true the rows are added to
 * snoozeGroup. On false they are removed from it, so they leave the screen rather than being
 * greyed out.
 */
package com.smart.AlarmFree;

import android.preference.Preference;

final class SnoozeAlarmSoundChangeListener implements Preference.OnPreferenceChangeListener {
	
	private SettingAlarm alarm;
	
	SnoozeAlarmSoundChangeListener(SettingAlarm settingAlarm) {
		alarm = settingAlarm;
	}
	
	public final boolean onPreferenceChange(Preference preference, Object newValue) {
	    if((Boolean)newValue) {
	    	alarm.snoozeGroup.addPreference(alarm.snoozeSoundTop);
	    	alarm.snoozeGroup.addPreference(alarm.snoozeSoundMiddle);
	    	alarm.snoozeGroup.addPreference(alarm.snoozeSoundBottom);
	    	// Each add resets the rows to enabledLayout, replacing any R.layout.disablepref layout
	    	// that SnoozeToggleChangeListener gave them earlier.
	    	alarm.snoozeSoundTop.setLayoutResource(alarm.enabledLayout);
		    alarm.snoozeSoundMiddle.setLayoutResource(alarm.enabledLayout);
		    alarm.snoozeSoundBottom.setLayoutResource(alarm.enabledLayout);
	    } else {
	    	alarm.snoozeGroup.removePreference(alarm.snoozeSoundTop);
	    	alarm.snoozeGroup.removePreference(alarm.snoozeSoundMiddle);
	    	alarm.snoozeGroup.removePreference(alarm.snoozeSoundBottom);
	    }
	    alarm.editor = alarm.prefs.edit();
	    alarm.editor.putBoolean("keysnoozealarmsound" + alarm.alarmId, (Boolean)newValue);
	    alarm.editor.commit();
	    return true;
	}

}
