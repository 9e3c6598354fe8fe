/*
 * Dialog button listener that opens another app's store page through a view intent.
 */
package com.smart.AlarmFree;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * プレミアム版のマーケットを開く
 */
final class OpenSmartAlarmMarketListener implements DialogInterface.OnClickListener {
   private SmartAlarmActivity activity;

   OpenSmartAlarmMarketListener(final SmartAlarmActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(final DialogInterface dialog, final int which) {
      // Opens another package's store page. Nothing opens when no app handles market: links.
      final Uri uri = Uri.parse("market://details?id=jp.example.SmartAlarm");
      final Intent i = new Intent(Intent.ACTION_VIEW, uri);
      try {
         activity.startActivity(i);
      } catch (ActivityNotFoundException e) {
      }
   }

}
