/*
 * Moves the time picker five minutes back on each click. The calculation uses a Calendar dated
 * today.
 */
package com.smart.AlarmFree;

import android.view.View;
import android.widget.TimePicker;

import java.util.Calendar;

/**
 * アラーム-5分のボタン
 */
final class SubtractFiveMinutesListener2 implements View.OnClickListener {
   private final TimePicker picker;

   SubtractFiveMinutesListener2(final SmartAlarmActivity activity, final TimePicker picker) {
      this.picker = picker;
   }
   
   @Override
   public final void onClick(final View v) {
      final Calendar c = Calendar.getInstance();
      c.setTimeInMillis(System.currentTimeMillis());
      c.set(Calendar.HOUR_OF_DAY, picker.getCurrentHour().intValue());
      c.set(Calendar.MINUTE, picker.getCurrentMinute().intValue());
      c.set(Calendar.SECOND, 0);
      c.set(Calendar.MILLISECOND, 0);
      // Subtracting crosses midnight through the Calendar: 00:03 becomes 23:58.
      c.add(Calendar.MINUTE, -5);

      // Only the hour and minute are written back, so the change to the previous day is dropped.
      picker.setCurrentHour(c.get(Calendar.HOUR_OF_DAY));
      picker.setCurrentMinute(c.get(Calendar.MINUTE));
   }

}
