/*
 * Dialog button listener with no click behaviour. The constructor does not keep the activity.
 */
package com.smart.AlarmFree;

import android.content.DialogInterface;

/**
 * ダミー(ボタン押すと消える)
 */
final class CancelDialogListenerD implements DialogInterface.OnClickListener {
   CancelDialogListenerD(final SmartAlarmActivity activity) {
   }
   
   @Override
   public final void onClick(final DialogInterface dialog, final int which) {
      // ノーオペレーション.
   }

}
