/*
 * Shows, on the handler's thread, a dialog listing disabled alarms. AppLaunchTask posts the text
 * it receives.
 */
package com.smart.AlarmFree;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

import java.util.Locale;

/**
 * メッセージダイアログHandler
 */
final class MessageDialogHandler extends Handler {
   private SmartAlarmActivity activity;
   private final boolean skipAlert;
   private final boolean skipAlertAlt;

   MessageDialogHandler(final SmartAlarmActivity activity, final boolean skipAlert,
            final boolean skipAlertAlt) {
      this.activity = activity;
      this.skipAlert = skipAlert;
      this.skipAlertAlt = skipAlertAlt;
   }

   @Override
   public final void handleMessage(final Message m) {
      // 2-2) アラームが無効になった.
      if (!"".equals((String)m.obj)) {
         // 2-3) アラームが無効になった旨のアラートを表示する.
         if (Locale.JAPAN.equals(Locale.getDefault()) && !skipAlert && !skipAlertAlt) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(activity.getString(R.string.disabledalarms_text));
            builder.setMessage(activity.getString(R.string.kasutamizer_activity_message6, (String)m.obj));
            builder.setIcon(android.R.drawable.ic_dialog_info);
            // A null listener lets the button just dismiss the dialog.
            builder.setPositiveButton(R.string.closepreview_text, null);
            builder.show();
         }
      }
   }

}
