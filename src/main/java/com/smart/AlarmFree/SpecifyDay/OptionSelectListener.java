/*
 * Maps a choice in the options list to the new-day dialog: item 0 opens it in mode 0, and any
 * other item opens it in mode 1.
 */
package com.smart.AlarmFree.SpecifyDay;

import android.content.DialogInterface;

final class OptionSelectListener implements DialogInterface.OnClickListener {
	private ShowOptionsClickListener optionOwner;
	
	OptionSelectListener(ShowOptionsClickListener owner) {
		optionOwner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if(which == 0){
			optionOwner.owner.showNewDayDialog(0);
		}else {
			optionOwner.owner.showNewDayDialog(1);
		}
	}
	
}
