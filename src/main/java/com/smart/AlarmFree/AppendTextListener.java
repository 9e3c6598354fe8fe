/*
 * Click listener that appends a fixed string to the end of an EditText's current text.
 */
package com.smart.AlarmFree;

import android.view.View;
import android.widget.EditText;

final class AppendTextListener implements View.OnClickListener{
	private final EditText textView;
	private final String appendText;

	AppendTextListener(AlarmTestActivity activity,EditText textView, String appendText){
		this.textView = textView;
		this.appendText = appendText;
	}
	
	@Override
	public final void onClick(View v) {
		textView.setText(textView.getText()+appendText);
		// Moves the cursor after the appended text.
		textView.setSelection(textView.getText().length());
	}

}
