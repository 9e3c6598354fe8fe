/*
 * Dialog accept button that records consent in the activity's shared preferences.
 */
package com.smart.AlarmFree;

import android.content.DialogInterface;

/**
 * 同意ボタン
 */
final class DisclaimerAcceptListener implements DialogInterface.OnClickListener {
   private SmartAlarmActivity activity;

   DisclaimerAcceptListener(final SmartAlarmActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(final DialogInterface dialog, final int which) {
      // 免責フラグをセーブ
   	activity.editor = activity.preferences.edit();
      // Writing false under this key is what marks the disclaimer as accepted.
      activity.editor.putBoolean("disclaimers_pref", false);
      activity.editor.commit();
   }
}
