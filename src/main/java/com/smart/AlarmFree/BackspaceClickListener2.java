/*
 * Deletes the last character of an EditText, acting as a backspace key.
 */
package com.smart.AlarmFree;

import android.view.View;
import android.widget.EditText;

final class BackspaceClickListener2 implements View.OnClickListener {

	private final EditText input;

	BackspaceClickListener2(SmartAlarmActivity smartAlarmActivity, final EditText p_input) {
		super();

		this.input = p_input;
	}

	@Override
	public final void onClick(final View p_view) {
		String text = input.getText().toString();
		// An empty field is left untouched. After trimming, the cursor moves to the end, so "123"
		// becomes "12" with the cursor after the 2.
		if (text.length() > 0) {
			input.setText(text.substring(0, text.length() - 1));
			input.setSelection(input.getText().length());
		}
	}
}
