/*
 * Timer task that shows the soft keyboard for an edit field, then cancels and purges its own
 * timer, so it does not run again even if it was scheduled with a period.
 */
package com.smart.AlarmFree;

import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.Timer;
import java.util.TimerTask;

final class ShowKeyboardTask2 extends TimerTask {
	private final InputMethodManager inputManager;
	private final EditText editText;
	private final Timer timer;

	ShowKeyboardTask2(SettingsActivity activity, InputMethodManager inputManager, EditText editText, Timer timer) {
		this.inputManager = inputManager;
		this.editText = editText;
		this.timer = timer;
	}

	@Override
	public final void run() {
		inputManager.showSoftInput(editText, 0); // キーボードを表示
		timer.cancel();
		timer.purge();
	}
}
