/*
 * Dialog button that clears both alarm-running flags and then launches either the alarm screen or
 * the alarm test screen.
 */
package com.smart.AlarmFree;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * アラームを開始
 */
final class StartAlarmListener implements DialogInterface.OnClickListener {
   private SmartAlarmActivity activity;
   private final boolean useAlarmActivity;

   StartAlarmListener(final SmartAlarmActivity activity, final boolean useAlarmActivity) {
      this.activity = activity;
      this.useAlarmActivity = useAlarmActivity;
   }

   @Override
   public final void onClick(final DialogInterface dialog, final int which) {
      Intent i;
      if (useAlarmActivity) {
         i = new Intent(activity.getApplicationContext(), AlarmActivity.class);
      } else {
         i = new Intent(activity.getApplicationContext(), AlarmTestActivity.class);
      }
      // The flags are removed and committed before startActivity, so they are already gone when
      // the new screen is created.
      activity.editor = activity.preferences.edit();
      activity.editor.remove("alarm_test_on_going");
      activity.editor.remove("alarm_on_going");
      activity.editor.commit();
      // SINGLE_TOP reuses the target activity if it is already on top, instead of stacking a
      // second copy.
      i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
      activity.startActivity(i);
   }

}
