/*
 * Dialog click handler with an empty body; its constructor argument is not kept.
 */
package com.smart.AlarmFree;

import android.content.DialogInterface;

final class NoopClickMultiAlarms implements DialogInterface.OnClickListener {
	
	NoopClickMultiAlarms(SetMultiAlarms setMultiAlarms) {}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {}
};
