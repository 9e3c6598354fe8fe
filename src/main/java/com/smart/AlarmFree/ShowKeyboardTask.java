/*
 * Timer task that shows the soft keyboard for one EditText, then cancels and purges its own Timer
 * so it fires only once.
 */
package com.smart.AlarmFree;

import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.Timer;
import java.util.TimerTask;

final class ShowKeyboardTask extends TimerTask {
	private final InputMethodManager inputMethodManager;
    private final EditText editText;
    private final Timer timer;

    ShowKeyboardTask(AlarmTestActivity activity, InputMethodManager manager, EditText text, Timer timer) {
        this.inputMethodManager = manager;
        this.editText = text;
        this.timer = timer;
    }

    @Override public final void run() {
    	// Runs on the Timer's background thread, not the UI thread.
    	this.inputMethodManager.showSoftInput(editText, 0);
        this.timer.cancel();
        this.timer.purge();
    }
}
