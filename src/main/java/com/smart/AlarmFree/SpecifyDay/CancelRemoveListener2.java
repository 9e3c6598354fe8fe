/*
 * Negative-button handler of the clear-all prompt; onClick is empty, so Cancel closes the dialog
 * and nothing is removed.
 */
package com.smart.AlarmFree.SpecifyDay;

import android.content.DialogInterface;

final class CancelRemoveListener2 implements DialogInterface.OnClickListener{

	CancelRemoveListener2(ClearAllPromptClickListener owner){

	}

	public final void onClick(DialogInterface dialog, int whichButton){

	}
}
