/*
 * OK button listener for the first help dialog. It does nothing and ignores its constructor
 * argument.
 */
package com.smart.AlarmFree;

import android.content.DialogInterface;

/**
 * ヘルプ1のOKボタン
 */
final class HelpPageOneOkListener implements DialogInterface.OnClickListener {
   HelpPageOneOkListener(final HelpDialogListener listener) {
   }

   @Override
   public final void onClick(final DialogInterface dialog, final int which) {
      // ノーオペレーション.
   }
}
