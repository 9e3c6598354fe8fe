/*
 * Timer task that shows the soft keyboard for the input. It then cancels and purges the activity's
 * keyboardTimer, so the task acts once even if it was scheduled to repeat on that timer.
 */
package com.smart.AlarmFree;

import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.TimerTask;

final class ShowKeyboardTask3 extends TimerTask {
	
	private final InputMethodManager inputMethod;
	private final EditText input;
	private SnoozeCancelActivity activity;
	
	ShowKeyboardTask3(SnoozeCancelActivity activity, InputMethodManager inputMethod, EditText input){

		this.activity = activity;
		this.inputMethod = inputMethod;
		this.input = input;
		
	}
	
	@Override
	public final void run() {
		
		inputMethod.showSoftInput(input, 0);
		// keyboardTimer must be non-null when this runs, or a NullPointerException is thrown after
		// the keyboard request.
		activity.keyboardTimer.cancel();
		activity.keyboardTimer.purge();
		
	}

}
