/*
 * Records each day toggle of a multi-choice dialog in repeatBackup by item index;
 * AlarmOptionListener2 copies it into repeatState on confirm.
 */
package com.smart.AlarmFree;

import android.content.DialogInterface;

final class MultiChoiceListener implements DialogInterface.OnMultiChoiceClickListener {

	private SetAlarm alarm;

	MultiChoiceListener(SetAlarm a) {
		this.alarm = a;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int whichButton, final boolean isChecked) {
		this.alarm.repeatBackup.setDayEnabled(whichButton, isChecked);
	}
}
