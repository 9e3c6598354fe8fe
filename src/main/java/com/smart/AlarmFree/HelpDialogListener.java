/*
 * Handles a choice from the help list by opening a scrollable dialog of help text. Each dialog has
 * an OK button whose listener does nothing.
 */
package com.smart.AlarmFree;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.util.Linkify;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * ヘルプの表示
 */
final class HelpDialogListener implements DialogInterface.OnClickListener {
   private SmartAlarmActivity activity;

   HelpDialogListener(final SmartAlarmActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(final DialogInterface dialog, final int which) {
      // Index 0 shows the general help, index 1 the button help, and any other index does nothing.
      if (which == 0) {
         // 1) Help page 1.
         final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
         builder.setTitle(R.string.help_title);
         final TextView tv1 = new TextView(activity);
         // Email addresses in the text become tappable links.
         tv1.setAutoLinkMask(Linkify.EMAIL_ADDRESSES);
         tv1.setText(activity.getString(R.string.help_text));
         tv1.setTextSize(18);
         tv1.setTextColor(Color.WHITE);
         tv1.setPadding(40, 20, 40, 40);
         // Wrapping the text in a ScrollView lets long help text scroll inside the dialog.
         final ScrollView sv1 = new ScrollView(activity);
         sv1.addView(tv1);
         builder.setView(sv1);
         builder.setIcon(android.R.drawable.ic_dialog_info);
         // The OK listener is empty. The dialog closes through AlertDialog's default dismissal.
         builder.setPositiveButton(android.R.string.ok, new HelpPageOneOkListener(this));
         builder.show();

         return;
      } else if (which == 1) {
         // 2) UI Help page 1.
         final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
         builder.setTitle(R.string.helpbuttons_title);
         final TextView tv1 = new TextView(activity);
         tv1.setAutoLinkMask(Linkify.EMAIL_ADDRESSES);
         tv1.setText(activity.getString(R.string.helpbuttons_text));
         tv1.setTextSize(18);
         tv1.setTextColor(Color.WHITE);
         tv1.setPadding(40, 20, 40, 40);
         final ScrollView sv1 = new ScrollView(activity);
         sv1.addView(tv1);
         builder.setView(sv1);
         builder.setIcon(android.R.drawable.ic_dialog_info);
         builder.setPositiveButton(android.R.string.ok, new HelpPageTwoOkListener(this));
         builder.show();

         // The two branches differ only in their title, text and OK listener.
         return;
      }
   }

}
