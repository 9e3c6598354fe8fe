/*
 * Click handler built with the activity whose onClick body is empty, so a click has no app-side
 * effect.
 */
package com.smart.AlarmFree.SpecifyDay;

import android.content.DialogInterface;

final class DismissListener2 implements DialogInterface.OnClickListener{

	DismissListener2(SpecifiedDayforGingerbread1 owner){

	}

	public final void onClick(DialogInterface dialog, int whichButton){

	}
}
