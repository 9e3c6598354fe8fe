/*
 * Deletes the last character of the text field on each click. An empty field is left alone.
 */
package com.smart.AlarmFree;

import android.view.View;
import android.widget.EditText;

/**
 * 数字を1つ削除(Backspace)ボタン
 */
final class BackspaceListener implements View.OnClickListener {
   private final EditText editText;

   BackspaceListener(final SmartAlarmActivity activity, final EditText editText) {
      this.editText = editText;
   }

   @Override
   public final void onClick(final View v) {
      final String s = editText.getText().toString();
      if (s.length() > 0) {
         editText.setText(s.substring(0, s.length() - 1));
         // setText resets the cursor, so it is moved back to the end. For example, "123" becomes
         // "12" with the cursor after the 2.
         editText.setSelection(editText.getText().length());
      }
   }

}
