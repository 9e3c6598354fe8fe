/*
 * Copies four ticked flags from the specified-keys dialog into the alarm. It stores them under
 * keys suffixed with the alarm id and refreshes the preference summary.
 */
package com.smart.AlarmFree;

import android.content.DialogInterface;

final class SpecifiedKeysSaveListener implements DialogInterface.OnClickListener {
	private SettingAlarm alarm;
	private final boolean[] values;

	SpecifiedKeysSaveListener(SettingAlarm main, boolean[] values) {
		this.alarm = main;
		this.values = values;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		alarm.specified = values[0];
		alarm.specified2 = values[1];
		alarm.specified3 = values[2];
		alarm.specified4 = values[3];
		alarm.editor = alarm.prefs.edit();
		// For alarm id 5 the keys are keySpecified5, keySpecified2-5, keySpecified3-5 and
		// keySpecified4-5; only the first has no hyphen.
		alarm.editor.putBoolean("keySpecified" + alarm.alarmId, alarm.specified);
		alarm.editor.putBoolean("keySpecified2-" + alarm.alarmId, alarm.specified2);
		alarm.editor.putBoolean("keySpecified3-" + alarm.alarmId, alarm.specified3);
		alarm.editor.putBoolean("keySpecified4-" + alarm.alarmId, alarm.specified4);
		alarm.editor.commit();
		alarm.specifiedPreference.setSummary(alarm.getSpecifiedSummary());
	}
}
