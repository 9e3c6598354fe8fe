/*
 * Copies each tick or untick in a multi-choice dialog into the array supplied by the caller, so
 * any code holding that same array sees the current selection.
 */
package com.smart.AlarmFree;

import android.content.DialogInterface;

final class MenuItemCheckListener implements DialogInterface.OnMultiChoiceClickListener {

	private final boolean[] checked;

	MenuItemCheckListener(SettingsActivity activity, boolean[] isItemChecked) {
		checked = isItemChecked;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which, boolean isChecked) {
		checked[which] = isChecked;
	}
}
