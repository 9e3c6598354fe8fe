/*
 * Timer task that finishes the snooze time activity it holds. run executes on the Timer's own
 * thread, not the UI thread.
 */
package com.smart.AlarmFree;

import java.util.TimerTask;

/**
 * アクティビティを終了するタイマータスク
 */
final class FinishSnoozeTimerTask extends TimerTask {
   private SnoozeTimeChangeActivity activity;

   FinishSnoozeTimerTask(final SnoozeTimeChangeActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
   	activity.finish();
   }
}
