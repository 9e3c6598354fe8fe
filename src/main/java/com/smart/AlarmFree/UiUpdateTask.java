package com.smart.AlarmFree;

final class UiUpdateTask implements Runnable {

	UiUpdateTask(ResumeAlarmTask task) {
	}

	@Override
	public final void run() {
		// Posted on the UI thread when the 30-second pause ends: the answer button works again.
		AlarmTestActivity.answerButton.setEnabled(true);
	}
}
