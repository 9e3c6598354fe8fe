/*
 * Dialog click handler that keeps nothing from its constructor; onClick has no statements, so a
 * click runs no app code.
 */
package com.smart.AlarmFree.SpecifyDay;

import android.content.DialogInterface;

final class IgnoreListener implements DialogInterface.OnClickListener{

	IgnoreListener(SpecifiedDayforGingerbread1 owner){

	}

	public final void onClick(DialogInterface dialog, int whichButton){

	}
}
