/*
 * Deletes the last character of the time entry field on each click.
 */
package com.smart.AlarmFree;

import android.view.View;
import android.widget.EditText;

final class BackspaceClickListener implements View.OnClickListener {
	private final EditText text;

	BackspaceClickListener(SetAlarm alarm, EditText text) {
		this.text = text;
	}

	public final void onClick(View v) {
		String currenTimeString = text.getText().toString();
		// An empty field is left alone; after trimming, the cursor is moved back to the end of the
		// text.
		if (currenTimeString.length() > 0) {
			text.setText(currenTimeString.substring(0,
					currenTimeString.length() - 1));
			text.setSelection(text.getText().length());
		}
	}
}
