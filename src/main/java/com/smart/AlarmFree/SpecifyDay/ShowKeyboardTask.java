/*
 * One-shot TimerTask that asks the input method to show the keyboard for the name field, then
 * cancels and purges its own timer so it runs just once and the timer's thread can end.
 */
package com.smart.AlarmFree.SpecifyDay;

import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.Timer;
import java.util.TimerTask;

final class ShowKeyboardTask extends TimerTask {
	private final EditText nameEdit;
	private final InputMethodManager inputManager;
	private final Timer timer;
	
	ShowKeyboardTask(SpecifiedDayFragment parentActivity, InputMethodManager inputManager, EditText nameEdit, Timer timer) {
		this.inputManager = inputManager;
		this.nameEdit = nameEdit;
		this.timer = timer;
	}

	@Override
	public final void run() {
		inputManager.showSoftInput(nameEdit, 0);
		timer.cancel();
		timer.purge();
	}

}
