/*
 * Commits the snooze on/off flag under "keysnooze" plus the alarm id, then swaps the layout of the
 * dependent rows: enabledLayout when on, R.layout.disablepref when off. Interval, count and the
 * alarm-sound checkbox switch every time. The three snooze-sound rows switch only while that
 * checkbox is checked, since unchecking it removes them from the group through
 * SnoozeAlarmSoundChangeListener.
 */
package com.smart.AlarmFree;

import android.preference.Preference;

final class SnoozeToggleChangeListener implements Preference.OnPreferenceChangeListener {
	
	private SettingAlarm alarm;
	
	SnoozeToggleChangeListener(SettingAlarm settingAlarm) {
		alarm = settingAlarm;
	}
	
	public final boolean onPreferenceChange(Preference preference, Object newValue) {
		alarm.editor = alarm.prefs.edit();
		alarm.editor.putBoolean("keysnooze" + alarm.alarmId, (Boolean)newValue);
		alarm.editor.commit();
		if((Boolean)newValue) {
			alarm.snoozeInterval.setLayoutResource(alarm.enabledLayout);
			alarm.snoozeTimes.setLayoutResource(alarm.enabledLayout);
			alarm.snoozeAlarmSound.setLayoutResource(alarm.enabledLayout);
			if(alarm.snoozeAlarmSound.isChecked()) {
			    alarm.snoozeSoundTop.setLayoutResource(alarm.enabledLayout);
			    alarm.snoozeSoundMiddle.setLayoutResource(alarm.enabledLayout);
			    alarm.snoozeSoundBottom.setLayoutResource(alarm.enabledLayout);
			}
		} else {
			alarm.snoozeInterval.setLayoutResource(R.layout.disablepref);
			alarm.snoozeTimes.setLayoutResource(R.layout.disablepref);
			alarm.snoozeAlarmSound.setLayoutResource(R.layout.disablepref);
			if(alarm.snoozeAlarmSound.isChecked()) {
			    alarm.snoozeSoundTop.setLayoutResource(R.layout.disablepref);
			    alarm.snoozeSoundMiddle.setLayoutResource(R.layout.disablepref);
			    alarm.snoozeSoundBottom.setLayoutResource(R.layout.disablepref);
			}
		}
		return true;
	}

}
