/*
 * Dialog click handler whose body is empty; its constructor argument is not stored.
 */
package com.smart.AlarmFree;

import android.content.DialogInterface;

final class NoopClickRepeat implements DialogInterface.OnClickListener {
	
	NoopClickRepeat(SetMultiAlarms setMultiAlarms) {}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {}
};
