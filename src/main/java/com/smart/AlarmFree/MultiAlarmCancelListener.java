/*
 * Dialog click handler whose constructor and onClick both do nothing; the SetMultiAlarms argument
 * is ignored.
 */
package com.smart.AlarmFree;

import android.content.DialogInterface;

final class MultiAlarmCancelListener implements DialogInterface.OnClickListener {

	MultiAlarmCancelListener(SetMultiAlarms activity) {

	}

	public final void onClick(DialogInterface dialog, int id) {

	}
}
