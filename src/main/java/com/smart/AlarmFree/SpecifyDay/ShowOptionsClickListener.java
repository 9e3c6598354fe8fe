/*
 * Click handler that opens a titled list dialog with two options, add a date and add a date range;
 * OptionSelectListener receives the choice and calls back through this listener's owner field.
 */
package com.smart.AlarmFree.SpecifyDay;

import android.app.AlertDialog;
import android.view.View;

import com.smart.AlarmFree.R;

final class ShowOptionsClickListener implements View.OnClickListener {
	SpecifiedDayFragment owner;
	
	ShowOptionsClickListener(SpecifiedDayFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		String[] optionItems = new String[] {
				owner.getText(R.string.otheradddate).toString(),
		        owner.getText(R.string.otherrangedate).toString(),
				};
		new AlertDialog.Builder(owner.getActivity())
		.setTitle(R.string.leftyrmsg)
		.setItems(optionItems, new OptionSelectListener(this))
		.show();
	}
}
