/*
 * Button handler that does nothing; the constructor argument is ignored, and the dialog simply
 * closes on click.
 */
package com.smart.AlarmFree;

import android.content.DialogInterface;

final class NoOpDialogClickListener implements DialogInterface.OnClickListener {
	
	NoOpDialogClickListener(PlayListItemClickListener listener)
    {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
    }
  
}
