package com.smart.AlarmFree;

import android.view.View;

/**
 * リセットタップ
 */
final class ResetPageListener implements View.OnClickListener {
   private SmartAlarmActivity activity;

   ResetPageListener(final SmartAlarmActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(final View v) {
      // Always resets to page 0, whichever view was tapped.
      SmartAlarmActivity.addNewAlarm(activity, 0);
   }

}
