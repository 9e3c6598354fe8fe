/*
 * Removes the last character of an EditText on each click and keeps the cursor at the end.
 */
package com.smart.AlarmFree;

import android.view.View;
import android.widget.EditText;

final class BackspaceClick implements View.OnClickListener {
	    
	private final EditText targetEditText;
	
	BackspaceClick(SetMultiAlarms setMultiAlarms, EditText targetEditText1) {
		targetEditText = targetEditText1;
	}
	    
	@Override
	public final void onClick(View view) {
		
		String oldString = targetEditText.getText().toString();
	    // Empty text is left untouched, since substring(0, -1) would throw.
	    if (oldString.length() > 0) {
	    	targetEditText.setText(oldString.substring(0, oldString.length() - 1));
	    	targetEditText.setSelection(targetEditText.getText().length());
	    }
	}
};
