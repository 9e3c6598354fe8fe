package com.smart.AlarmFree.SpecifyDay;

import android.app.AlertDialog;
import android.view.View;

import com.smart.AlarmFree.Alarm;
import com.smart.AlarmFree.R;

/**
 * Confirms before clearing every day in the fragment's list. The message names the list through
 * getListMode, which must be a valid index into the list names.
 */
final class RemoveSpecifiedDaysClickListener implements View.OnClickListener {
	SpecifiedDayFragment fragment;

	RemoveSpecifiedDaysClickListener(SpecifiedDayFragment f) {
		fragment = f;
	}

	// When you push the delete all button
	@Override
	public final void onClick(View v) {
		// Names of the lists
		CharSequence[] charSequence = Alarm.getSPNameCharSeq(fragment.getActivity());
		// Show a dialog for confirmation
		AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
		// Title
		builder.setTitle(R.string.sp_label_removeallconfirmtitle);
		// Message
		builder.setMessage(fragment.getString(R.string.sp_label_removeallconfirmmessage,
				charSequence[fragment.getListMode()]));
		// Icon
		builder.setIcon(android.R.drawable.ic_dialog_info);
		// Delete if you want to delete
		builder.setPositiveButton(R.string.label_ok, new RemoveSpecifiedDaysListener(this));
		// If you do not want to cancel
		builder.setNegativeButton(R.string.label_cancel, new CancelRemoveListener(this));
		// Display the popup
		builder.show();

	}

}
