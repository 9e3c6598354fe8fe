/*
 * Turns the chosen item of the add-mode list into the activity's showDayPicker argument.
 */
package com.smart.AlarmFree.SpecifyDay;

import android.content.DialogInterface;

final class ModeChoiceListener implements DialogInterface.OnClickListener{

	private ShowModeChooserListener owner;

	ModeChoiceListener(ShowModeChooserListener owner){
		this.owner = owner;
	}

	public final void onClick(DialogInterface dialog, int whichButton){
		// Index 0 is the single-day entry in ShowModeChooserListener's list; any other index, here
		// only 1 for the range entry, passes 1.
		if(whichButton == 0){
			owner.owner.showDayPicker(0);
		}
		else{
			owner.owner.showDayPicker(1);
		}
	}

}
