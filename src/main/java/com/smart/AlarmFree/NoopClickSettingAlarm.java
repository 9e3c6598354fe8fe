/*
 * Dialog click handler with an empty body; its SettingAlarm argument is not kept.
 */
package com.smart.AlarmFree;

import android.content.DialogInterface;

final class NoopClickSettingAlarm implements DialogInterface.OnClickListener {
	
	NoopClickSettingAlarm(SettingAlarm settingAlarm) {}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {}
};
