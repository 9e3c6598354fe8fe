package com.smart.AlarmFree;

import android.view.View;
import android.widget.EditText;

final class ClearInputListener implements View.OnClickListener {

	private final EditText input;

	ClearInputListener(AlarmTestActivity activity, EditText input) {
		this.input = input;
	}

	@Override
	public final void onClick(View v) {
		// The ten key's clear button empties the answer field.
		input.setText("");
	}
}
