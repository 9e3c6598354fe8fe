/*
 * Dialog button listener that does nothing, so the dialog's own handling of the button is all that
 * happens.
 */
package com.smart.AlarmFree;

import android.content.DialogInterface;

final class NoOpClickListener implements DialogInterface.OnClickListener {

	NoOpClickListener(AlarmTestActivity activity){}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		
		// do nothing
	
	}

}
