/*
 * Dialog click handler whose constructor keeps nothing and whose onClick is empty.
 */
package com.smart.AlarmFree.SpecifyDay;

import android.content.DialogInterface;

final class NoopListener implements DialogInterface.OnClickListener{

	NoopListener(SpecifiedDayforGingerbread1 owner){

	}

	public final void onClick(DialogInterface dialog, int whichButton){

	}
}
