/*
 * Has an empty body, so the button only closes the dialog. The fragment argument is ignored.
 */
package com.smart.AlarmFree.SpecifyDay;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnClickListener {

	DismissListener(SpecifiedDayFragment fragment) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Currently just doing nothing

	}

}
