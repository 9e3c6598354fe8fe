/*
 * Records each tick of a multi-choice dialog into the caller's boolean array at the item's
 * position, so the caller can read the final choices afterwards.
 */
package com.smart.AlarmFree;

import android.content.DialogInterface;

final class BooleanArrayChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
	private final boolean[] checked;

	BooleanArrayChoiceListener(SettingAlarm main, boolean[] checked) {
		this.checked = checked;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which, boolean isChecked) {
		checked[which] = isChecked;
	}
}
