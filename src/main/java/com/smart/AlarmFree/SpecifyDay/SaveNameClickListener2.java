/*
 * Saves a user-entered name for one slot when its edit dialog is confirmed. The text is written
 * under "keyspname" plus the slot index, the soft keyboard is hidden, and the activity's onStart
 * is called directly.
 */
package com.smart.AlarmFree.SpecifyDay;

import android.content.DialogInterface;
import android.text.SpannableStringBuilder;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

final class SaveNameClickListener2 implements DialogInterface.OnClickListener{

	private SpecifiedDayforGingerbread1 owner;
	private final EditText nameText;
	private final int index;
	private final InputMethodManager inputMethodManager;

	SaveNameClickListener2(SpecifiedDayforGingerbread1 activity, EditText nameText,
			int index, InputMethodManager inputMethodManager){

		this.owner = activity;
		this.nameText = nameText;
		this.index = index;
		this.inputMethodManager = inputMethodManager;

	}

	public final void onClick(DialogInterface dialog, int whichButton){

		String name = ((SpannableStringBuilder) nameText.getText()).toString();

		owner.prefsEditor = owner.prefs.edit();
		// Empty text deletes the key instead of storing an empty string; for example, clearing
		// slot 3 removes keyspname3.
		if("".equals(name)){
			owner.prefsEditor.remove("keyspname" + index);
		}
		else{
			owner.prefsEditor.putString("keyspname" + index, ((SpannableStringBuilder) nameText.getText()).toString());
		}
		owner.prefsEditor.commit();


		inputMethodManager.hideSoftInputFromWindow(
				nameText.getWindowToken(), 0);

		// Called after the commit, so whatever onStart reads from preferences already holds the
		// new name.
		owner.onStart();

	}
}
