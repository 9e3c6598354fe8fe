/*
 * Dialog button listener that hides the soft keyboard for the given text field, whichever button
 * was pressed.
 */
package com.smart.AlarmFree;

import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

final class HideKeyboardListener implements DialogInterface.OnClickListener{
	private final InputMethodManager inputMethodManager;
	private final EditText textField;

	HideKeyboardListener(AlarmTestActivity activity, InputMethodManager inputMethodManager, EditText textField){
		this.inputMethodManager = inputMethodManager;
		this.textField = textField;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The field's window token selects the window whose input is closed; flag 0 adds no extra
		// conditions.
		inputMethodManager.hideSoftInputFromWindow(textField.getWindowToken(), 0);
	}
}
