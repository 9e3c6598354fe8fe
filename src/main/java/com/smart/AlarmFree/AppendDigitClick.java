/*
 * Appends a fixed digit string to an EditText on each click, then moves the cursor to the end.
 */
package com.smart.AlarmFree;

import android.view.View;
import android.widget.EditText;

final class AppendDigitClick implements View.OnClickListener {
	    
	private final EditText        text;
	private final String  digitString;

	AppendDigitClick(SetMultiAlarms setMultiAlarms, EditText targetEditText1, String digit1) {
		text        = targetEditText1;
		digitString = digit1;
	}
    
    @Override
    public final void onClick(View view) {
    	text.setText(text.getText() + digitString);
    	// Replacing the text resets the cursor, so it is put back after the last character.
    	text.setSelection(text.getText().length());
    }
};
