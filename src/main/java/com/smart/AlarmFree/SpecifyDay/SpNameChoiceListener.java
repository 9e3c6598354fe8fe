/*
 * Forwards the tapped position and the shown item array to
 * SpecifiedDayforGingerbread1.showSpNameDialog.
 */
package com.smart.AlarmFree.SpecifyDay;

import android.content.DialogInterface;

final class SpNameChoiceListener implements DialogInterface.OnClickListener{

	private SpNameChooserClickListener parent;
	private final CharSequence[] items;

	SpNameChoiceListener(SpNameChooserClickListener parent, CharSequence[] items){
		this.parent = parent;
		this.items = items;
	}

	/**
	 * whichButton is the position in the four-item list, not the slot in getSPNameCharSeq;
	 * position 2 is slot 3.
	 */
	public final void onClick(DialogInterface dialog, int whichButton){
		SpecifiedDayforGingerbread1.showSpNameDialog(parent.owner, whichButton, this.items);
	}

}
