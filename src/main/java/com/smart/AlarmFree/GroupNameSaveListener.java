/*
 * Saves the name typed for a group under a key numbered from one, so group index 0 uses
 * keygroupname1. An empty name removes the key instead of storing an empty string.
 */
package com.smart.AlarmFree;

import android.content.DialogInterface;
import android.text.SpannableStringBuilder;
import android.widget.EditText;

final class GroupNameSaveListener implements DialogInterface.OnClickListener {
	private SettingsActivity activity;
	private final EditText nameField;
	private final int groupIndex;

	GroupNameSaveListener(SettingsActivity main, EditText nameField, int groupIndex) {
		this.activity = main;
		this.nameField = nameField;
		this.groupIndex = groupIndex;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		String groupName = ((SpannableStringBuilder) nameField.getText()).toString();
		activity.editor = activity.preferences.edit();

		if ("".equals(groupName)) {
			activity.editor.remove("keygroupname" + (groupIndex + 1));
		} else {
			activity.editor.putString("keygroupname" + (groupIndex + 1), ((SpannableStringBuilder) nameField.getText()).toString());
		}
		// commit writes synchronously, so the change is on disk when the handler returns.
		activity.editor.commit();
	}
}
