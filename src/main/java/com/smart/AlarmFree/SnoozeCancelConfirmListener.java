/*
 * Checks the answer typed into the snooze-cancel question dialog. The activity's stopButtonType
 * decides how many correct answers are needed and which hint a wrong answer shows. Correct and
 * wrong answers both lead either to stopAlarmAndFinish or to another showQuestion call, and they
 * share the activity's attemptCount.
 */
package com.smart.AlarmFree;

import android.content.DialogInterface;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

/**
 * スヌーズキャンセルの問題リスナー
 */
final class SnoozeCancelConfirmListener implements DialogInterface.OnClickListener {
   private SnoozeCancelActivity activity;
   private final InputMethodManager manager;
   private final EditText text;

   SnoozeCancelConfirmListener(final SnoozeCancelActivity activity,
      final InputMethodManager manager, final EditText text) {
      this.activity = activity;
      this.manager = manager;
      this.text = text;
   }

   @Override
   public final void onClick(final DialogInterface dialog, final int which) {
      // The keyboard is hidden first so it does not stay over the next question or the finished
      // screen.
      manager.hideSoftInputFromWindow(text.getWindowToken(), 0);
      final Editable editable = text.getText();
      // This cast requires the field's Editable to be a SpannableStringBuilder.
      final SpannableStringBuilder ssb = (SpannableStringBuilder)editable;
      // The typed text must match the decimal form of expectedAnswer exactly. Spaces make it
      // wrong.
      if (String.valueOf(activity.expectedAnswer).equals(ssb.toString())) {
         // stopButtonType must parse as an integer. Types 2 to 5 stop after a single correct
         // answer.
         switch (Integer.parseInt(activity.stopButtonType)) {
         case 2:
         case 3:
         case 4:
         case 5:
            SnoozeCancelActivity.stopAlarmAndFinish(activity);
            break;
         case 12:
         case 8:
         case 7:
         case 6:
            // For types 6, 7, 8 and 12, a correct answer below a count of 3 increments
            // attemptCount and asks again. Once the count is 3, a correct answer stops.
            if (activity.attemptCount >= 3) {
               SnoozeCancelActivity.stopAlarmAndFinish(activity);
            } else {
            	activity.attemptCount++;
               // 問題を表示する.
            	activity.showQuestion("");
            }
            break;
         case 13:
         case 11:
         case 10:
         case 9:
            // For types 9, 10, 11 and 13, the same rule applies with a count of 5. Other types do
            // nothing on a correct answer.
            if (activity.attemptCount >= 5) {
               SnoozeCancelActivity.stopAlarmAndFinish(activity);
            } else {
            	activity.attemptCount++;
               // 問題を表示する.
            	activity.showQuestion("");
            }
            break;
         default:
         }
      } else {
         String msg = "";
         // Types 2, 12 and 13 show a plain message. Types 3 to 11 put the expected answer into
         // their message. Any other type gets empty text.
         switch (Integer.parseInt(activity.stopButtonType)) {
         case 2:
         case 12:
         case 13:
            msg = activity.getString(R.string.nobutton_nope_message);
            break;
         case 3:
         case 4:
         case 5:
         case 6:
         case 7:
         case 8:
         case 9:
         case 10:
         case 11:
            msg = activity.getString(R.string.randombutton_nope_message,
               activity.expectedAnswer);
            break;
         default:
            msg = "";
         }
         // The field is cleared, and the message is shown both as a toast and in the new question.
         text.setText("");
         Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
         // 問題を表示する.
         activity.showQuestion(msg);
      }
   }

}
