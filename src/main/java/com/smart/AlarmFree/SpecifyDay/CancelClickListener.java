/*
 * Dialog button listener whose onClick is empty, so pressing its button triggers no extra work.
 */
package com.smart.AlarmFree.SpecifyDay;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
	CancelClickListener(SpecifiedDayFragment parentActivity) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		
	}

}
