/*
 * Shows the add-day list dialog offering single-day and range modes; ModeChoiceListener turns the
 * tapped position into showDayPicker's argument.
 */
package com.smart.AlarmFree.SpecifyDay;

import android.app.AlertDialog;
import android.view.View;

import com.smart.AlarmFree.R;

final class ShowModeChooserListener implements View.OnClickListener{

	SpecifiedDayforGingerbread1 owner;

	ShowModeChooserListener(SpecifiedDayforGingerbread1 owner){
		this.owner = owner;
	}

	public final void onClick(View v){
		// Order matters: position 0 must stay single-day and position 1 range to match
		// ModeChoiceListener.
		String[] modeStr =  new String[]{
				owner.getText(R.string.sd_single_day_mode).toString(),
				owner.getText(R.string.sd_range_mode).toString()
		};
		new AlertDialog.Builder(owner)
		.setTitle(R.string.sd_add_dialog_title)
		.setItems(modeStr, new ModeChoiceListener(this)
				)
				.show();
	}
}
