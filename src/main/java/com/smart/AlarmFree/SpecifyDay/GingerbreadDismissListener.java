/*
 * Empty button handler taking a SpecifiedDayforGingerbread1; a click does nothing beyond the
 * dialog's own dismissal.
 */
package com.smart.AlarmFree.SpecifyDay;

import android.content.DialogInterface;

final class GingerbreadDismissListener implements DialogInterface.OnClickListener {

	GingerbreadDismissListener(SpecifiedDayforGingerbread1 this$) {
	}

	public final void onClick(DialogInterface dialog, int which) {
	}
}
