/*
 * Cancel handler for the delete-all confirmation; clicking it performs no deletion or other
 * action.
 */
package com.smart.AlarmFree;

import android.content.DialogInterface;

final class DismissDeleteListener implements DialogInterface.OnClickListener {

	DismissDeleteListener(DeleteAllAlarmsListener deleteAllAlarmsListener) {
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {

	}
}
