/*
 * Dialog button handler that closes the ChoosePlayList screen, ignoring which dialog and button
 * index triggered it.
 */
package com.smart.AlarmFree;

import android.content.DialogInterface;

final class ChoosePlayListExitListener implements DialogInterface.OnClickListener {
	
	private ChoosePlayList playList; // 播放清單畫面
	
	ChoosePlayListExitListener(ChoosePlayList chooser) {
		this.playList = chooser;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		playList.finish();
	}
	
}
