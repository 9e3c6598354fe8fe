/*
 * Forwards the picked position and the names shown in the dialog to the fragment's static
 * showRenameDialog.
 */
package com.smart.AlarmFree.SpecifyDay;

import android.content.DialogInterface;

final class TypeSelectedListener implements DialogInterface.OnClickListener {

	private ChooseTypeClickListener owner;

	private final CharSequence[] sequences;

	TypeSelectedListener(ChooseTypeClickListener listener, CharSequence[] items) {
		owner = listener;
		sequences = items;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// which is the position in the shortened list, so 2 means name 3 of the full list.
		SpecifiedDayFragment.showRenameDialog(owner.fragment, which, sequences);
	}

}
