/*
 * Dialog button handler that closes the ChoosePlayList screen whichever button is pressed,
 * ignoring the dialog and which arguments.
 */
package com.smart.AlarmFree;

import android.content.DialogInterface;

final class ChoosePlayListBackListener implements
		DialogInterface.OnClickListener {

	private ChoosePlayList playList; // 播放清單畫面

	ChoosePlayListBackListener(ChoosePlayList chooser) {
		this.playList = chooser;
	}

	@Override
	public final void onClick(DialogInterface dialog,
			int which) {
		playList.finish();
	}

}
