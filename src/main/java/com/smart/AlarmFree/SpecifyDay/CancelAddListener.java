/*
 * Has an empty body, so pressing the button only closes the dialog. The fragment argument is not
 * kept.
 */
package com.smart.AlarmFree.SpecifyDay;

import android.content.DialogInterface;

final class CancelAddListener implements DialogInterface.OnClickListener {

	CancelAddListener(SpecifiedDayFragment fragment) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Nothing
	}

}
