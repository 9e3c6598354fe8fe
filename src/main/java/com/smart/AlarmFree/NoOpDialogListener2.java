/*
 * Dialog button listener with an empty body; the activity passed in is not kept.
 */
package com.smart.AlarmFree;

import android.content.DialogInterface;

final class NoOpDialogListener2 implements DialogInterface.OnClickListener {
	
	NoOpDialogListener2(AlarmTestActivity activity){}
	
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // do nothing
    }
    
}
