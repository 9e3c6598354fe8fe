/*
 * Dialog button listener with an empty onClick. The constructor keeps nothing from the activity.
 */
package com.smart.AlarmFree;

import android.content.DialogInterface;

/**
 * ダミー(押したボタンが消える)
 */
final class CancelDialogListenerB implements DialogInterface.OnClickListener {
   CancelDialogListenerB(final SmartAlarmActivity activity) {
   }
   
   @Override
   public final void onClick(final DialogInterface dialog, final int which) {
      // ノーオペレーション.
   }

}
