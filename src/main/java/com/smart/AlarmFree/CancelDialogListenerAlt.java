/*
 * Dialog button listener whose click does nothing. Its constructor also ignores the activity.
 */
package com.smart.AlarmFree;

import android.content.DialogInterface;

/**
 * ダミー(押したボタン消える関係ない)
 */
final class CancelDialogListenerAlt implements DialogInterface.OnClickListener {
   CancelDialogListenerAlt(final SmartAlarmActivity activity) {
   }
   
   @Override
   public final void onClick(final DialogInterface dialog, final int which) {
      // ノーオペレーション.
   }

}
