package com.smart.AlarmFree;

import android.content.DialogInterface;

final class ChoosePlayListExitListener implements DialogInterface.OnClickListener {
	
	private ChoosePlayList playList; // 播放清單畫面
	
	ChoosePlayListExitListener(ChoosePlayList paramChoosePlayList) {
		this.playList = paramChoosePlayList;
	}

	@Override
	public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
		// Any button closes the play list screen; which button was pressed is ignored.
		playList.finish();
	}
	
}
