/*
 * Switches the activity's number entry between the system soft keyboard and three on-screen key
 * rows, remembering the choice as USE_TENKEY in the activity's preferences. When the flag is set,
 * the rows are detached, the keyboard is forced open, the flag is removed and the button reads
 * switch_key2. Otherwise the rows are appended, the keyboard is hidden, the flag is stored as true
 * and the button reads switch_key. Either way the dialog is shown again.
 */
package com.smart.AlarmFree;

import android.app.AlertDialog;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

final class TenKeyToggleListener implements View.OnClickListener{
	private final LinearLayout container;
	private final LinearLayout rowA;
	private final LinearLayout rowB;
	private final LinearLayout rowC;
	private final InputMethodManager inputMethodManager;
	private final EditText textField;
	private final Button toggleButton;
	private final AlertDialog dialog;
	private AlarmTestActivity activity;
	
	TenKeyToggleListener(AlarmTestActivity activity, LinearLayout container, LinearLayout rowA, LinearLayout rowB, LinearLayout rowC, InputMethodManager inputMethodManager,EditText textField, Button toggleButton, AlertDialog dialog){
		this.activity = activity;
		this.container = container;
		this.rowA = rowA;
		this.rowB = rowB;
		this.rowC = rowC;
		this.inputMethodManager = inputMethodManager;
		this.textField = textField;
		this.toggleButton = toggleButton;
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View v) {
        // The stored flag must match whether the rows are attached, because addView throws
        // IllegalStateException for a row that still has a parent.
        if(activity.prefs.getBoolean("USE_TENKEY", false)){
        	//SHOW
            container.removeView(rowA);
            container.removeView(rowB);
            container.removeView(rowC);
            inputMethodManager.showSoftInput(textField, InputMethodManager.SHOW_FORCED);
            activity.prefsEditor = activity.prefs.edit();
            // Removing the key instead of writing false works because the read above defaults to
            // false.
            activity.prefsEditor.remove("USE_TENKEY");
            activity.prefsEditor.commit();
            toggleButton.setText(R.string.switch_key2);
            dialog.show();
         }else{
        	//HIDE
            container.addView(rowA);
            container.addView(rowB);
            container.addView(rowC);
            inputMethodManager.hideSoftInputFromWindow(textField.getWindowToken(), 0);
            activity.prefsEditor = activity.prefs.edit();
            activity.prefsEditor.putBoolean("USE_TENKEY", true);
            activity.prefsEditor.commit();
            toggleButton.setText(R.string.switch_key);
            dialog.show();
         }
    }
}
