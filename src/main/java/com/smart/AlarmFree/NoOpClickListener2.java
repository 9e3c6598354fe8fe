/*
 * Dialog button listener that does nothing; the confirm screen uses it so the no-date warning just
 * closes.
 */
package com.smart.AlarmFree;

import android.content.DialogInterface;

final class NoOpClickListener2 implements android.content.DialogInterface.OnClickListener {

	NoOpClickListener2(ConfirmListener confirmlistener) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
