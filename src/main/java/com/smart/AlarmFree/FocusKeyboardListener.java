/*
 * Forces the soft keyboard up when a view gains focus and hides it from that view's window when
 * focus leaves, using the InputMethodManager it was given.
 */
package com.smart.AlarmFree;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class FocusKeyboardListener implements View.OnFocusChangeListener {
    private final InputMethodManager inputMethodManager;
    
    FocusKeyboardListener(AlarmTestActivity activity, InputMethodManager imm) {
        inputMethodManager = imm;
    }

    @Override
    public final void onFocusChange(View view, boolean focus) {
        if (focus) {
            inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_FORCED);
            
        } else {
            // Hiding needs the view's window token; flag 0 adds no extra conditions.
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
      
    }
 
}
