/*
 * Appends a fixed string to an EditText on each click, then moves the cursor to the end so the
 * next append or backspace works on the tail of the text.
 */
package com.smart.AlarmFree;

import android.view.View;
import android.widget.EditText;

final class AppendTextClickListener implements View.OnClickListener {
	
	private final EditText target;
	private final String text;
	
	AppendTextClickListener(SnoozeCancelActivity activity, EditText target, String text){
		
		this.target = target;
		this.text = text;
		
	}

	@Override
	public final void onClick(View v) {

        target.setText(target.getText() + this.text);
        target.setSelection(target.getText().length());
		
	}

}
