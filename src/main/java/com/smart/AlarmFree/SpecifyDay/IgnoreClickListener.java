/*
 * Dialog button listener with an empty onClick; clicking its button does nothing beyond the
 * dialog's own handling.
 */
package com.smart.AlarmFree.SpecifyDay;

import android.content.DialogInterface;

final class IgnoreClickListener implements DialogInterface.OnClickListener {
	IgnoreClickListener(SpecifiedDayFragment parentActivity) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		
	}

}
