/*
 * Is the cancel button of the holiday reset confirmation. Its empty body closes the dialog and
 * leaves the saved holidays as they were.
 */
package com.smart.AlarmFree.SpecifyDay;

import android.content.DialogInterface;

final class CancelResetListener implements DialogInterface.OnClickListener {

	CancelResetListener(ResetDialogClickListener listener) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Currently just doing nothing

	}

}
