/*
 * Dialog click handler whose constructor and onClick both do nothing; the SetAlarm argument is
 * ignored.
 */
package com.smart.AlarmFree;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {

	DismissClickListener(SetAlarm alarm) {

	}

	public final void onClick(DialogInterface dialog, int id) {

	}
}
