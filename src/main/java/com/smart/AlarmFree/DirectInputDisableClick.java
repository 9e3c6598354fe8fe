/*
 * Closes the direct-entry dialog, opens the time picker dialog instead, and saves
 * TIME_DIRECT_INPUT as false in the default shared preferences, so that setting records the input
 * style chosen last.
 */
package com.smart.AlarmFree;

import android.app.AlertDialog;
import android.preference.PreferenceManager;
import android.view.View;

final class DirectInputDisableClick implements View.OnClickListener {

	private SetMultiAlarms alarms;
	private final AlertDialog dialog;
	    
	DirectInputDisableClick(SetMultiAlarms setMultiAlarms, AlertDialog d) {
		alarms = setMultiAlarms;
		dialog = d;
	}
	
	@Override
	public final void onClick(View view) {
		dialog.cancel();
		alarms.showTimePickerDialog();
		alarms.prefs = PreferenceManager.getDefaultSharedPreferences(alarms);
		alarms.editor = alarms.prefs.edit();
		alarms.editor.putBoolean("TIME_DIRECT_INPUT", false);
		alarms.editor.commit();
	}
};
