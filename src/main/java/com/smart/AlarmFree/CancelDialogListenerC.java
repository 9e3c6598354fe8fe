/*
 * Dialog button listener that ignores every click. The constructor ignores its argument.
 */
package com.smart.AlarmFree;

import android.content.DialogInterface;

/**
 * ダミー(ボタンを押すと消える)
 */
final class CancelDialogListenerC implements DialogInterface.OnClickListener {
   CancelDialogListenerC(final SmartAlarmActivity activity) {
   }

   @Override
   public final void onClick(final DialogInterface dialog, final int which) {
      // ノーオペレーション.
   }

}
