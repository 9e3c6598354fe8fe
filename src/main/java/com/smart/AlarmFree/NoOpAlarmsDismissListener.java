/*
 * Dialog button handler that does nothing, so a press has no effect beyond the dialog's default
 * dismissal.
 */
package com.smart.AlarmFree;

import android.content.DialogInterface;

final class NoOpAlarmsDismissListener implements DialogInterface.OnClickListener {
    
	NoOpAlarmsDismissListener(SetMultiAlarms alarms) {
		
	}
	
        public final void onClick(DialogInterface dialog, int which) {
            //noop
        }
    }
