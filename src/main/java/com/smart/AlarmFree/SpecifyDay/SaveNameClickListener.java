/*
 * Saves a renamed palette name and restarts the specified-day screen. The name is stored under
 * "keyspname" plus the slot index, e.g. keyspname2 for slot 2. The keyboard is then hidden, a new
 * SpecifiedDayforHoneycombTab is started with extra 1, and the current activity finishes.
 */
package com.smart.AlarmFree.SpecifyDay;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

final class SaveNameClickListener implements DialogInterface.OnClickListener {
	private final EditText nameEdit;
	private final int slotIndex;
	private SpecifiedDayFragment activity;
	private final InputMethodManager inputManager;
	
	SaveNameClickListener(SpecifiedDayFragment parentActivity, EditText nameEdit, int slotIndex, InputMethodManager inputManager) {
		activity = parentActivity;
		this.nameEdit = nameEdit;
		this.slotIndex = slotIndex;
		this.inputManager = inputManager;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		String name = ((SpannableStringBuilder)nameEdit.getText()).toString();
		activity.editor = activity.prefs.edit();
		// An empty name deletes the key instead of storing an empty string.
		if("".equals(name)) {
			activity.editor.remove("keyspname"+slotIndex);
		}else {
			activity.editor.putString("keyspname"+slotIndex, ((SpannableStringBuilder)nameEdit.getText()).toString());
		}
		activity.editor.commit();
		// The keyboard is hidden while the edit view still has a window token, before the activity
		// finishes.
		inputManager.hideSoftInputFromWindow(nameEdit.getWindowToken(), 0);
		Intent intent = new Intent(activity.getActivity(), SpecifiedDayforHoneycombTab.class);
		intent.putExtra("specifiedday_intent_extra", 1);
		activity.startActivity(intent);
		activity.getActivity().finish();
	}

}
