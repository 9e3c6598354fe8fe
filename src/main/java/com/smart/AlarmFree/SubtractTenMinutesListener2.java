/*
 * Moves the time picker ten minutes back on each click, using a Calendar dated today for the
 * arithmetic.
 */
package com.smart.AlarmFree;

import android.view.View;
import android.widget.TimePicker;

import java.util.Calendar;

/**
 * アラーム-10分のボタン
 */
final class SubtractTenMinutesListener2 implements View.OnClickListener {
   private final TimePicker picker;

   SubtractTenMinutesListener2(final SmartAlarmActivity activity, final TimePicker picker) {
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
      // The borrow crosses hours and midnight: 00:05 becomes 23:55.
      c.add(Calendar.MINUTE, -10);

      // The picker is given only the hour and minute, so the date change is discarded.
      picker.setCurrentHour(c.get(Calendar.HOUR_OF_DAY));
      picker.setCurrentMinute(c.get(Calendar.MINUTE));
   }

}
