/*
 * Cancel handler for the interval dialog; its body is empty, so pressing the button changes no
 * alarm state.
 */
package com.smart.AlarmFree;

import android.content.DialogInterface;

final class IntervalCancelClick implements DialogInterface.OnClickListener {
    
	IntervalCancelClick(IntervalPreferenceClick intervalPreferenceClick) {}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {}
};
