/*
 * Checks the menu-button item choices when the dialog is confirmed. If exactly three items are
 * ticked, they are saved as one boolean per item. Otherwise the user is warned and the same
 * builder is shown again, with the ticks kept in the shared array.
 */
package com.smart.AlarmFree;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

final class MenuItemsSaveListener implements DialogInterface.OnClickListener {

	private final CharSequence[] labels;
	private final boolean[] checked;
	private final TextView view;
	private final AlertDialog.Builder builder;

	private SettingsActivity activity;

	MenuItemsSaveListener(SettingsActivity owner, CharSequence[] itemLabels, boolean[] isItemChecked, TextView title, AlertDialog.Builder alertBuilder) {
		activity = owner;
		labels = itemLabels;
		checked = isItemChecked;
		view = title;
		builder = alertBuilder;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		int count = 0;
		for (int i = 0; i < labels.length; i++) {
			if (checked[i])
				count++;
		}

		// Only a count of exactly three is saved; two or four ticked items both take the warning
		// path.
		if (count == 3) {
			activity.editor = activity.preferences.edit();
			for (int i = 0; i < labels.length; i++) {
				// Keys run menu_button_items0, menu_button_items1 and so on, one for each label,
				// and all of them go out in a single commit.
				activity.editor.putBoolean("menu_button_items" + i, checked[i]);
			}
			activity.editor.commit();
		} else {
			Toast toast = Toast.makeText(activity, R.string.warn_menu_button_item, Toast.LENGTH_LONG);
			ToastManager.show(toast);
			toast.show();

			// Android lets a view have only one parent, so the title view is detached from the
			// previous dialog before the builder that holds it is shown again.
			ViewGroup parent = (ViewGroup) view.getParent();
			if (parent != null)
				parent.removeView(view);
			builder.show();
		}
	}
}
