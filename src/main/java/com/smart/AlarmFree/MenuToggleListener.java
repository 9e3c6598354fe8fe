/*
 * Shows or hides the given menu view on each click and saves the new state in preferences.
 */
package com.smart.AlarmFree;

import android.view.View;

/**
 * メニュー切替(下部にメニューボタンがあるかない）
 */
final class MenuToggleListener implements View.OnClickListener {
   private SmartAlarmActivity activity;
   private final View view;

   MenuToggleListener(final SmartAlarmActivity activity, final View view) {
      this.activity = activity;
      this.view = view;
   }

   @Override
   public final void onClick(final View v) {
      activity.editor = activity.preferences.edit();
      // A missing key defaults to true, so the first tap hides the view.
      if (activity.preferences.getBoolean("menu_on_alarm_list", true)) {
      	activity.editor.putBoolean("menu_on_alarm_list", false);
         view.setVisibility(View.GONE);
      } else {
      	activity.editor.putBoolean("menu_on_alarm_list", true);
         view.setVisibility(View.VISIBLE);
      }
      // One commit saves whichever value was written.
      activity.editor.commit();
   }

}
