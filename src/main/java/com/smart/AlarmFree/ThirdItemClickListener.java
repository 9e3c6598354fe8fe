/*
 * Runs the menu action whose code is at index 2 of the shared array.
 */
package com.smart.AlarmFree;

import android.view.View;

/**
 * 3番目の項目
 */
final class ThirdItemClickListener implements View.OnClickListener {
   private SmartAlarmActivity activity;
   private final int indices[];

   ThirdItemClickListener(final SmartAlarmActivity activity, final int indices[]) {
   	this.activity = activity;
      this.indices = indices;
   }

   @Override
   public final void onClick(final View v) {
      // The array is read at click time, so it needs at least three elements.
      SmartAlarmActivity.runMenuAction(activity, indices[2]);
   }

}
