/*
 * Dialog button listener that finishes the owning activity. It does this whichever button index is
 * passed.
 */
package com.smart.AlarmFree;

import android.content.DialogInterface;

/**
 * アクティビティ終了
 */
final class ExitActivityListener implements DialogInterface.OnClickListener {
   private SmartAlarmActivity activity;

   ExitActivityListener(final SmartAlarmActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(final DialogInterface dialog, final int which) {
      activity.finish();
   }

}
