/*
 * Switches between the on-screen ten-key rows and the system soft keyboard. The USE_TENKEY
 * preference records which one is active, and the toggle button's label changes to match. The
 * preference and the rows in the container must stay in step.
 */
package com.smart.AlarmFree;

import android.app.AlertDialog;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

final class TenKeyToggleListener2 implements View.OnClickListener {
	
	private final LinearLayout container;
	private final LinearLayout row1;
	private final LinearLayout row2;
	private final LinearLayout row3;
	private final InputMethodManager inputMethod;
	private final EditText input;
	private final Button toggleButton;
	private final AlertDialog dialog;
	private SnoozeCancelActivity activity;
	
	TenKeyToggleListener2(SnoozeCancelActivity activity, LinearLayout container, 
			LinearLayout row1, LinearLayout row2, LinearLayout row3, 
			InputMethodManager inputMethod, EditText input, Button toggleButton, 
			AlertDialog dialog){
		
		this.activity = activity;
		this.container = container;
		this.row1 = row1;
		this.row2 = row2;
		this.row3 = row3;
		this.inputMethod = inputMethod;
		this.input = input;
		this.toggleButton = toggleButton;
		this.dialog = dialog;
		
	}

	@Override
	public final void onClick(View v) {

		// A missing USE_TENKEY key reads as false, so the first click shows the ten-key rows.
		if(activity.preferences.getBoolean("USE_TENKEY", false)){
			// Removes the rows and forces the soft keyboard back up for the input.
			container.removeView(row1);
			container.removeView(row2);
			container.removeView(row3);
			inputMethod.showSoftInput(input, InputMethodManager.SHOW_FORCED);
            activity.editor = activity.preferences.edit();
            // The key is removed rather than set to false; a missing key still reads as false on
            // the next click.
            activity.editor.remove("USE_TENKEY");
            activity.editor.commit();
            toggleButton.setText(R.string.enable_button);
            // The dialog is shown again after its layout changes.
            dialog.show();
		}else{
			// addView appends the rows in order 1, 2, 3. It throws IllegalStateException if a row
			// already has a parent, so the rows must be absent whenever the preference is false.
			container.addView(row1);
			container.addView(row2);
			container.addView(row3);
			// Hides the soft keyboard while the ten-key rows are on screen.
			inputMethod.hideSoftInputFromWindow(input.getWindowToken(), 0);
            activity.editor = activity.preferences.edit();
            activity.editor.putBoolean("USE_TENKEY", true);
            activity.editor.commit();
            toggleButton.setText(R.string.disable_button);
            dialog.show();
		}
		
	}

}
