/*
 * Dialog button handler that finishes the given ChoosePlayList screen; the dialog and button index
 * are not used.
 */
package com.smart.AlarmFree;

import android.content.DialogInterface;

final class ChoosePlayListQuitListener implements DialogInterface.OnClickListener {
	
	private ChoosePlayList playList; // 播放清單畫面
	
	ChoosePlayListQuitListener(ChoosePlayList chooser) {
		this.playList = chooser;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		playList.finish();
	}
	
}
