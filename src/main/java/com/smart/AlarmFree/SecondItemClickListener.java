/*
 * Runs the menu action whose code is at index 1 of the shared array.
 */
package com.smart.AlarmFree;

import android.view.View;

/**
 * 2番目の項目
 */
final class SecondItemClickListener implements View.OnClickListener {
   private SmartAlarmActivity activity;
   private final int indices[];

   SecondItemClickListener(final SmartAlarmActivity activity, final int indices[]) {
   	this.activity = activity;
      this.indices = indices;
   }

   @Override
   public final void onClick(final View v) {
      // The array is read at click time, so it needs at least two elements.
      SmartAlarmActivity.runMenuAction(activity, indices[1]);
   }

}
