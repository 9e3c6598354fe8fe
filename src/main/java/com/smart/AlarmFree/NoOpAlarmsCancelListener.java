/*
 * Negative-button handler that does nothing, so a press only closes the dialog, as AlertDialog
 * buttons do by default.
 */
package com.smart.AlarmFree;

import android.content.DialogInterface;

final class NoOpAlarmsCancelListener implements DialogInterface.OnClickListener {
        
	NoOpAlarmsCancelListener(SetMultiAlarms alarms) {
		
	}
	
        public final void onClick(DialogInterface dialog, int which) {
            //noop
        }
    }
