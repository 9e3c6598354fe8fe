/*
 * Deletes the last character of the bound EditText on each click and puts the cursor at the new
 * end.
 */
package com.smart.AlarmFree;

import android.view.View;
import android.widget.EditText;

final class BackspaceClickListener3 implements View.OnClickListener {
	
	private final EditText input;
	
	BackspaceClickListener3(SnoozeCancelActivity activity, EditText input){
		
		this.input = input;
		
	}

	@Override
	public final void onClick(View v) {

		String raw = this.input.getText().toString();
		
		// Empty text is left alone, because substring(0, -1) would throw.
		if(raw.length() > 0){
		
			this.input.setText(raw.substring(0, raw.length() - 1));
			this.input.setSelection(this.input.getText().length());
			
		}
		
	}

}
