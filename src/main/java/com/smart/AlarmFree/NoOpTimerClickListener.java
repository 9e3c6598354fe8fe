/*
 * Button handler with no action; the dialog simply closes when the button is pressed.
 */
package com.smart.AlarmFree;

import android.content.DialogInterface;

final class NoOpTimerClickListener implements DialogInterface.OnClickListener {
    
	NoOpTimerClickListener(SettingAddTimerTime timer) {
		
	}
	
    public final void onClick(DialogInterface dialog, int which) {
        //noop
    }
}
