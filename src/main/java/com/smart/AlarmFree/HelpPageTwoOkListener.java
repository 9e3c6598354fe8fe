/*
 * OK button listener for the second help dialog. It does nothing and ignores its constructor
 * argument.
 */
package com.smart.AlarmFree;

import android.content.DialogInterface;

/**
 * ヘルプ2のOKボタン
 */
final class HelpPageTwoOkListener implements DialogInterface.OnClickListener {
   HelpPageTwoOkListener(final HelpDialogListener listener) {
   }

   @Override
   public final void onClick(final DialogInterface dialog, final int which) {
      // ノーオペレーション.
   }

}
