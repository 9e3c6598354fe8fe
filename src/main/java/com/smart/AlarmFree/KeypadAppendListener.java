/*
 * Appends the text of one keypad button to the end of an input field and keeps the cursor after
 * it; the activity argument is not kept.
 */
package com.smart.AlarmFree;

import android.view.View;
import android.widget.EditText;

final class KeypadAppendListener implements View.OnClickListener {

	private final String text;
	private final EditText input;

	KeypadAppendListener(SmartAlarmActivity activity, EditText editText, String buttonText) {
		input = editText;
		text = buttonText;
	}

	@Override
	public final void onClick(View v) {
		// setText replaces the whole content and notifies any TextWatcher on the field, so the
		// cursor is moved back to the end afterwards.
		input.setText(input.getText() + text);
		input.setSelection(input.getText().length());
	}
}
