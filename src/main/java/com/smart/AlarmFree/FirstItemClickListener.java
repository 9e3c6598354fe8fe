/*
 * Runs the menu action whose code is at index 0 of the shared array.
 */
package com.smart.AlarmFree;

import android.view.View;

/**
 * 1番目の項目
 */
final class FirstItemClickListener implements View.OnClickListener {
   private SmartAlarmActivity activity;
   private final int[] indices;

   FirstItemClickListener(final SmartAlarmActivity activity, final int indices[]) {
      this.activity = activity;
      this.indices = indices;
   }

   @Override
   public final void onClick(final View v) {
      // The array is read at click time, so later writes to it are seen. It must have at least one
      // element.
      SmartAlarmActivity.runMenuAction(activity, indices[0]);
   }
}
