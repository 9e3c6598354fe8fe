/*
 * Shows the soft keyboard, with SHOW_FORCED, when a view gains focus. It hides the keyboard from
 * that view's window when the view loses focus, so the keyboard follows focus without other code.
 */
package com.smart.AlarmFree;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class KeyboardFocusListener implements View.OnFocusChangeListener {
	
	private final InputMethodManager inputMethod;
	
	KeyboardFocusListener(SnoozeCancelActivity activity, InputMethodManager inputMethod){
		
		this.inputMethod = inputMethod;
		
	}

	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		
		if(hasFocus){
			
			inputMethod.showSoftInput(v, InputMethodManager.SHOW_FORCED);
			
		}else{
			
			inputMethod.hideSoftInputFromWindow(v.getWindowToken(), 0);
			
		}
		
	}

}
