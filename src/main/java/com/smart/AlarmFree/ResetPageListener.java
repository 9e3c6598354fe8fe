package com.smart.AlarmFree;

import android.view.View;

/**
 * タイトルバーのタップ
 */
final class ResetPageListener implements View.OnClickListener {
   private SmartAlarmActivity activity;

   ResetPageListener(final SmartAlarmActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(final View v) {
      // Opens a new alarm with the default settings, whichever view was tapped.
      SmartAlarmActivity.addNewAlarm(activity, 0);
   }

}
