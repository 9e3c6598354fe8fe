/*
 * Shows a dialog of list names on click and hands the chosen position to TypeSelectedListener,
 * which opens the rename dialog.
 */
package com.smart.AlarmFree.SpecifyDay;

import android.app.AlertDialog;
import android.view.View;

import com.smart.AlarmFree.Alarm;
import com.smart.AlarmFree.R;

final class ChooseTypeClickListener implements View.OnClickListener {
	SpecifiedDayFragment fragment;

	ChooseTypeClickListener(SpecifiedDayFragment f) {
		fragment = f;
	}

	// When you click the type selection
	@Override
	public final void onClick(View v) {
		// Names of the lists
		CharSequence[] spTitle = Alarm.getSPNameCharSeq(fragment.getActivity());
		// Only names 0, 1, 3 and 4 are offered. Dialog position 2 therefore stands for name 3, and
		// position 3 for name 4.
		final CharSequence[] items = { spTitle[0], spTitle[1], spTitle[3], spTitle[4]};
		new AlertDialog.Builder(fragment.getActivity()).setTitle(R.string.sp_label_dialogtitletype)
				.setItems(items, new TypeSelectedListener(this, items)).show();
	}
}
