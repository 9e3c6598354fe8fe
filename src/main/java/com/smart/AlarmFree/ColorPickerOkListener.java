/*
 * Click handler for a color picker dialog button; like the cancel listener it only calls
 * refreshValue on the dialog's colorOption, and does nothing when that is null.
 */
package com.smart.AlarmFree;

import android.content.DialogInterface;

final class ColorPickerOkListener implements DialogInterface.OnClickListener {

	private ColorPickerDialog owner; // 所屬的色彩選擇對話框

	ColorPickerOkListener(ColorPickerDialog picker) { // 建構式
		this.owner = picker;
	}

	// 按下對話框按鈕時，將背景設定還原為已儲存的值
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if (this.owner.colorOption != null) {
			ColorPreferenceOption option = this.owner.colorOption;
			option.refreshValue();
		}
	}
}
