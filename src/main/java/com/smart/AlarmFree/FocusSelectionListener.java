/*
 * Copies a view's focus state into its selected state, so the selected appearance follows focus.
 */
package com.smart.AlarmFree;

import android.view.View;

/**
 * フォーカスに合わせて選択状態を切り替える
 */
final class FocusSelectionListener implements View.OnFocusChangeListener {
   FocusSelectionListener(final SmartAlarmActivity activity) {
   }

   @Override
   public final void onFocusChange(final View v, final boolean hasFocus) {
      v.setSelected(hasFocus);
   }

}
