/*
 * One-shot timer task. When it runs, it asks the input method to show the soft keyboard for the
 * given field, then cancels and purges the Timer it was scheduled on, so that timer runs nothing
 * more.
 */
package com.smart.AlarmFree.SpecifyDay;

import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.Timer;
import java.util.TimerTask;

final class ShowKeyboardTask2 extends TimerTask {

	private final InputMethodManager inputMethodManager;
	private final EditText editText;
	private final Timer timer;

	/**
	 * The activity argument is not kept.
	 */
	ShowKeyboardTask2(SpecifiedDayforGingerbread1 activity, InputMethodManager inputMethodManager,
			EditText editText, Timer t){
		this.inputMethodManager = inputMethodManager;
		this.editText = editText;
		this.timer = t;
	}


	final public void run(){
		inputMethodManager.showSoftInput(editText, 0);
		timer.cancel();
		timer.purge();
	}
}
