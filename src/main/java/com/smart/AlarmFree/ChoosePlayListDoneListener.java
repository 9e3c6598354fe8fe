/*
 * Dialog button handler that finishes the ChoosePlayList screen it was built with, whatever the
 * dialog or button index.
 */
package com.smart.AlarmFree;

import android.content.DialogInterface;

//設定曲目清單完成功能
final class ChoosePlayListDoneListener implements DialogInterface.OnClickListener {
	
	private ChoosePlayList playList; // 播放清單畫面
	
	ChoosePlayListDoneListener(ChoosePlayList chooser) {
		this.playList = chooser;
	}

	// 設定的動作為執行關閉play List功能
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		playList.finish();
	}
	
}
