/*
 * Dialog button listener that removes both alarm-running flags from the activity's preferences.
 */
package com.smart.AlarmFree;

import android.content.DialogInterface;

/**
 * アラーム動作中のものをクリアする
 */
final class ClearAlarmStateListener implements DialogInterface.OnClickListener {
   private SmartAlarmActivity activity;

   ClearAlarmStateListener(final SmartAlarmActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(final DialogInterface dialog, final int which) {
      // アラーム動作中のものをクリアする
      activity.editor = activity.preferences.edit();
      // Both keys are removed in one edit. commit writes them synchronously before onClick
      // returns.
      activity.editor.remove("alarm_test_on_going");
      activity.editor.remove("alarm_on_going");
      activity.editor.commit();
   }

}
