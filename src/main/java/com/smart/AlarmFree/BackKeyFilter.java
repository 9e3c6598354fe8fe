/*
 * Key listener for a dialog that returns true only for the Back key, so Back is consumed and
 * cannot close the dialog; every other key passes through.
 */
package com.smart.AlarmFree;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class BackKeyFilter implements DialogInterface.OnKeyListener {
	
	BackKeyFilter(SnoozeCancelActivity activity){
		
	}
	
	@Override
	public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		
        return keyCode == KeyEvent.KEYCODE_BACK;
        
	}

}
