/*
 * Responds to each time picker change by updating a shared Calendar. It then formats that Calendar
 * into a text view and shows a dialog.
 */
package com.smart.AlarmFree;

import android.app.AlertDialog;
import android.widget.TextView;
import android.widget.TimePicker;

import java.util.Calendar;

/**
 * 時間変更
 */
final class TimeChangedListener4 implements TimePicker.OnTimeChangedListener {
   private SmartAlarmActivity activity;
   /**
    * This Calendar comes from the caller and is overwritten on every change. The caller sees the
    * latest picked time in it.
    */
   private final Calendar c;
   private final TextView tv;
   private final AlertDialog d2;

   TimeChangedListener4(final SmartAlarmActivity activity, final Calendar c, final TextView tv,
                        final AlertDialog d2) {
   	this.activity = activity;
      this.c = c;
      this.tv = tv;
      this.d2 = d2;
   }

   @Override
   public final void onTimeChanged(final TimePicker view, final int hourOfDay, final int minute) {
      // The Calendar is reset to now first, so it carries today's date with the picked hour and
      // minute, and zero seconds.
      c.setTimeInMillis(System.currentTimeMillis());
      c.set(Calendar.HOUR_OF_DAY, hourOfDay);
      c.set(Calendar.MINUTE, minute);
      c.set(Calendar.SECOND, 0);
      c.set(Calendar.MILLISECOND, 0);
      
      String s = Alarms.formatTimeonlytime(activity, c);
      tv.setText(s);
      // show is called on every change, so the dialog is shown again even if it is already
      // visible.
      d2.show();
      
   }

}
