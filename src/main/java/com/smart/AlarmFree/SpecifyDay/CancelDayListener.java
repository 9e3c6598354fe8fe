/*
 * Empty cancel handler for the edit-day dialog; pressing it only lets the dialog close.
 */
package com.smart.AlarmFree.SpecifyDay;

import android.content.DialogInterface;

final class CancelDayListener implements DialogInterface.OnClickListener {

	CancelDayListener(SpecifiedDayFragment this$) {
	}

	public final void onClick(DialogInterface dialog, int which) {
	}
}
