/*
 * Is the cancel button of the remove-all confirmation. Its empty body lets the dialog close and
 * leaves every stored day untouched.
 */
package com.smart.AlarmFree.SpecifyDay;

import android.content.DialogInterface;

final class CancelRemoveListener implements DialogInterface.OnClickListener {

	CancelRemoveListener(RemoveSpecifiedDaysClickListener listener) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Currently just doing nothing

	}

}
