/*
 * Button handler created with the activity; onClick contains no statements, so clicking it runs no
 * app code.
 */
package com.smart.AlarmFree.SpecifyDay;

import android.content.DialogInterface;

final class ClosePopupListener implements DialogInterface.OnClickListener{

	ClosePopupListener(SpecifiedDayforGingerbread1 owner){

	}

	public final void onClick(DialogInterface dialog, int whichButton){

	}
}
