/*
 * Dialog click handler created with the activity; its onClick body is empty, so a click triggers
 * no app code.
 */
package com.smart.AlarmFree.SpecifyDay;

import android.content.DialogInterface;

final class CancelListener implements DialogInterface.OnClickListener{

	CancelListener(SpecifiedDayforGingerbread1 owner){

	}

	public final void onClick(DialogInterface dialog, int whichButton){

	}
}
