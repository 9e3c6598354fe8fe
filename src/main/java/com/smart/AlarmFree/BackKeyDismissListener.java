/*
 * Key listener for a dialog that returns true only for the Back key, so the dialog does not handle
 * Back and other keys behave as usual.
 */
package com.smart.AlarmFree;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class BackKeyDismissListener implements DialogInterface.OnKeyListener {
	
	BackKeyDismissListener(SnoozeCancelActivity activity){}
	
	@Override
	public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		
        return keyCode == KeyEvent.KEYCODE_BACK;
        
	}

}
