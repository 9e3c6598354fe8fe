/*
 * Click handler that appends a fixed suffix to an EditText's text and moves the cursor to the end,
 * so "12" with suffix ":" becomes "12:" with the cursor at 3.
 */
package com.smart.AlarmFree;

import android.view.View;
import android.widget.EditText;

final class AppendOnClickListener implements View.OnClickListener {

	private final EditText editText;
	private final String suffix;

	/**
	 * OnClickListenerオブジェクトの生成
	 *
	 * @param editText
	 *            文字列を追加するEditTextオブジェクト
	 * @param suffix
	 *            追加する文字列
	 */
	AppendOnClickListener(SetAlarm setAlarm, EditText editText, String suffix) {
		this.editText = editText;
		this.suffix = suffix;
	}

	@Override
	public final void onClick(View v) {
		editText.setText(editText.getText() + suffix);
		editText.setSelection(editText.getText().length());
	}
}
