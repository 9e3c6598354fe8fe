/*
 * Switches a selection mode on each touch-down of the button. It flips the activity's listLoaded
 * flag, changes the button background, and refreshes the shared alarm list adapter.
 */
package com.smart.AlarmFree;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

/**
 * 選択モード切替
 */
final class TouchToggleListener implements View.OnTouchListener {
   private SmartAlarmActivity activity;
   private final ImageButton button;

   TouchToggleListener(final SmartAlarmActivity activity, final ImageButton button) {
      this.activity = activity;
      this.button = button;
   }

   @Override
   public final boolean onTouch(final View v, final MotionEvent event) {
      switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
         if (activity.listLoaded) {
            button.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.rectangle));
            // Turning the mode off only swaps the background. Turning it on also increments
            // pendingIndex.
            activity.listLoaded = false;
         } else {
        		activity.listLoaded = true;
            button.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.rectangle_selected));
            activity.pendingIndex++;
         }
         // The adapter is notified after every toggle so list rows redraw for the new mode.
         SmartAlarmActivity.alarmAdapter.notifyDataSetChanged();
         break;
      default:
         break;
      }
      // Returning true consumes every touch event, so the button's own click handling does not
      // run.
      return true;
   }

}
