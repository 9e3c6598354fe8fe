/*
 * One-shot layout callback: after the layout pass it positions the dialog's hue and saturation
 * cursors, then unregisters itself so later layouts do not move them again.
 */
package com.smart.AlarmFree;

import android.view.View;
import android.view.ViewTreeObserver;

final class ViewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	private ColorPickerDialog owner; // 所屬的色彩選擇對話框
	private final View rootView; // 註冊監聽器的view

	ViewLayoutListener(ColorPickerDialog picker, View root) { // 建構式
		this.owner = picker;
		this.rootView = root;
	}

	// 佈局完成後更新對話框的游標位置，並移除此監聽器
	@Override
	public final void onGlobalLayout() {
		this.owner.updateHueCursor();
		this.owner.updateSatCursor();
		this.rootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}
}
