package com.smart.AlarmFree.SpecifyDay;

import android.app.AlertDialog;
import android.view.View;

import com.smart.AlarmFree.R;

/**
 * Asks for confirmation before restoring the built-in holidays into the fragment's list.
 */
final class ResetDialogClickListener implements View.OnClickListener {
	SpecifiedDayFragment fragment;

	ResetDialogClickListener(SpecifiedDayFragment f) {
		fragment = f;
	}

	// Reset holidays when clicking the button
	@Override
	public final void onClick(View v) {

		// Prompt if you're sure to do = show dialog.
		AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
		// title
		builder.setTitle(R.string.sp_label_holidayresetconfirmtitle);
		// Message
		builder.setMessage(R.string.sp_label_holidayresetconfirmmessage);
		// Icon
		builder.setIcon(android.R.drawable.ic_dialog_info);
		// Ok and cancel
		builder.setPositiveButton(R.string.label_ok, new ResetConfirmListener(this));
		// Only the positive button writes anything. Cancel just closes the dialog.
		builder.setNegativeButton(R.string.label_cancel, new CancelResetListener(this));
		builder.show();
	}

}
