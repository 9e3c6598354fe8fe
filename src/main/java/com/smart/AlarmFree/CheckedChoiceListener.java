/*
 * Copies each multi-choice dialog toggle into a boolean array held by reference, so code sharing
 * that array sees the current checks.
 */
package com.smart.AlarmFree;

import android.content.DialogInterface;

final class CheckedChoiceListener implements
		DialogInterface.OnMultiChoiceClickListener {

	private final boolean[] checkedArray;

	CheckedChoiceListener(SetAlarm alarm, boolean[] checkedArray) {
		this.checkedArray = checkedArray;
	}

	public final void onClick(DialogInterface dialog, int which,
			boolean isChecked) {
		// `which` must be a valid index into checkedArray, or this throws.
		checkedArray[which] = isChecked;
	}
}
