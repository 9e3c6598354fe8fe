/*
 * Button in the countdown dialog that stops the timer, closes the dialog and asks the owner's
 * activity to schedule a snooze.
 */
package com.smart.AlarmFree;

import android.app.AlertDialog;
import android.view.View;

import java.util.Timer;

/**
 * タイマー終了ボタン
 */
final class TimerCancelListener2 implements View.OnClickListener {
   private AlarmCountdownRunnable owner;
   private final Timer timer;
   private final AlertDialog d;

   TimerCancelListener2(final AlarmCountdownRunnable owner, final Timer timer, final AlertDialog d) {
      this.owner = owner;
      this.timer = timer;
      this.d = d;
   }
   
   @Override
   public final void onClick(final View v) {
      // A null timer is allowed. Only the dialog and the snooze call then run.
      if (timer != null) {
         timer.cancel();
         // After cancel, purge drops the cancelled tasks from the timer's queue.
         timer.purge();
      }
      d.cancel();
      owner.activity.scheduleSnooze(5, 0);
   }
   
}
