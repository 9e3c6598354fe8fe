/*
 * Negative-button handler of the reset prompt; onClick runs no code, so Cancel just closes the
 * dialog.
 */
package com.smart.AlarmFree.SpecifyDay;

import android.content.DialogInterface;

final class CancelConfirmListener implements DialogInterface.OnClickListener{

	CancelConfirmListener(ResetPromptClickListener owner){

	}

	public final void onClick(DialogInterface dialog, int whichButton){

	}
}
