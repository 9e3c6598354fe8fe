/*
 * Startup work run as a Runnable, using the activity's shared preferences and editor fields. It
 * first runs two one-time holiday imports chosen by the default locale. It then re-arms alarms and
 * posts the resulting text to the handler. Finally it starts the reset timer and, if logging is
 * enabled, trims the log.
 */
package com.smart.AlarmFree;

import android.os.Handler;
import android.os.Message;

import java.util.Locale;

import com.ads.Holidays;

/**
 * アプリ起動処理
 */
final class AppLaunchTask implements Runnable {
   private SmartAlarmActivity activity;
   private final Handler handler;

   AppLaunchTask(final SmartAlarmActivity activity, final Handler handler) {
      this.activity = activity;
      this.handler = handler;
   }

   @Override
   public final void run() {
      AppLogger.log(activity, "Applaunch");

      // 2017年・2018年の祝日を追加
      if (!activity.preferences.getBoolean("seventeenholidays", false)) {
      	// Each flag is written and committed before its import runs. So it is marked done even
      	// when the locale matches none of the three branches and nothing is saved.
      	activity.editor = activity.preferences.edit();
          activity.editor.putBoolean("seventeenholidays", true);
          activity.editor.commit();
         // The locale match uses exact equals, so for example Japanese without the JP country
         // selects no branch.
         if (Locale.JAPAN.equals(Locale.getDefault())) {
            Holidays.saveHolidays2017First(activity, "");
         } else if (Locale.US.equals(Locale.getDefault())) {
            Holidays.saveHolidays2017Second(activity, "");
         } else if (Locale.KOREA.equals(Locale.getDefault())) {
            Holidays.saveHolidays2017Third(activity, "");
         }
      }
      if (!activity.preferences.getBoolean("eighteenholidays", false)) {
      	activity.editor = activity.preferences.edit();
          activity.editor.putBoolean("eighteenholidays", true);
          activity.editor.commit();
         if (Locale.JAPAN.equals(Locale.getDefault())) {
            Holidays.saveHolidays2018First(activity, "");
         } else if (Locale.US.equals(Locale.getDefault())) {
            Holidays.saveHolidays2018Second(activity, "");
         } else if (Locale.KOREA.equals(Locale.getDefault())) {
            Holidays.saveHolidays2018Third(activity, "");
         }
      }

      // 有効なアラームをすべてセット
      final String disabledAlarmsMessage = Alarms.updateAllalarms(activity, 1);
      // The text is whatever updateAllalarms returned. MessageDialogHandler shows it only when it
      // is non-empty.
      final Message m = new Message();
      m.obj = disabledAlarmsMessage;
      // Message.obtain(m) sends a copy carrying the same obj to the handler's thread.
      handler.sendMessage(Message.obtain(m));

      // アラームリセットタイマーを起動.
      Alarms.startAllResetTimer(activity);

      // ログ出力が有効ならログを整理する.
      if (activity.preferences.getBoolean("keyenablelogout", false)) {
      	LogFileTrimmer.trimLog();

      }
   }
}
