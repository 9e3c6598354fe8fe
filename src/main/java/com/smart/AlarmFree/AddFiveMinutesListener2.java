/*
 * Moves the time picker five minutes forward when clicked. The picker's hour and minute are put on
 * today's date in a Calendar, so minute arithmetic carries across hour and midnight boundaries.
 */
package com.smart.AlarmFree;

import android.view.View;
import android.widget.TimePicker;

import java.util.Calendar;

/**
 * プラス5分ボタン
 */
final class AddFiveMinutesListener2 implements View.OnClickListener {
   private final TimePicker picker;

   AddFiveMinutesListener2(final SmartAlarmActivity activity, final TimePicker picker) {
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
      c.add(Calendar.MINUTE, 5);

      // Only the hour and minute are read back, so a day change is dropped: 23:58 becomes 00:03.
      picker.setCurrentHour(c.get(Calendar.HOUR_OF_DAY));
      picker.setCurrentMinute(c.get(Calendar.MINUTE));
   }
}
