/*
 * Dialog button listener that opens this app's store page in whatever app handles the market
 * scheme.
 */
package com.smart.AlarmFree;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * マーケットを開く
 */
final class OpenMarketListener implements DialogInterface.OnClickListener {
   private SmartAlarmActivity activity;

   OpenMarketListener(final SmartAlarmActivity activity) {
      this.activity = activity;
   }
   
   @Override
   public final void onClick(final DialogInterface dialog, final int which) {
      // Opens this package's store page. With no app handling market: links, nothing opens.
      final Uri uri = Uri.parse("market://details?id=com.smart.AlarmFree");
      final Intent i = new Intent(Intent.ACTION_VIEW, uri);
      try {
         activity.startActivity(i);
      } catch (ActivityNotFoundException e) {
      }
   }

}
