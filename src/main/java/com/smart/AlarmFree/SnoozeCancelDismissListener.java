/*
 * Dialog button that hides the keyboard and then cancels the snooze-cancel screen through
 * SnoozeCancelActivity.cancelAndFinish.
 */
package com.smart.AlarmFree;

import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * スヌーズキャンセルの問題を閉じるリスナー
 */
final class SnoozeCancelDismissListener implements DialogInterface.OnClickListener {
   private SnoozeCancelActivity activity;
   private final InputMethodManager manager;
   private final EditText text;

   SnoozeCancelDismissListener(final SnoozeCancelActivity activity, final InputMethodManager manager,
                                         final EditText text) {
      this.activity = activity;
      this.manager = manager;
      this.text = text;
   }

   @Override
   public final void onClick(final DialogInterface dialog, final int which) {
      // Using the field's window token closes the keyboard opened for that field before the
      // activity ends.
      manager.hideSoftInputFromWindow(text.getWindowToken(), 0);
      SnoozeCancelActivity.cancelAndFinish(activity);
   }
}
