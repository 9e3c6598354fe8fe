/*
 * When the color picker dialog is cancelled, resets the background preference to its stored value;
 * nothing happens while the dialog has no colorOption.
 */
package com.smart.AlarmFree;

import android.content.DialogInterface;

final class ColorPickerCancelListener implements DialogInterface.OnCancelListener {

	private ColorPickerDialog owner; // 所屬的色彩選擇對話框

	ColorPickerCancelListener(ColorPickerDialog picker) { // 建構式
		this.owner = picker;
	}

	// 取消色彩選擇器時，將背景設定還原為已儲存的值
	@Override
	public final void onCancel(DialogInterface dialog) {
		if (this.owner.colorOption != null) {
			ColorPreferenceOption option = this.owner.colorOption;
			option.refreshValue();
		}
	}

}
