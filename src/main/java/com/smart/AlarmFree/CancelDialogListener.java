/*
 * Dialog button listener whose click does nothing. Its constructor ignores the activity too.
 */
package com.smart.AlarmFree;

import android.content.DialogInterface;

/**
 * ダミー(押したボタン消えます)
 */
final class CancelDialogListener implements DialogInterface.OnClickListener {
   CancelDialogListener(final SmartAlarmActivity activity) {
   }

   @Override
   public final void onClick(final DialogInterface dialog, final int which) {
      // ノーオペレーション.
   }

}
