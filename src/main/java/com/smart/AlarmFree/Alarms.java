/*
 * Computes, schedules and cancels the alarms of an alarm app whose settings live in the default
 * SharedPreferences, under keys ending in the alarm id (1 to 12) or in a formatted date.
 * calculateAlarm turns an alarm's repeat rules into the next firing Calendar. setNextAlert and its
 * variants store that time and hand a PendingIntent for AlarmReceiver to AlarmManager, with the
 * alarm id as request code and the id plus 1000 for the snooze intent. After a change,
 * checkAlarmsforStatusBarIcon finds the earliest alarm through getNextTime and refreshes the
 * status bar icon, the ongoing notification, the lock screen text and five widgets. Bulk helpers
 * enable, disable, skip or reconcile many ids at once, and the remaining helpers resolve
 * MediaStore names and pick random songs.
 */
package com.smart.AlarmFree;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.format.DateFormat;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * Has only static members; they share state through preference keys and through the PendingIntents
 * held by AlarmManager, not through fields.
 */
public class Alarms {
	
	/**
	 * Thin wrapper that passes each repeat field of the Alarm to the long overload and returns
	 * epoch milliseconds; nothing is saved or scheduled here.
	 */
	static long calculateAlarm(Context context, Alarm alarm) {
		return calculateAlarm(context, alarm.hour, alarm.minutes,
				alarm.repeat, alarm.specified, alarm.specified2, alarm.specified3, alarm.specified4, 
				alarm.specifyDay, alarm.everyNDays, alarm.everyNDaysRepeat, alarm.nthDayRepeat, alarm.nthWeekdayRepeat,
				alarm.onlySpecifiedDays, alarm.onlySpecifiedDays2, alarm.onlySpecifiedDays3, alarm.onlySpecifiedDays4)
				.getTimeInMillis();
	}

	/**
	 * The returned value comes from the passed object, while setNextAlert goes by the alarm id
	 * alone and builds a new Alarm for it, so the returned time and the scheduled time come from
	 * two separate calculations.
	 */
	public static long setAlarm(Context context, Alarm alarm) {
		// 次の時間を算出
		long time = calculateAlarm(context, alarm);
		// アラームの設定
		setNextAlert(context,alarm.alarmId);
		return time;
	}

	/**
	 * Sets c to dayOfWeek in week weekOfMonth of its month. Setting the pair can normalize into a
	 * neighbouring week or month, so it is set again until the calendar reports that week; a week 1
	 * that lacks the weekday (it falls in the month before) moves on to the next month that has it.
	 */
	private static void setWeekdayOfWeek(Calendar c, int weekOfMonth, int dayOfWeek) {
		do {
			c.set(Calendar.DAY_OF_WEEK, dayOfWeek);
			c.set(Calendar.WEEK_OF_MONTH, weekOfMonth);
			if (weekOfMonth == 1 && c.get(Calendar.WEEK_OF_MONTH) != 1) {
				c.add(Calendar.DAY_OF_MONTH, 7);
				c.add(Calendar.MONTH, 1);
			}
		} while (c.get(Calendar.WEEK_OF_MONTH) != weekOfMonth || c.get(Calendar.DAY_OF_WEEK) != dayOfWeek);
	}

	/**
	 * Enabling recomputes and reschedules through setNextAlert, which also refreshes the status
	 * bar and widgets; disabling goes through disableAlert, which cancels the intents and resets
	 * snooze and time state but does no refresh.
	 */
	public static void enableAlarm(Context context, int id, boolean enabled) {
		if (enabled) {
			setNextAlert(context, id);
		} else {
			disableAlert(context, id);
		}
	}
	
	/**
	 * Returns the next firing time as a Calendar. Branches are tried in a fixed order and the
	 * first one that matches returns: every N days (everyNDays is a start timestamp), day N of the
	 * month (any positive nthDayRepeat except 32), last day of the month (nthDayRepeat 32),
	 * weekday of week N (nthWeekdayRepeat), and finally the weekday set combined with the
	 * only-specified-days options. The specified to specified4 flags exclude days marked under the
	 * 'SpecifiedDay', 'SpecifiedDay2', 'SpecifiedDay3' and 'SpecifiedDay4' keys.
	 */
	static Calendar calculateAlarm(Context context, int hour,
			int minutes, RepeatDays daysOfWeek, boolean specified, boolean specified2, boolean specified3, boolean specified4,
			long spesifyDay, long everyNDays, int everyNDaysRepeat, int nthDayRepeat, int nthWeekdayRepeat,
			boolean onlySpecifiedDays, boolean onlySpecifiedDays2, boolean onlySpecifiedDays3, boolean onlySpecifiedDays4) {

		// 今日の日付をセット
		SharedPreferences sharedPrefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(System.currentTimeMillis());
		int hourOfDay = c.get(Calendar.HOUR_OF_DAY);
		int minute = c.get(Calendar.MINUTE);
		// 時間を過ぎたら翌日に設定
		if ((hour < hourOfDay) || ((hour == hourOfDay) && (minutes <= minute))) {
			// Example: at 07:30, an alarm for 07:30 or 07:10 moves to tomorrow and one for 07:31
			// stays today; the equal minute counts as passed because the seconds are zeroed below.
			c.add(Calendar.DAY_OF_YEAR, 1);
		}
		// アラーム時刻に設定
		c.set(Calendar.HOUR_OF_DAY, hour);
		c.set(Calendar.MINUTE, minutes);
		c.set(Calendar.SECOND, 0);
		// Zeroing seconds and milliseconds puts the result on an exact minute, so two calculations
		// for the same minute give equal millisecond values.
		c.set(Calendar.MILLISECOND, 0);
		
		// 日時指定の場合
		if( spesifyDay > 0 ) {
			// spesifyDay is an epoch-millisecond date; only its day is kept and the alarm's hour
			// and minute are applied. Unlike the branches below, this one neither returns nor
			// compares with the current time, so the later branches, including the weekday offset
			// at the end, still start from this date.
			c.setTimeInMillis(spesifyDay);
			c.set(Calendar.HOUR_OF_DAY, hour);
			c.set(Calendar.MINUTE, minutes);
			c.set(Calendar.SECOND, 0);
			c.set(Calendar.MILLISECOND, 0);
			
		}
		
		// N日おきにアラームセット
		if (everyNDays > 0) {
			// The start day at the alarm's hour and minute is the first occurrence;
			// everyNDaysRepeat is the step in days that is added until the time is no longer in
			// the past.
			c.setTimeInMillis(everyNDays);
			c.set(Calendar.HOUR_OF_DAY, hour);
			c.set(Calendar.MINUTE, minutes);
			c.set(Calendar.SECOND, 0);
			c.set(Calendar.MILLISECOND, 0);
			// 現在の時刻の方が進んでいるなら、時間を進める
			while ( c.getTimeInMillis() < Calendar.getInstance().getTimeInMillis() ) {
				// Example: start on the 1st at 07:00, step 3, now the 5th at 08:00: the 1st and
				// the 4th are past, so the result is the 7th at 07:00.
				c.add(Calendar.DAY_OF_YEAR, everyNDaysRepeat);
			}
			// 特定日が指定されていたらそれも考慮する
			SimpleDateFormat ex = new SimpleDateFormat("yyyy/M/d",Locale.getDefault());
			// Marked days are looked up by key prefix plus the date formatted as year/month/day
			// without zero padding. startAllResetTimer uses the same format when it moves or
			// removes these keys.
			String nextAlarmDateString = ex.format(c.getTime());
			if ((specified)||(specified2)||(specified3)||(specified4)) {
				// Each excluded day moves the alarm a whole step, not a single day, so the cycle
				// is kept: with step 3, an excluded 7th gives the 10th.
				while (( specified && sharedPrefs.getBoolean("SpecifiedDay"+nextAlarmDateString,false))
					||(specified2 && sharedPrefs.getBoolean("SpecifiedDay2"+nextAlarmDateString,false))
					||(specified3 && sharedPrefs.getBoolean("SpecifiedDay3"+nextAlarmDateString,false))
					||(specified4 && sharedPrefs.getBoolean("SpecifiedDay4"+nextAlarmDateString,false))) {
					c.add(Calendar.DAY_OF_YEAR, everyNDaysRepeat);
					nextAlarmDateString = ex.format(c.getTime());
				}
			}
			return c;
		}
		
		// 毎月N日にアラームセット
		if ((nthDayRepeat > 0)&&(nthDayRepeat !=32)) {
			// A day N already passed this month moves to next month, then months too short for day
			// N are skipped. Example: on the 10th of April with N = 31, April has only 30 days, so
			// the result is the 31st of May. When today is day N and the time has passed, the day
			// already moved forward at the top, so it counts as passed.
			if (c.get(Calendar.DAY_OF_MONTH) > nthDayRepeat) {
				c.add(Calendar.MONTH, 1);
			}
			while (c.getActualMaximum(Calendar.DAY_OF_MONTH) < nthDayRepeat) {
				c.add(Calendar.MONTH, 1);
			}
			// The day is set only after getActualMaximum has confirmed the month is long enough,
			// so a lenient calendar never rolls day 31 into the following month.
			c.set(Calendar.DAY_OF_MONTH, nthDayRepeat);
			c.set(Calendar.HOUR_OF_DAY, hour);
			c.set(Calendar.MINUTE, minutes);
			c.set(Calendar.SECOND, 0);
			c.set(Calendar.MILLISECOND, 0);
			// 特定日が指定されていたらそれも考慮する
			SimpleDateFormat ex = new SimpleDateFormat("yyyy/M/d",Locale.getDefault());
			String nextAlarmDateString = ex.format(c.getTime());
			if ((specified)||(specified2)||(specified3)||(specified4)) {
				while (( specified && sharedPrefs.getBoolean("SpecifiedDay"+nextAlarmDateString,false))
					||(specified2 && sharedPrefs.getBoolean("SpecifiedDay2"+nextAlarmDateString,false))
					||(specified3 && sharedPrefs.getBoolean("SpecifiedDay3"+nextAlarmDateString,false))
					||(specified4 && sharedPrefs.getBoolean("SpecifiedDay4"+nextAlarmDateString,false))) {
					// An excluded date moves to the next month that has day N, keeping the same
					// day number.
					c.add(Calendar.MONTH, 1);
					while (c.getActualMaximum(Calendar.DAY_OF_MONTH) < nthDayRepeat) {
						c.add(Calendar.MONTH, 1);
					}
					c.set(Calendar.DAY_OF_MONTH, nthDayRepeat);
					nextAlarmDateString = ex.format(c.getTime());
				}
			}
			return c;
		}
		
		// 毎月末日にアラームセット
		if (nthDayRepeat  == 32) {
			// Going to the 1st of the next month and stepping back one day gives the last day of
			// c's month; any day in March gives the 31st of March. If today was already the last
			// day and its time has passed, c moved to the next month at the top, so that month's
			// end is used.
			c.add(Calendar.MONTH, 1);
			c.set(Calendar.DAY_OF_MONTH, 1);
			c.set(Calendar.HOUR_OF_DAY, hour);
			c.set(Calendar.MINUTE, minutes);
			c.set(Calendar.SECOND, 0);
			c.set(Calendar.MILLISECOND, 0);
			c.add(Calendar.DAY_OF_MONTH, -1);
			// 特定日が指定されていたらそれも考慮する
			SimpleDateFormat ex = new SimpleDateFormat("yyyy/M/d",Locale.getDefault());
			String nextAlarmDateString = ex.format(c.getTime());
			if ((specified)||(specified2)||(specified3)||(specified4)) {
				while (( specified && sharedPrefs.getBoolean("SpecifiedDay"+nextAlarmDateString,false))
					||(specified2 && sharedPrefs.getBoolean("SpecifiedDay2"+nextAlarmDateString,false))
					||(specified3 && sharedPrefs.getBoolean("SpecifiedDay3"+nextAlarmDateString,false))
					||(specified4 && sharedPrefs.getBoolean("SpecifiedDay4"+nextAlarmDateString,false))) {
					// Adding two months to a month end and stepping back from the 1st gives the
					// end of the following month: from the 31st of March, the 31st of May becomes
					// the 1st of May and then the 30th of April.
					c.add(Calendar.MONTH, 2);
					c.set(Calendar.DAY_OF_MONTH, 1);
					c.add(Calendar.DAY_OF_MONTH, -1);
					nextAlarmDateString = ex.format(c.getTime());
				}
			}
			return c;
		}
		
		// 毎月第N週目の曜日にアラームをセット
		if (nthWeekdayRepeat > 0) {
			// nthWeekdayRepeat packs the week into the tens digit and the weekday into the units
			// digit, counted from 0, so adding 1 gives Calendar's numbering where SUNDAY is 1.
			// Example: 23 gives week 2 and day 4, a Wednesday; 61 gives week 6, handled below as
			// the last such weekday of the month.
			int weekOfMonth = (nthWeekdayRepeat - (nthWeekdayRepeat%10))/10;	
			int dayOfWeek = (nthWeekdayRepeat%10)+1;
			// d is the occurrence in the current month, with week 6 looked up as week 5. If it
			// falls on an earlier day of the month than the base date and not in a later month,
			// this month's occurrence has passed and c moves to next month.
			Calendar d = Calendar.getInstance();
			d.set(Calendar.DAY_OF_WEEK, dayOfWeek);
			d.set(Calendar.WEEK_OF_MONTH, ((weekOfMonth==6)?5:weekOfMonth));
			if ((d.get(Calendar.DAY_OF_MONTH) < c.get(Calendar.DAY_OF_MONTH)) && (d.get(Calendar.MONTH) <= c.get(Calendar.MONTH))) {
				c.add(Calendar.MONTH, 1);
			}
			// Week 6 means the last weekday of its kind. Week 5 is requested; when the result
			// reports week 1 it has run past the month end, and stepping back 7 days returns to
			// the last one in the month.
			if (weekOfMonth==6) {	
				c.set(Calendar.DAY_OF_WEEK, dayOfWeek);
				c.set(Calendar.WEEK_OF_MONTH, 5);
				if (c.get(Calendar.WEEK_OF_MONTH)==1){
					c.add(Calendar.DAY_OF_MONTH, -7);
				}
				// 現在の時刻の方が進んでいるなら、翌月で計算しなおす
				Calendar k = Calendar.getInstance();
				// The check above compares only days of the month, so the week-6 result is
				// compared with the current time as well and, if it has passed, recomputed one
				// month later with the same rule.
				k.setTimeInMillis(System.currentTimeMillis());
				if ( c.getTimeInMillis() < k.getTimeInMillis() ) {
					c.add(Calendar.MONTH, 1);
					c.set(Calendar.DAY_OF_WEEK, dayOfWeek);
					c.set(Calendar.WEEK_OF_MONTH, 5);
					if (c.get(Calendar.WEEK_OF_MONTH)==1){
						c.add(Calendar.DAY_OF_MONTH, -7);
					}
				}
			}else{
				setWeekdayOfWeek(c, weekOfMonth, dayOfWeek);
			}
			// 特定日が指定されていたらそれも考慮する
			SimpleDateFormat ex = new SimpleDateFormat("yyyy/M/d",Locale.getDefault());
			String nextAlarmDateString = ex.format(c.getTime());
			if ((specified)||(specified2)||(specified3)||(specified4)) {
				while (( specified && sharedPrefs.getBoolean("SpecifiedDay"+nextAlarmDateString,false))
					||(specified2 && sharedPrefs.getBoolean("SpecifiedDay2"+nextAlarmDateString,false))
					||(specified3 && sharedPrefs.getBoolean("SpecifiedDay3"+nextAlarmDateString,false))
					||(specified4 && sharedPrefs.getBoolean("SpecifiedDay4"+nextAlarmDateString,false))) {
					// An excluded date moves to the same week and weekday of the following month,
					// with the same week-6 rule as above.
					c.add(Calendar.MONTH, 1);
					if (weekOfMonth==6) {
						c.set(Calendar.DAY_OF_WEEK, dayOfWeek);
						c.set(Calendar.WEEK_OF_MONTH, 5);
						if (c.get(Calendar.WEEK_OF_MONTH)==1){
							c.add(Calendar.DAY_OF_MONTH, -7);
						}
					}else{
						setWeekdayOfWeek(c, weekOfMonth, dayOfWeek);
					}
					nextAlarmDateString = ex.format(c.getTime());
				}
			}
			return c;
		}
		
		// Only weekday alarms and the only-specified-days options get here; c holds today or
		// tomorrow at the alarm time, or the spesifyDay date when that was set above.
		Date nextday = c.getTime();
		SimpleDateFormat ex = new SimpleDateFormat("yyyy/M/d",Locale.getDefault());
		String nextAlarmDateString = ex.format(nextday);
		boolean _sp=false;
		// With set 1 and no weekdays, the alarm fires on the first day from the base date marked
		// under 'SpecifiedDay' plus that date. The scan stops after 366 days; when no day is
		// marked, c ends 366 days after the base date.
		if( onlySpecifiedDays && (daysOfWeek.getDays() == 0) ){
			for (int i = 0; i < 366; i++) {
				_sp=sharedPrefs.getBoolean("SpecifiedDay"+nextAlarmDateString,false);
				if( _sp ){ break; }
				c.add(Calendar.DAY_OF_YEAR, 1);
				nextAlarmDateString = ex.format(c.getTime());
			}
		} else if( onlySpecifiedDays2 && (daysOfWeek.getDays() == 0)  ) {
			for (int i = 0; i < 366; i++) {
				_sp=sharedPrefs.getBoolean("SpecifiedDay2"+nextAlarmDateString,false);
				if( _sp ){ break; }
				c.add(Calendar.DAY_OF_YEAR, 1);
				nextAlarmDateString = ex.format(c.getTime());
			}
		} else if( onlySpecifiedDays3 ){
			// Sets 3 and 4 take this path even when weekdays are chosen as well; sets 1 and 2 take
			// it only without weekdays and are otherwise combined with the weekdays below.
			for (int i = 0; i < 366; i++) {
				_sp=sharedPrefs.getBoolean("SpecifiedDay3"+nextAlarmDateString,false);
				if( _sp ){ break; }
				c.add(Calendar.DAY_OF_YEAR, 1);
				nextAlarmDateString = ex.format(c.getTime());
				
			}
		} else if( onlySpecifiedDays4 ){
			for (int i = 0; i < 366; i++) {
				_sp=sharedPrefs.getBoolean("SpecifiedDay4"+nextAlarmDateString,false);
				if( _sp ){ break; }
				c.add(Calendar.DAY_OF_YEAR, 1);
				nextAlarmDateString = ex.format(c.getTime());
				
			}
		} else {
			// The offset from daysOfWeek.getNextDay for c is added only when it is positive; c
			// keeps the base date otherwise.
			int addDays = daysOfWeek.getNextDay(c);
			if (addDays > 0)
				c.add(Calendar.DAY_OF_WEEK, addDays);
			Calendar onlySpecifiedDaysc = Calendar.getInstance();
			// With set 1 or 2 combined with weekdays, a second candidate is built from the same
			// base date: the first marked day within the next 8 days. With both sets on, the
			// second scan starts where the first stopped. The earlier of this candidate and the
			// weekday date is kept; with no marked day in range the candidate ends 8 days on.
			if (( onlySpecifiedDays || onlySpecifiedDays2 ) && (daysOfWeek.getDays() != 0) ){
				onlySpecifiedDaysc.setTimeInMillis(System.currentTimeMillis());
				if ((hour < hourOfDay) || ((hour == hourOfDay) && (minutes <= minute))) {
					onlySpecifiedDaysc.add(Calendar.DAY_OF_YEAR, 1);
				}
				onlySpecifiedDaysc.set(Calendar.HOUR_OF_DAY, hour);
				onlySpecifiedDaysc.set(Calendar.MINUTE, minutes);
				onlySpecifiedDaysc.set(Calendar.SECOND, 0);
				onlySpecifiedDaysc.set(Calendar.MILLISECOND, 0);
				Date onlySpecifiedDaysnextday = onlySpecifiedDaysc.getTime();
				String onlySpecifiedDaysnextAlarmDateString = ex.format(onlySpecifiedDaysnextday);
				if (onlySpecifiedDays){
					for (int i = 0; i < 8; i++) {
						_sp=sharedPrefs.getBoolean("SpecifiedDay"+onlySpecifiedDaysnextAlarmDateString,false);
						if( _sp ){ break; }
						onlySpecifiedDaysc.add(Calendar.DAY_OF_YEAR, 1);
						onlySpecifiedDaysnextAlarmDateString = ex.format(onlySpecifiedDaysc.getTime());
					}
				}
				if (onlySpecifiedDays2){
					for (int i = 0; i < 8; i++) {
						_sp=sharedPrefs.getBoolean("SpecifiedDay2"+onlySpecifiedDaysnextAlarmDateString,false);
						if( _sp ){ break; }
						onlySpecifiedDaysc.add(Calendar.DAY_OF_YEAR, 1);
						onlySpecifiedDaysnextAlarmDateString = ex.format(onlySpecifiedDaysc.getTime());
					}
				}
				if ( c.getTimeInMillis() > onlySpecifiedDaysc.getTimeInMillis() ){
					c=onlySpecifiedDaysc;
				}
			}
			nextAlarmDateString = ex.format(c.getTime());
			// An excluded day restarts the search from the following day at the next chosen
			// weekday, and this repeats until a day that is not excluded is reached.
			if ((specified)||(specified2)||(specified3)||(specified4)) {
				while (( specified && sharedPrefs.getBoolean("SpecifiedDay"+nextAlarmDateString,false))
					||(specified2 && sharedPrefs.getBoolean("SpecifiedDay2"+nextAlarmDateString,false))
					||(specified3 && sharedPrefs.getBoolean("SpecifiedDay3"+nextAlarmDateString,false))
					||(specified4&& sharedPrefs.getBoolean("SpecifiedDay4"+nextAlarmDateString,false))) {
					c.add(Calendar.DAY_OF_YEAR, 1);
					addDays = daysOfWeek.getNextDay(c);
					if (addDays > 0)
						c.add(Calendar.DAY_OF_WEEK, addDays);
					nextAlarmDateString = ex.format(c.getTime());
				}
			}
		}
		return c;
	}
	
	
	/**
	 * Cancels both the main and the snooze intent of the id, removes the notification whose id
	 * equals the alarm id, and clears the snooze flag and stored time through a freshly loaded
	 * Alarm.
	 */
	static void disableAlert(Context context, int id) {
        AlarmManager am = ( AlarmManager ) context.getSystemService(Context.ALARM_SERVICE);
        // These intents are built without the 'alarmid' extra; PendingIntent matching ignores
        // extras, so they still match and cancel the ones scheduled in enableAlertDesableSnooze.
        PendingIntent sender = PendingIntent.getBroadcast(
                context.getApplicationContext(), id,
                new Intent(context.getApplicationContext(), AlarmReceiver.class),
                PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent sender2 = PendingIntent.getBroadcast(
                context.getApplicationContext(), id+1000,
                new Intent(context.getApplicationContext(), AlarmReceiver.class),
                PendingIntent.FLAG_UPDATE_CURRENT);
        am.cancel(sender);
        am.cancel(sender2);
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancel(id);
		Alarm a = new Alarm(context,String.valueOf(id));
		a.enableSnoozeFlag(context, false, a.alarmId);
		a.resetTime(context, id);
		AppLogger.log(context, "alarmID:"+a.alarmId);
    }

	/**
	 * Cancelling through disableAlert comes before the Alarm's deleteAlarm. A non-numeric id makes
	 * Integer.parseInt throw NumberFormatException.
	 */
	public static void deleteAlarm(Context context, String id) {
        Alarm a = new Alarm(context);
        disableAlert(context, Integer.parseInt(id));
        a.deleteAlarm(id);
    }

	/**
	 * Cancels the main and snooze intents of each enabled alarm 1 to 12; preferences and
	 * notifications are left untouched.
	 */
	static void clearAlarmManager( Context context ) {
		Alarm temp;
		AlarmManager am ;
		PendingIntent sender, sender2;

		for ( Integer id = 1; id <= 12; id++) {
	    	temp = new Alarm(context,String.valueOf(id));
	    	if (temp.enabled) {
	    		am = ( AlarmManager ) context.getSystemService(Context.ALARM_SERVICE);
	    		sender = PendingIntent.getBroadcast(
	                context.getApplicationContext(),id,
	                new Intent(context.getApplicationContext(), AlarmReceiver.class),
	                PendingIntent.FLAG_UPDATE_CURRENT);
	    		sender2 = PendingIntent.getBroadcast(
		                    context.getApplicationContext(),id+1000,
		                    new Intent(context.getApplicationContext(), AlarmReceiver.class),
		                    PendingIntent.FLAG_UPDATE_CURRENT);
	    		am.cancel(sender);
	    		am.cancel(sender2);
	    	}
	    }
	}

	/**
	 * Decides what follows an alarm's current occurrence. An alarm with no repeat rule of any kind
	 * is switched off, its snooze cancelled and the status bar refreshed, and it is deleted when
	 * deleteAfterDismiss is set. A repeating alarm is rescheduled through setAlarm.
	 */
	public static void checkandsetNextAlert(Context context, String id) {
		
		Alarm a = new Alarm(context,id);
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
		int myRepeat = settings.getInt("keyRepeat"+id,0);
		if ( myRepeat ==0 && a.specifyEveryYearDay == false && a.onlySpecifiedDays == false && a.onlySpecifiedDays2 == false && a.onlySpecifiedDays3 == false && a.onlySpecifiedDays4 == false
				&& a.everyNDays == 0 && a.nthDayRepeat == 0 && a.nthWeekdayRepeat == 0 ) { // 繰り返しが０日ならOFFにする
			Alarm.updateperf(context, false, id, true, settings);
			disableSnooze(context, id);
    		checkAlarmsforStatusBarIcon(context);
    		if (a.deleteAfterDismiss) {
    			a.deleteAlarm(id);
    		}
	    }else{
			// A yearly date is kept in 'keyspecifyday' plus the id. When this year's date at the
			// stored hour and minute has passed, the date moves on by one year and is committed
			// before setAlarm runs.
			if (a.specifyEveryYearDay){
				Calendar alarmSpecifytime = Calendar.getInstance();
				long alarmTime = a.specifyDay;
				if( alarmTime != 0 ){
					alarmSpecifytime.setTimeInMillis(alarmTime);
					alarmSpecifytime.set(Calendar.HOUR_OF_DAY, settings.getInt("keyHour"+ id, Calendar.getInstance().get(Calendar.HOUR_OF_DAY)));
					alarmSpecifytime.set(Calendar.MINUTE, settings.getInt("keyMinutes"+ id, Calendar.getInstance().get(Calendar.MINUTE)));
					if(alarmSpecifytime.getTimeInMillis()<Calendar.getInstance().getTimeInMillis()){
						// The stored value itself is advanced, keeping its own time of day rather
						// than the hour and minute applied above.
						alarmSpecifytime.setTimeInMillis(alarmTime);
						alarmSpecifytime.add(Calendar.YEAR, 1);
						SharedPreferences.Editor settingseditor = settings.edit();
						settingseditor.putLong("keyspecifyday" + id, alarmSpecifytime.getTimeInMillis());
						settingseditor.commit();
					}
				}
			}
			Alarms.setAlarm(context, a);
	    }
	}

	/**
	 * Recomputes everything that shows the next alarm: the status bar alarm icon, the ongoing
	 * next-alarm notification, the lock screen text and the widgets. It reads only preferences and
	 * getNextTime, and the bulk helpers call it once after all of their changes.
	 */
	static void checkAlarmsforStatusBarIcon(Context context){

        // 次のアラーム時刻の設定
        // M以上ならステータスバーにアイコンを表示させる。M未満の場合はアプリの設定による。
    	SharedPreferences prefs;
    	Alarm widgetalarm;
    	prefs = PreferenceManager.getDefaultSharedPreferences(context);
    	boolean alarmset= false;
    	boolean snoozeflag= false;
    	boolean setalarmicon = true;
    	boolean setlockscreendisp = false;
    	
    	// Any enabled alarm sets alarmset, and snoozeflag is read only for enabled alarms, so a
    	// snooze flag left on a disabled alarm does not hide the notification.
    	for ( Integer alarm_id = 1; alarm_id <= 12; alarm_id++) {
			if (prefs.getBoolean("keyenable"+alarm_id, false)) {
				alarmset = true;
				if (prefs.getBoolean("keysnoozeflug"+alarm_id, false)){
					snoozeflag = true;
				}
			}
		}
    	// nextalarm holds the time and the id; with no enabled alarm it is Long.MAX_VALUE and 0,
    	// and that id 0 is still used to build widgetalarm below.
    	long[] nextalarm = getNextTime(context,false);
    	Long alarmTime = nextalarm[0];
    	
    	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { // M以上なら、ステータスバーのアイコンを常に設定する
    		setalarmicon = true;
    	}else{
    		setalarmicon = prefs.getBoolean("keyalarmicon", true);
    	}
    	
    	// With the icon setting off, which can only happen below M, the icon is neither set nor
    	// cleared.
    	if (setalarmicon) {
    		if (alarmset) {
				setStatusBarIcon(context,true,alarmTime);
    		}else{
				setStatusBarIcon(context,false,alarmTime);
    		}
    	}
    	
		// widgetalarm supplies only the label of the earliest alarm for the widget intents.
		widgetalarm = new Alarm(context,String.valueOf(nextalarm[1]));
		String nextalarmname = widgetalarm.label;
		int nextalarmid = (int)nextalarm[1];
    	// The notification is shown only when it is on in settings, at least one alarm is enabled
    	// and none of the enabled alarms is snoozing; in every other case it is removed.
    	if (prefs.getBoolean("keyalarmnoti", false) && alarmset && !snoozeflag) {
    		createNotification(context,alarmTime,nextalarmid);
    	}else{
    		clearNotification(context);
		}
    	// The text is written only when this setting is on; turning the setting off does not clear
    	// it here.
    	if (prefs.getBoolean("keylockscreendisp", false)) {
        	setlockscreendisp = true;
			setLockScreenDisp(context,setlockscreendisp);
    	}
    	
		// ウィジェットの更新
		Intent intentPink = new Intent(context.getApplicationContext(), NextAlarmPinkIconWidget.class);
		// Each widget provider gets its own broadcast carrying the next time and label. The five
		// intents name different classes, so they are separate PendingIntents even though all use
		// request code 0, and FLAG_UPDATE_CURRENT replaces the extras of an earlier one.
		intentPink.putExtra("newalarmtime", alarmTime);
		intentPink.putExtra("nextalarmname", nextalarmname);
		intentPink.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        PendingIntent pendingIntentPink = PendingIntent.getBroadcast(
        		context.getApplicationContext(), 0, intentPink, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManagerPink =(AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
		// A trigger time of 0 is already in the past, so AlarmManager delivers the update
		// broadcast right away.
		alarmManagerPink.set(AlarmManager.RTC_WAKEUP, 0, pendingIntentPink );
	
		Intent intentBlue = new Intent(context.getApplicationContext(), NextAlarmBlueIconWidget.class);
		intentBlue.putExtra("newalarmtime", alarmTime);
		intentBlue.putExtra("nextalarmname", nextalarmname);
		intentBlue.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        PendingIntent pendingIntentBlue = PendingIntent.getBroadcast(
        		context.getApplicationContext(), 0, intentBlue, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManagerBlue =(AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
		alarmManagerBlue.set(AlarmManager.RTC_WAKEUP, 0, pendingIntentBlue );
		
		Intent intentSingle = new Intent(context.getApplicationContext(), NextAlarmSingleWidget.class);
		intentSingle.putExtra("newalarmtime", alarmTime);
		intentSingle.putExtra("nextalarmname", nextalarmname);
		intentSingle.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        PendingIntent pendingIntentSingle = PendingIntent.getBroadcast(
        		context.getApplicationContext(), 0, intentSingle, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManagerSingle =(AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
		alarmManagerSingle.set(AlarmManager.RTC_WAKEUP, 0, pendingIntentSingle );
		
		Intent intentSinglePink = new Intent(context.getApplicationContext(), NextAlarmSinglePinkIconWidget.class);
		intentSinglePink.putExtra("newalarmtime", alarmTime);
		intentSinglePink.putExtra("nextalarmname", nextalarmname);
		intentSinglePink.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        PendingIntent pendingIntentSinglePink = PendingIntent.getBroadcast(
        		context.getApplicationContext(), 0, intentSinglePink, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManagerSinglePink =(AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
		alarmManagerSinglePink.set(AlarmManager.RTC_WAKEUP, 0, pendingIntentSinglePink );

		Intent intentSkip = new Intent(context.getApplicationContext(), NextAlarmSkipDisableWidget.class);
		intentSkip.putExtra("newalarmtime", alarmTime);
		intentSkip.putExtra("nextalarmname", nextalarmname);
		// Only the skip widget also receives the id of the earliest alarm, as an int.
		intentSkip.putExtra("nextalarmid", nextalarmid);
		intentSkip.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        PendingIntent pendingIntentSkip = PendingIntent.getBroadcast(
        		context.getApplicationContext(), 0, intentSkip, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManagerSkip =(AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
		alarmManagerSkip.set(AlarmManager.RTC_WAKEUP, 0, pendingIntentSkip );
	}

	// 次回アラームの通知を表示する
	private static void createNotification(Context context, Long alarmTime, int alarmId) {
		// Shows the ongoing next-alarm notification under the fixed id 100000, the same id
		// clearNotification removes; per-alarm notifications are cancelled by the alarm ids 1 to
		// 12.
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		String title = context.getString(R.string.next_alarm_notification_title);
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(alarmTime);
		String timeString = formatTimeonlytime(context, c);
		String ampmString = formatTimeonlyampm(context, c);
		Date alarmDate = c.getTime();
		SimpleDateFormat dateFormat;
		// The date part depends on the locale: month/day and weekday for Japanese, periods between
		// month and day for Korean, and day, short month and weekday elsewhere. Locale.equals
		// needs language and country to match, so Japanese without the JP country uses the last
		// pattern.
		if (Locale.JAPAN.equals(Locale.getDefault())) {
			dateFormat = new SimpleDateFormat("M/d E ", Locale.getDefault());
		} else if (Locale.KOREA.equals(Locale.getDefault())) {
			dateFormat = new SimpleDateFormat("M. d. E ", Locale.getDefault());
		} else {
			dateFormat = new SimpleDateFormat("d MMM E ", Locale.getDefault());
		}
		String text = context.getString(R.string.next_alarm_notification_text, dateFormat.format(alarmDate) + timeString + ampmString);
		Intent intent = new Intent(context.getApplicationContext(), SmartAlarmActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
		Notification.Builder builder = new Notification.Builder(context);
		builder.setContentIntent(pendingIntent);
		builder.setSmallIcon(R.drawable.notify_icon);
		builder.setContentTitle(title);
		builder.setContentText(text);
		builder.setOngoing(true);
		nm.notify(100000, builder.build());
	}

	private static void clearNotification(Context context) {
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		nm.cancel(100000);
	}

	/**
	 * Stops only the snooze side of one alarm. It cancels the intent at the id plus 1000 and the
	 * alarm's notification and clears the snooze flag and stored time; the main intent under the
	 * id itself stays with AlarmManager.
	 */
	private static void disableSnooze(Context context, String id) {

		AlarmManager am = ( AlarmManager ) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent sender = PendingIntent.getBroadcast(
                context.getApplicationContext(), Integer.parseInt(id)+1000,
                new Intent(context.getApplicationContext(), AlarmReceiver.class),
                PendingIntent.FLAG_UPDATE_CURRENT);
        am.cancel(sender);
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancel(Integer.parseInt(id));
		Alarm a = new Alarm(context,id);
		a.enableSnoozeFlag(context, false, a.alarmId);
		a.resetTime(context, a.alarmId);
		AppLogger.log(context, "alarmID:"+a.alarmId);
    }

	/**
	 * Same as setNextAlert but without the status bar, notification and widget refresh.
	 * updateAlarm uses it, and updateAllalarms refreshes once after all alarms.
	 */
	private static void setNextAlertNoCheckIcon(final Context context,int id)
	{
		Alarm temp;
		// Ids 11 and 12 are not recalculated: the alarm is loaded as stored, and whatever time is
		// stored under 'keyTime' is scheduled unchanged.
		if (id==11 || id==12) {
			temp = new Alarm(context,String.valueOf(id));
		}else{
			temp = calculateNextAlert(context, id);
		}
		if(temp != null)
		{
			enableAlertDesableSnooze(context, id);
			temp.enableSnoozeFlag(context, false, id);
		}
		else
		{
			disableAlert(context,id);
		}
	}
	

    /**
     * Schedules the next alert of the given alarm and refreshes the status bar icon,
     * notification and widgets; disables the alarm if no next time exists.
     */
	public static void setNextAlert(final Context context,int id)
	{
		Alarm temp;
		if (id==11 || id==12) {
			temp = new Alarm(context,String.valueOf(id));
		}else{
			temp = calculateNextAlert(context, id);
		}
		if(temp != null)
		{
			enableAlertDesableSnooze(context, id);
			temp.enableSnoozeFlag(context, false, id);
			// The refresh runs after the time has been saved and scheduled, so getNextTime reads
			// the new stored time.
			checkAlarmsforStatusBarIcon(context);
			
		}
		else
		{
			disableAlert(context,id);
		}
	}

	// Calculates and saves the next alert time of the alarm; returns null if there is none.
	public static Alarm calculateNextAlert(final Context context, int id) {
        long minTime = Long.MAX_VALUE;
        
        Alarm alarm = new Alarm(context,String.valueOf(id));
        // alarm.time is replaced by the computed next time before saving, so the stored value is
        // the next occurrence rather than the loaded one.
        alarm.time=calculateAlarm(context, alarm);
        if (alarm.time < Long.MAX_VALUE) {
            minTime = alarm.time;
            alarm.saveTime(context, alarm.time,id);
        }
        else
        {
			alarm = null;
		}
        return alarm;
    }

    /**
     * Schedules the alarm's main intent at the time stored under 'keyTime' plus the id, using the
     * id as both request code and 'alarmid' extra, then cancels its snooze intent and its
     * notification.
     */
    private static void enableAlertDesableSnooze(final Context context,int alarmId)
    {
    	SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
    	long alarmTime = prefs.getLong("keyTime" + alarmId, 0);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context.getApplicationContext(), AlarmReceiver.class);
		// Extras are not part of PendingIntent matching, so with FLAG_UPDATE_CURRENT this extra
		// replaces the one on an intent already held for the same id.
		intent.putExtra("alarmid", String.valueOf(alarmId));
		PendingIntent sender = PendingIntent.getBroadcast(
        		context.getApplicationContext(),alarmId,intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent sender2 = PendingIntent.getBroadcast(
                context.getApplicationContext(), alarmId+1000,
                new Intent(context.getApplicationContext(), AlarmReceiver.class),
                PendingIntent.FLAG_UPDATE_CURRENT);
        am.cancel(sender2);
        // Before KitKat, set() is exact. From KitKat, set() may be deferred, so setExact is used.
        // From M, setExactAndAllowWhileIdle lets the alarm fire in Doze, also when the app is
        // exempt from battery optimizations.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) //---API 19未満
        {
            am.set(AlarmManager.RTC_WAKEUP, alarmTime, sender);
        }
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) //---API 19以上23未満
        {
        	am.setExact(AlarmManager.RTC_WAKEUP, alarmTime, sender);
        }
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) //---API 23以上
        {
        	am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP , alarmTime, sender);
        }
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancel(alarmId);

		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(alarmTime);
		AppLogger.log(context, c.getTime().toString()+"\t"+"alarmID:"+alarmId);
    }
	
	/**
	 * Runs updateAlarm for each enabled alarm 1 to 12 in the given mode and refreshes the status
	 * bar once at the end. It returns one line per positive updateAlarm result, which only mode 1
	 * yields, for an alarm whose stored time has passed; each line is that old time formatted by
	 * formatDayAndTime. Mode 2 also clears the snooze state of disabled alarms still flagged as
	 * snoozing.
	 */
	public static String updateAllalarms(final Context context,int updateid ){
		AppLogger.log(context, "updateID:"+updateid);
    	SharedPreferences prefs;
    	StringBuilder alarmdatesbuilder = new StringBuilder();
    	Long nextday = null;
    	prefs = PreferenceManager.getDefaultSharedPreferences(context);
    	boolean enabled; // アラームが有効になっているかどうか
    	
		for ( Integer alarm_id = 1; alarm_id <= 12; alarm_id++) {
			enabled = prefs.getBoolean("keyenable"+alarm_id, false);
			if( enabled )
			{
				nextday = updateAlarm(context, String.valueOf(alarm_id), updateid, prefs);
				if (nextday > 0) {
					Calendar c = Calendar.getInstance();
					c.setTimeInMillis(nextday);
					alarmdatesbuilder.append(formatDayAndTime(context, c));
					// Each line ends with the platform line separator, so the returned text also
					// ends with one when any line was added.
					alarmdatesbuilder.append(System.getProperty("line.separator"));
				}
			}else if ( updateid == 2 && prefs.getBoolean("keysnoozeflug"+alarm_id, false)) {
				Alarm.deleteSnoozeFlag(context, alarm_id, prefs); // updateid:2の場合、スヌーズタイマーを消す
				AppLogger.log(context, "alarmID:"+alarm_id);
			}
		}
		checkAlarmsforStatusBarIcon(context);
		return alarmdatesbuilder.toString();
	}
	
	/**
	 * Reconciles one alarm's stored state with the current time according to updateid; values
	 * other than 0, 1 and 2 change nothing. The result is the stored alarm time in mode 1 when it
	 * had passed, otherwise 0. Rescheduling goes through setNextAlertNoCheckIcon, so the status
	 * bar refresh is left to the caller.
	 */
	public static Long updateAlarm(final Context context,String alarm_id,int updateid,SharedPreferences sharedprefs){

		AppLogger.log(context, "alarmID:"+alarm_id+"\t"+"updateID:"+updateid);
    	SharedPreferences prefs;
    	prefs = sharedprefs;
    	long nowdatems = System.currentTimeMillis();
    	Long return_nextday = (long) 0;
    	boolean snoozeflag = false; // スヌーズタイマーが動作しているかどうか
    	int repeatdays = 0;				// 繰り返す間隔
    	int nthWeekdayRepeat = 0;		// ＊月ごとのＨ曜－用
    	int nthDayRepeat = 0;			// ＊月ごとのＮ日－用
    	long everyNDays = 0;			// Ｎ日おき
    	long spesifyDay = 0;			// 日時指定
    	long alarmTime = 0;				// 次回アラーム時間
    	boolean spesify = false;			// 毎年の日付指定
    	boolean onlyspecifieddays = false;			// 特定日のみ
    	boolean onlyspecifieddays2 = false;			// 特定日のみ
    	

    	alarmTime = prefs.getLong("keyTime" + alarm_id, 0);
		repeatdays = prefs.getInt("keyRepeat" + alarm_id, 0); // 繰り返す間隔
		snoozeflag = prefs.getBoolean("keysnoozeflug" + alarm_id, false);// Alarmが鳴動中（スヌーズタイマー動作中）かどうか
		onlyspecifieddays = prefs.getBoolean("keyonlyspecifieddays" + alarm_id, false);//特定日のみかどうか
		onlyspecifieddays2 = prefs.getBoolean("keyonlyspecifieddays2" + alarm_id, false);//特定日のみかどうか
		everyNDays = prefs.getLong("keyeveryNdays" + alarm_id, 0);// Ｎ日おきに再度指定
		nthDayRepeat = prefs.getInt("keyNthdaysrepeat" + alarm_id, 0);// ＊月ごとのＮ日－Ｎの存在の確認
		nthWeekdayRepeat = prefs.getInt("keyNthweekdayrepeat" + alarm_id, 0);// ＊月ごとのＨ曜－用
		spesify = prefs.getBoolean("keyspecifyeveryyearday" + alarm_id, false);//毎年の日付指定
		spesifyDay = prefs.getLong("keyspecifyday" + alarm_id, 0);//日時指定
		
		switch (updateid) {
		// Mode 0 acts only when the stored time has passed: a repeating alarm is advanced, and a
		// non-repeating one has its snooze cancelled and is switched off.
		case 0:
			if (alarmTime != 0 && alarmTime < nowdatems ) { // 設定時間を過ぎているなら再度日付の設定処理を行う。
				if (repeatdays > 0 || onlyspecifieddays || onlyspecifieddays2 || everyNDays > 0 || nthDayRepeat > 0 || nthWeekdayRepeat > 0 || spesify ) { // 繰り返しが０日なら処理不要。
					// 日付指定・Ｎ日おき・＊月ごとの＊日－＊/＊月ごとの＊曜－＊が指定されている場合の処理
					if (spesify && spesifyDay != 0 ) {		// 毎年の日付指定の場合
						// Same yearly roll-over as in checkandsetNextAlert: a passed date moves on
						// by one year and is committed before rescheduling.
						Calendar alarmSpecifytime = Calendar.getInstance();
						alarmSpecifytime.setTimeInMillis(spesifyDay);
						alarmSpecifytime.set(Calendar.HOUR_OF_DAY, prefs.getInt("keyHour"+ alarm_id, Calendar.getInstance().get(Calendar.HOUR_OF_DAY)));
						alarmSpecifytime.set(Calendar.MINUTE, prefs.getInt("keyMinutes"+ alarm_id, Calendar.getInstance().get(Calendar.MINUTE)));
						if(alarmSpecifytime.getTimeInMillis()<Calendar.getInstance().getTimeInMillis()){
							alarmSpecifytime.setTimeInMillis(spesifyDay);
							alarmSpecifytime.add(Calendar.YEAR, 1);
							SharedPreferences.Editor settingseditor = prefs.edit();
							settingseditor.putLong("keyspecifyday" + alarm_id, alarmSpecifytime.getTimeInMillis());
							settingseditor.commit();
						}
					}
					// Clearing the skip flag makes getNextTime report the plain stored time again
					// for this alarm.
					Alarm.enableskipalarm(false, alarm_id, prefs);
					setNextAlertNoCheckIcon(context, Integer.parseInt(alarm_id)); // 次のアラーム設定
				} else {
					disableSnooze(context, alarm_id);
                    Alarm.updateperf(context, false, alarm_id, true, prefs);
				}
			}
			break;
		// Mode 1 always rolls a passed yearly date forward first. A passed alarm then loses its
		// snooze flag, is rescheduled and has its old time returned for the caller's list; an
		// alarm not yet due is rescheduled only when it is not snoozing.
		case 1:
			if (spesify && spesifyDay != 0 ) {		// 毎年の日付指定の場合
				Calendar alarmSpecifytime = Calendar.getInstance();
				alarmSpecifytime.setTimeInMillis(spesifyDay);
				alarmSpecifytime.set(Calendar.HOUR_OF_DAY, prefs.getInt("keyHour"+ alarm_id, Calendar.getInstance().get(Calendar.HOUR_OF_DAY)));
				alarmSpecifytime.set(Calendar.MINUTE, prefs.getInt("keyMinutes"+ alarm_id, Calendar.getInstance().get(Calendar.MINUTE)));
				if(alarmSpecifytime.getTimeInMillis()<Calendar.getInstance().getTimeInMillis()){
					alarmSpecifytime.setTimeInMillis(spesifyDay);
					alarmSpecifytime.add(Calendar.YEAR, 1);
					SharedPreferences.Editor settingseditor = prefs.edit();
					settingseditor.putLong("keyspecifyday" + alarm_id, alarmSpecifytime.getTimeInMillis());
					settingseditor.commit();
				}
			}
			if (alarmTime != 0 && alarmTime < nowdatems ) { // アラームの時刻を過ぎているときはこの処理ではここしか処理されない
				Alarm.deleteSnoozeFlag(context, Integer.parseInt(alarm_id), prefs);
				setNextAlertNoCheckIcon(context, Integer.parseInt(alarm_id)); // 次のアラーム設定
				return_nextday = alarmTime;
			}else{
				if ( ! snoozeflag ) { // スヌーズフラグがOFFのときだけアラームの処理を行う
					setNextAlertNoCheckIcon(context, Integer.parseInt(alarm_id)); // 次のアラーム設定
				}
			}
			break;
		case 2:
			// Mode 2 switches off a non-repeating alarm only once more than 60000 ms, one minute,
			// have passed since its time. Example: alarm at 07:00:00 and now 07:00:45: not yet, so
			// the next condition is tried.
			if (alarmTime != 0 && nowdatems > (alarmTime+60000) && repeatdays == 0 && !spesify && !onlyspecifieddays && !onlyspecifieddays2 && everyNDays == 0 && nthDayRepeat == 0 && nthWeekdayRepeat == 0 ) { // 繰り返しが０日ならOFFにする。
				Alarm.deleteSnoozeFlag(context, Integer.parseInt(alarm_id), prefs); // スヌーズタイマーを消す
                Alarm.updateperf(context, false, alarm_id, true, prefs);
			}else if ( (alarmTime < nowdatems || !snoozeflag) && !( nowdatems < (alarmTime+(60000)) && nowdatems > (alarmTime-(60000)) )) { // 時刻を過ぎている、またはスヌーズフラグがONでないとき　かつ 鳴動時刻付近でないとき
						// Other alarms are rescheduled only when the stored time has passed or
						// they are not snoozing, and now is not within 60 s either side of the
						// stored time; for 07:00:00, nothing happens strictly between 06:59:00 and
						// 07:01:00. The skip flag is cleared only once the time is more than 60 s
						// past.
						if (alarmTime != 0 && nowdatems > (alarmTime+(60000))) { // 設定時間を過ぎている場合、スキップを解除する
							Alarm.enableskipalarm(false, alarm_id, prefs);
						}
						if (spesify && spesifyDay != 0 ) {		// 毎年の日付指定の場合
							Calendar alarmSpecifytime = Calendar.getInstance();
							alarmSpecifytime.setTimeInMillis(spesifyDay);
							alarmSpecifytime.set(Calendar.HOUR_OF_DAY, prefs.getInt("keyHour"+ alarm_id, Calendar.getInstance().get(Calendar.HOUR_OF_DAY)));
							alarmSpecifytime.set(Calendar.MINUTE, prefs.getInt("keyMinutes"+ alarm_id, Calendar.getInstance().get(Calendar.MINUTE)));
							if(alarmSpecifytime.getTimeInMillis()<Calendar.getInstance().getTimeInMillis()){
								alarmSpecifytime.setTimeInMillis(spesifyDay);
								alarmSpecifytime.add(Calendar.YEAR, 1);
								SharedPreferences.Editor settingseditor = prefs.edit();
								settingseditor.putLong("keyspecifyday" + alarm_id, alarmSpecifytime.getTimeInMillis());
								settingseditor.commit();
							}
						}
						Alarm.deleteSnoozeFlag(context, Integer.parseInt(alarm_id), prefs); // スヌーズタイマーを消す
						setNextAlertNoCheckIcon(context, Integer.parseInt(alarm_id)); // 次のアラーム設定
				}
			break;
		default:
			break;
		}
		return return_nextday;
    }

    /**
     * Deletes each alarm 1 to 12 that exists, meaning 'keyID' is not empty, and is switched off;
     * enabled alarms are kept. The status bar is refreshed once afterwards.
     */
    public static void deleteAllalarms(final Context context ) {
    	SharedPreferences prefs;
    	prefs = PreferenceManager.getDefaultSharedPreferences(context);

		for ( Integer alarm_id = 1; alarm_id <= 12; alarm_id++) {
			if (!"".equals(prefs.getString("keyID"+alarm_id, "")) && !prefs.getBoolean("keyenable"+alarm_id, false)) {
				deleteAlarm(context, String.valueOf(alarm_id));
			}
		}
		checkAlarmsforStatusBarIcon(context);
	}

    /**
     * Switches off each enabled alarm 1 to 12 and removes its lock and skip flags. Ids 11 and 12
     * are deleted outright; the others have their main and snooze intents and notification
     * cancelled and their snooze flag, snooze count and stored time removed. All removals go
     * through one editor that is committed after the loop.
     */
    public static void desableAllalarms(final Context context ) {
    	SharedPreferences prefs;
    	prefs = PreferenceManager.getDefaultSharedPreferences(context);
    	SharedPreferences.Editor editor = prefs.edit();


		for ( Integer alarm_id = 1; alarm_id <= 12; alarm_id++) {
			if (prefs.getBoolean("keyenable"+alarm_id, false)) {
				editor.remove("keyenable"+alarm_id);
				editor.remove("alarmonofflock" + alarm_id);
				editor.remove("skipalarm" + alarm_id);
				if ( 11 == alarm_id || 12 == alarm_id ){
					deleteAlarm(context,String.valueOf(alarm_id));
				} else {
					AlarmManager am = ( AlarmManager ) context.getSystemService(Context.ALARM_SERVICE);
					PendingIntent sender = PendingIntent.getBroadcast(
					        context.getApplicationContext(),alarm_id,
					        new Intent(context.getApplicationContext(), AlarmReceiver.class),
					        PendingIntent.FLAG_UPDATE_CURRENT);
					PendingIntent sender2 = PendingIntent.getBroadcast(
					        context.getApplicationContext(), alarm_id+1000,
					        new Intent(context.getApplicationContext(), AlarmReceiver.class),
					        PendingIntent.FLAG_UPDATE_CURRENT);
					am.cancel(sender);
					am.cancel(sender2);
					NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
					nm.cancel(alarm_id);
					editor.remove("keysnoozeflug" + alarm_id);
					editor.remove("snoozetimes" + alarm_id);
					editor.remove("keyTime" + alarm_id);
				}
			}
		}
		editor.commit();
		checkAlarmsforStatusBarIcon(context);
	}

    /**
     * Same as desableAllalarms, except that alarms whose 'alarmonofflock' flag is set are left
     * enabled and scheduled.
     */
    public static void desableUnlockedAlarms(final Context context ) {
    	SharedPreferences prefs;
    	prefs = PreferenceManager.getDefaultSharedPreferences(context);
    	SharedPreferences.Editor editor = prefs.edit();


		for ( Integer alarm_id = 1; alarm_id <= 12; alarm_id++) {
			if (prefs.getBoolean("keyenable"+alarm_id, false) && !prefs.getBoolean("alarmonofflock"+alarm_id, false)) {
				editor.remove("keyenable"+alarm_id);
				editor.remove("skipalarm" + alarm_id);
				if ( 11 == alarm_id || 12 == alarm_id ){
					deleteAlarm(context,String.valueOf(alarm_id));
				} else {
					AlarmManager am = ( AlarmManager ) context.getSystemService(Context.ALARM_SERVICE);
					PendingIntent sender = PendingIntent.getBroadcast(
					        context.getApplicationContext(), alarm_id,
					        new Intent(context.getApplicationContext(), AlarmReceiver.class),
					        PendingIntent.FLAG_UPDATE_CURRENT);
					PendingIntent sender2 = PendingIntent.getBroadcast(
					        context.getApplicationContext(), alarm_id+1000,
					        new Intent(context.getApplicationContext(), AlarmReceiver.class),
					        PendingIntent.FLAG_UPDATE_CURRENT);
					am.cancel(sender);
					am.cancel(sender2);
					NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
					nm.cancel(alarm_id);
					editor.remove("keysnoozeflug" + alarm_id);
					editor.remove("snoozetimes" + alarm_id);
					editor.remove("keyTime" + alarm_id);
				}
			}
		}
		editor.commit();
		checkAlarmsforStatusBarIcon(context);
	}

    /**
     * Switches on each existing, disabled alarm with id 1 to 10, clearing its skip and snooze
     * state, then computes, saves and schedules its next time. Ids 11 and 12 are not touched.
     */
    public static void enableAllAlarms(final Context context ) {
    	SharedPreferences prefs;
    	prefs = PreferenceManager.getDefaultSharedPreferences(context);
    	SharedPreferences.Editor editor = prefs.edit();
    	Alarm temp;

		for ( Integer alarm_id = 1; alarm_id <= 10; alarm_id++) {
			if (!"".equals(prefs.getString("keyID"+alarm_id, "")) && !prefs.getBoolean("keyenable"+alarm_id, false)) {
				editor.putBoolean("keyenable"+alarm_id, true);
				editor.remove("skipalarm"+alarm_id);
				editor.remove("keysnoozeflug" + alarm_id);
				editor.remove("snoozetimes" + alarm_id);
				temp = new Alarm(context,String.valueOf(alarm_id));
				temp.time=calculateAlarm(context, temp);
		        if (temp.time < Long.MAX_VALUE) {
		            temp.saveTime(context, temp.time,alarm_id);
		        }
		        // enableAlertDesableSnooze reads the time from preferences under 'keyTime' plus
		        // the id, not from temp.
		        enableAlertDesableSnooze(context, alarm_id);
			}
		}
		editor.commit();
		checkAlarmsforStatusBarIcon(context);
	}

    /**
     * Switches off enabled alarms 1 to 10 whose 'keygroup' string parses to groupno, with the same
     * cleanup as desableAllalarms gives ordinary ids. A missing group reads as "0"; a non-numeric
     * value makes Integer.parseInt throw NumberFormatException.
     */
    public static void desableGroupAlarms(final Context context, int groupno ) {
    	SharedPreferences prefs;
    	prefs = PreferenceManager.getDefaultSharedPreferences(context);
    	SharedPreferences.Editor editor = prefs.edit();

		for ( Integer alarm_id = 1; alarm_id <= 10; alarm_id++) {
			if( groupno == Integer.parseInt(prefs.getString("keygroup"+alarm_id,"0")) && prefs.getBoolean("keyenable"+alarm_id, false)) {
				editor.remove("keyenable"+alarm_id);
				editor.remove("alarmonofflock" + alarm_id);
				editor.remove("skipalarm" + alarm_id);
				AlarmManager am = ( AlarmManager ) context.getSystemService(Context.ALARM_SERVICE);
				PendingIntent sender = PendingIntent.getBroadcast(
				        context.getApplicationContext(), alarm_id,
				        new Intent(context.getApplicationContext(), AlarmReceiver.class),
				        PendingIntent.FLAG_UPDATE_CURRENT);
				PendingIntent sender2 = PendingIntent.getBroadcast(
				        context.getApplicationContext(), alarm_id+1000,
				        new Intent(context.getApplicationContext(), AlarmReceiver.class),
				        PendingIntent.FLAG_UPDATE_CURRENT);
				am.cancel(sender);
				am.cancel(sender2);
				NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
				nm.cancel(alarm_id);
				editor.remove("keysnoozeflug" + alarm_id);
				editor.remove("snoozetimes" + alarm_id);
				editor.remove("keyTime" + alarm_id);
			}
		}
		editor.commit();
		checkAlarmsforStatusBarIcon(context);
	}

    /**
     * Group counterpart of enableAllAlarms: enables the disabled alarms 1 to 10 of the group,
     * clears skip and snooze state, and computes, saves and schedules each next time.
     */
    public static void enableGroupAlarms(final Context context, int groupno ) {
    	SharedPreferences prefs;
    	prefs = PreferenceManager.getDefaultSharedPreferences(context);
    	SharedPreferences.Editor editor = prefs.edit();
    	Alarm temp;

		for ( Integer alarm_id = 1; alarm_id <= 10; alarm_id++) {
			if( groupno == Integer.parseInt(prefs.getString("keygroup"+alarm_id,"0")) && !prefs.getBoolean("keyenable"+alarm_id, false)) {
				editor.putBoolean("keyenable"+alarm_id, true);
				editor.remove("skipalarm"+alarm_id);
				editor.remove("keysnoozeflug" + alarm_id);
				editor.remove("snoozetimes" + alarm_id);
				temp = new Alarm(context,String.valueOf(alarm_id));
				temp.time=calculateAlarm(context, temp);
		        if (temp.time < Long.MAX_VALUE) {
		            temp.saveTime(context, temp.time,alarm_id);
		        }
		        enableAlertDesableSnooze(context, alarm_id);
			}
		}
		editor.commit();
		checkAlarmsforStatusBarIcon(context);
	}

    /**
     * Sets the skip flag to the given value for alarms 1 to 10 of the group that have a repeat
     * rule, are enabled and are not snoozing; other alarms keep their flag. A yearly date alone
     * does not count as a repeat rule here. For a skipped alarm, getNextTime reports the
     * occurrence after the next one.
     */
    public static void enableskipGroupAlarms(Boolean on, final Context context, int groupno ) {
    	SharedPreferences prefs;
    	prefs = PreferenceManager.getDefaultSharedPreferences(context);
    	SharedPreferences.Editor editor = prefs.edit();
		int repeatdays; // 繰り返す間隔
		boolean snoozeflag; // Alarmが鳴動中（スヌーズタイマー動作中）かどうか
		boolean onlyspecifieddays, onlyspecifieddays2, onlyspecifieddays3, onlyspecifieddays4; // 日時指定オプションの判定
    	int nthWeekdayRepeat = 0;		// ＊月ごとのＨ曜－用
    	int nthDayRepeat = 0;			// ＊月ごとのＮ日－用
    	long everyNDays = 0;			// Ｎ日おき
    	
		for ( Integer alarm_id = 1; alarm_id <= 10; alarm_id++) {
			if( groupno == Integer.parseInt(prefs.getString("keygroup"+alarm_id,"0")) ) {
				repeatdays = prefs.getInt("keyRepeat" + alarm_id, 0);
				onlyspecifieddays = prefs.getBoolean("keyonlyspecifieddays" + alarm_id, false);
				onlyspecifieddays2 = prefs.getBoolean("keyonlyspecifieddays2" + alarm_id, false);
				onlyspecifieddays3 = prefs.getBoolean("keyonlyspecifieddays3" + alarm_id, false);
				onlyspecifieddays4 = prefs.getBoolean("keyonlyspecifieddays4" + alarm_id, false);
				everyNDays = prefs.getLong("keyeveryNdays" + alarm_id, 0);// Ｎ日おきに再度指定
				nthDayRepeat = prefs.getInt("keyNthdaysrepeat" + alarm_id, 0);// ＊月ごとのＮ日－Ｎの存在の確認
				nthWeekdayRepeat = prefs.getInt("keyNthweekdayrepeat" + alarm_id, 0);// ＊月ごとのＨ曜－用
				boolean alarmset = prefs.getBoolean("keyenable" + alarm_id, false);
				snoozeflag = prefs.getBoolean("keysnoozeflug" + alarm_id, false);
				if ( repeatdays > 0  || onlyspecifieddays || onlyspecifieddays2 || onlyspecifieddays3 || onlyspecifieddays4 || everyNDays > 0 || nthDayRepeat > 0 || nthWeekdayRepeat > 0  ) { // 繰り返しの設定があり
					if( alarmset && !snoozeflag )
					{
						editor.putBoolean("skipalarm"+alarm_id, on);
					}
				}
			}
		}
		editor.commit();
		checkAlarmsforStatusBarIcon(context);
	}
	
	/**
	 * Schedules the next reset broadcast to BootCompletedReceiver with action 'alarmreset' three
	 * hours from now, then tidies the marked days of the last 14 days.
	 */
	public static void startAllResetTimer( Context context ) {
    	

	    AlarmManager am = ( AlarmManager ) context.getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent(context.getApplicationContext(), BootCompletedReceiver.class);
		intent.setAction("alarmreset");
	    // Request code -1000 together with the BootCompletedReceiver target keeps this intent
	    // separate from the alarm intents.
	    PendingIntent sender = PendingIntent.getBroadcast(
	        context.getApplicationContext(),-1000,intent,
	        PendingIntent.FLAG_UPDATE_CURRENT);
	    Calendar c = Calendar.getInstance();
		c.setTimeInMillis(System.currentTimeMillis());
	    c.add(Calendar.HOUR, 3);
	    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) //---API 19未満
        {
            am.set(AlarmManager.RTC_WAKEUP, c.getTimeInMillis(), sender);
        }
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) //---API 19以上23未満
        {
        	am.setExact(AlarmManager.RTC_WAKEUP, c.getTimeInMillis(), sender);
        }
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) //---API 23以上
        {
        	PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        	if (pm.isIgnoringBatteryOptimizations(context.getPackageName())) {
            	am.setExact(AlarmManager.RTC_WAKEUP, c.getTimeInMillis(), sender);
        	}else{
            	am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP , c.getTimeInMillis(), sender);
        	}
        }

    	SharedPreferences prefs;
    	prefs = PreferenceManager.getDefaultSharedPreferences(context);

    	// 過去14日間の特定日を整理し、毎年の特定日は翌年に移す
    	for ( Integer specified = 1; specified <= 14; specified++ ) {
        	// Each of the four loops checks yesterday back to 14 days ago, today excluded, for one
        	// set of marked days. A day marked as yearly moves with its name to the same date one
        	// year later, and a one-off marked day is removed. Example: a yearly mark on the 29th
        	// of February moves to the 28th, because Calendar clamps the day when a year is added.
        	c = Calendar.getInstance();
    		c.setTimeInMillis(System.currentTimeMillis());
    		c.add(Calendar.DAY_OF_YEAR, -specified);
    		Date n = c.getTime();
    		SimpleDateFormat ex = new SimpleDateFormat("yyyy/M/d",Locale.getDefault());
    		String nextAlarmDateString = ex.format(n);
    		if( prefs.getBoolean("SpecifiedDayEveryYears"+nextAlarmDateString,false) ){
    			String summaryMemo = prefs.getString("SpecifiedDayName"+nextAlarmDateString, "");
    			c.add(Calendar.YEAR, 1);
    			n = c.getTime();
    			String nextYearDateString = ex.format(n);
				SharedPreferences.Editor editor = prefs.edit();
    			editor.remove("SpecifiedDayName"+nextAlarmDateString);
    			editor.remove("SpecifiedDay"+nextAlarmDateString);
    			editor.remove("SpecifiedDayEveryYears"+nextAlarmDateString);
				editor.putString("SpecifiedDayName"+nextYearDateString, summaryMemo);
				editor.putBoolean("SpecifiedDay"+nextYearDateString,true);
				editor.putBoolean("SpecifiedDayEveryYears"+nextYearDateString,true);
				editor.commit();
    		} else if( prefs.getBoolean("SpecifiedDay"+nextAlarmDateString,false) ){
				SharedPreferences.Editor editor = prefs.edit();
    			editor.remove("SpecifiedDayName"+nextAlarmDateString);
    			editor.remove("SpecifiedDay"+nextAlarmDateString);
				editor.commit();
    		}
    	}
    	// Same cleanup for the second set of marked days, using the keys ending in 2.
    	for ( Integer specified = 1; specified <= 14; specified++ ) {
        	c = Calendar.getInstance();
    		c.setTimeInMillis(System.currentTimeMillis());
    		c.add(Calendar.DAY_OF_YEAR, -specified);
    		Date n = c.getTime();
    		SimpleDateFormat ex = new SimpleDateFormat("yyyy/M/d",Locale.getDefault());
    		String nextAlarmDateString = ex.format(n);
			if( prefs.getBoolean("SpecifiedDayEveryYears2"+nextAlarmDateString,false) ){
    			String summaryMemo = prefs.getString("SpecifiedDayName2"+nextAlarmDateString, "");
    			c.add(Calendar.YEAR, 1);
    			n = c.getTime();
    			String nextYearDateString = ex.format(n);
					SharedPreferences.Editor editor = prefs.edit();
					editor.remove("SpecifiedDayName2"+nextAlarmDateString);
					editor.remove("SpecifiedDay2"+nextAlarmDateString);
					editor.remove("SpecifiedDayEveryYears2"+nextAlarmDateString);
					editor.putString("SpecifiedDayName2"+nextYearDateString, summaryMemo);
					editor.putBoolean("SpecifiedDay2"+nextYearDateString,true);
					editor.putBoolean("SpecifiedDayEveryYears2"+nextYearDateString,true);
					editor.commit();
    		} else if( prefs.getBoolean("SpecifiedDay2"+nextAlarmDateString,false) ){
				SharedPreferences.Editor editor = prefs.edit();
					editor.remove("SpecifiedDayName2"+nextAlarmDateString);
				editor.remove("SpecifiedDay2"+nextAlarmDateString);
				editor.commit();
	    	}
    	}
    	// Same cleanup for the third set of marked days, using the keys ending in 3.
    	for ( Integer specified = 1; specified <= 14; specified++ ) {
    		c = Calendar.getInstance();
    		c.setTimeInMillis(System.currentTimeMillis());
    		c.add(Calendar.DAY_OF_YEAR, -specified);
    		Date n = c.getTime();
    		SimpleDateFormat ex = new SimpleDateFormat("yyyy/M/d",Locale.getDefault());
    		String nextAlarmDateString = ex.format(n);
			if( prefs.getBoolean("SpecifiedDayEveryYears3"+nextAlarmDateString,false) ){
				String summaryMemo = prefs.getString("SpecifiedDayName3"+nextAlarmDateString, "");
				c.add(Calendar.YEAR, 1);
				n = c.getTime();
				String nextYearDateString = ex.format(n);
					SharedPreferences.Editor editor = prefs.edit();
					editor.remove("SpecifiedDayName3"+nextAlarmDateString);
					editor.remove("SpecifiedDay3"+nextAlarmDateString);
					editor.remove("SpecifiedDayEveryYears3"+nextAlarmDateString);
					editor.putString("SpecifiedDayName3"+nextYearDateString, summaryMemo);
					editor.putBoolean("SpecifiedDay3"+nextYearDateString,true);
					editor.putBoolean("SpecifiedDayEveryYears3"+nextYearDateString,true);
					editor.commit();
			} else if( prefs.getBoolean("SpecifiedDay3"+nextAlarmDateString,false) ){
					SharedPreferences.Editor editor = prefs.edit();
					editor.remove("SpecifiedDayName3"+nextAlarmDateString);
					editor.remove("SpecifiedDay3"+nextAlarmDateString);
					editor.commit();
	    	}
    	}
    	// Same cleanup for the fourth set of marked days, using the keys ending in 4.
    	for ( Integer specified = 1; specified <= 14; specified++ ) {
    		c = Calendar.getInstance();
    		c.setTimeInMillis(System.currentTimeMillis());
    		c.add(Calendar.DAY_OF_YEAR, -specified);
    		Date n = c.getTime();
    		SimpleDateFormat ex = new SimpleDateFormat("yyyy/M/d",Locale.getDefault());
    		String nextAlarmDateString = ex.format(n);
			if( prefs.getBoolean("SpecifiedDayEveryYears4"+nextAlarmDateString,false) ){
					String summaryMemo = prefs.getString("SpecifiedDayName4"+nextAlarmDateString, "");
					c.add(Calendar.YEAR, 1);
					n = c.getTime();
					String nextYearDateString = ex.format(n);
					
					SharedPreferences.Editor editor = prefs.edit();
					editor.remove("SpecifiedDayName4"+nextAlarmDateString);
					editor.remove("SpecifiedDay4"+nextAlarmDateString);
					editor.remove("SpecifiedDayEveryYears4"+nextAlarmDateString);
					editor.putString("SpecifiedDayName4"+nextYearDateString, summaryMemo);
					editor.putBoolean("SpecifiedDay4"+nextYearDateString,true);
					editor.putBoolean("SpecifiedDayEveryYears4"+nextYearDateString,true);
					editor.commit();
			} else if( prefs.getBoolean("SpecifiedDay4"+nextAlarmDateString,false) ){
					SharedPreferences.Editor editor = prefs.edit();
					editor.remove("SpecifiedDayName4"+nextAlarmDateString);
					editor.remove("SpecifiedDay4"+nextAlarmDateString);
					editor.commit();
	    	}
    	}
    }
	
	/**
	 * Sets or clears the system's next-alarm indication. Below Lollipop it broadcasts
	 * ALARM_CHANGED with an 'alarmSet' extra. From Lollipop it registers an AlarmClockInfo for
	 * alarmTime through setAlarmClock, using one PendingIntent as both the show intent and the
	 * operation, and it cancels that PendingIntent to clear the indication.
	 */
	public static void setStatusBarIcon(Context context, boolean enabled,Long alarmTime){
		Intent alarmChanged = new Intent("android.intent.action.ALARM_CHANGED");
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) { //---API 20以下
			alarmChanged.putExtra("alarmSet", enabled);
			context.sendBroadcast(alarmChanged);
        }else{// LMPのalarmClock処理
        	AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
	        // Request code 0 with the same action gives the same PendingIntent on every call, so
	        // cancel matches what setAlarmClock registered.
	        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, alarmChanged, PendingIntent.FLAG_UPDATE_CURRENT);
	        if (enabled) {
				AlarmManager.AlarmClockInfo info = new AlarmManager.AlarmClockInfo(alarmTime, pendingIntent);
				alarmManager.setAlarmClock(info, pendingIntent);
	        }else{
	        	alarmManager.cancel(pendingIntent);
	        }
        }
	}

	/**
	 * Writes the next alarm text to the system setting NEXT_ALARM_FORMATTED; with false an empty
	 * string is written.
	 */
	public static void setLockScreenDisp(Context context, boolean enabled){
		String timeString = "";
		Calendar alarmDate = Calendar.getInstance();
		if(enabled){
    		alarmDate.setTimeInMillis(Long.valueOf(Alarms.getNextTime(context,false)[0]));
    		timeString = Alarms.formatDayAndTime(context, alarmDate);
        }
		Settings.System.putString(context.getContentResolver(), Settings.System.NEXT_ALARM_FORMATTED, timeString);
	}
	
	/**
	 * Formats the next time of an alarm given by its raw fields as hour and minute only, in 12- or
	 * 24-hour style according to the system setting.
	 */
	static String formatTime(final Context context, int hour, int minute, RepeatDays daysOfWeek, boolean specified, boolean specified2, boolean specified3, boolean specified4,
			long spesifyDay, long everyNDays, int everyNDaysRepeat, int nthDayRepeat, int nthWeekdayRepeat,
			boolean onlySpecifiedDays, boolean onlySpecifiedDays2, boolean onlySpecifiedDays3, boolean onlySpecifiedDays4) {
        Calendar c = calculateAlarm(context, hour, minute, daysOfWeek, specified, specified2, specified3, specified4, 
        		spesifyDay, everyNDays, everyNDaysRepeat, nthDayRepeat, nthWeekdayRepeat,
        		onlySpecifiedDays, onlySpecifiedDays2, onlySpecifiedDays3, onlySpecifiedDays4);
        return formatTime(context, c);
    }
    
    static String formatTime(final Context context, Calendar c) {
        String timeString;
        final boolean mode24 = get24HourMode(context);
        timeString = mode24 ? "k:mm" : "h:mm aa";

        return c == null ? "" : (String) DateFormat.format(timeString, c);
    }

    /**
     * Gives date, weekday and time for the lock screen text and for the list from updateAllalarms.
     * A null calendar, or Long.MAX_VALUE as getNextTime returns when no alarm is on, gives an
     * empty string.
     */
    private static String formatDayAndTime(final Context context, Calendar c) {
    	String timeString;
        final boolean mode24 = get24HourMode(context);
        timeString = mode24 ? "E k:mm" : "E h:mm aa";
        
        if(Locale.JAPAN.equals(Locale.getDefault())) {
            timeString = "M/d " + timeString;
        }else if(Locale.KOREA.equals(Locale.getDefault())) {
            timeString = "M. d. " + timeString;
        }else{
            timeString = "d MMM " + timeString;
        }

        return (c != null && c.getTimeInMillis() != Long.MAX_VALUE ) ? (String) DateFormat.format(timeString, c) : "";
    }

    /**
     * formatTimeonlytime and formatTimeonlyampm split the time so that createNotification can join
     * the two parts; in 24-hour mode the am/pm part is empty.
     */
    static String formatTimeonlytime(final Context context, Calendar c) {
        String timeString;
        final boolean mode24 = get24HourMode(context);
        timeString = mode24 ? "k:mm" : "h:mm";

        return c == null ? "" : (String) DateFormat.format(timeString, c);
    }

    static String formatTimeonlyampm(final Context context, Calendar c) {
        String timeString;
        final boolean mode24 = get24HourMode(context);
        timeString = mode24 ? "" : "aa";

        return c == null ? "" : (String) DateFormat.format(timeString, c);
    }

    static boolean get24HourMode(final Context context) {
        return android.text.format.DateFormat.is24HourFormat(context);
    }
    
	/**
	 * Returns the earliest time and its id over the enabled alarms 1 to 12. Alarms that are not
	 * skipped use their stored 'keyTime'; skipped alarms get the occurrence after the stored one,
	 * recomputed here for each repeat rule. With skipflagline true, only times more than 6000 ms
	 * ahead count and the id stays 0. On equal times the lower id is kept, because only a strictly
	 * earlier time replaces the best so far.
	 */
	static long[] getNextTime(Context context, boolean skipflagline) {

        // 有効なアラームのうち、最も早い次回アラーム時刻とそのIDを返す。
        // スキップ中のアラームはスキップ後の時刻で比較する。
    	SharedPreferences prefs;
    	Alarm alarm;
    	long nextAlarmTime = Long.MAX_VALUE;
    	int nextAlarmID = 0;
    	prefs = PreferenceManager.getDefaultSharedPreferences(context);
    	long alarmTime;
    	Boolean enabledBool;
    	Boolean skipalarmflag;
    	for ( Integer alarm_id = 1; alarm_id <= 12; alarm_id++) {
        	enabledBool = prefs.getBoolean("keyenable"+alarm_id.toString(), false);
        	skipalarmflag = prefs.getBoolean("skipalarm" + alarm_id, false);
        	if (enabledBool) {
        		if (skipalarmflag) {
        			alarm = new Alarm(context,alarm_id.toString());
        	    	
        	    	// A skipped alarm starts from the same base as calculateAlarm: today or
        	    	// tomorrow at the alarm time, moved to the next chosen weekday.
        	    	Calendar c = Calendar.getInstance();
        	    	c.setTimeInMillis(System.currentTimeMillis());
        			int hourOfDay = c.get(Calendar.HOUR_OF_DAY);
        			int minute = c.get(Calendar.MINUTE);
        			// 時間を過ぎたら翌日に設定
        			if ( (alarm.hour < hourOfDay) || ((alarm.hour == hourOfDay) && (alarm.minutes <= minute)) ) {
        				c.add(Calendar.DAY_OF_YEAR, 1);
        			}
        			// アラーム時刻に設定
        			c.set(Calendar.HOUR_OF_DAY, alarm.hour);
        			c.set(Calendar.MINUTE, alarm.minutes);
        			c.set(Calendar.SECOND, 0);
        			c.set(Calendar.MILLISECOND, 0);
        			Date nextday = c.getTime();
        			SimpleDateFormat ex = new SimpleDateFormat("yyyy/M/d",Locale.getDefault());
        			String nextAlarmDateString = ex.format(nextday);
        			int addDays = alarm.repeat.getNextDay(c);
        			if (addDays > 0)
        				c.add(Calendar.DAY_OF_WEEK, addDays);
        			Calendar onlySpecifiedDaysc = Calendar.getInstance();
        			int repeatdays = prefs.getInt("keyRepeat" + alarm.alarmId, 0);
        			if (( alarm.onlySpecifiedDays || alarm.onlySpecifiedDays2 ) && repeatdays > 0 ){
        				onlySpecifiedDaysc.setTimeInMillis(System.currentTimeMillis());
        				if ((alarm.hour < hourOfDay) || ((alarm.hour == hourOfDay) && (alarm.minutes <= minute))) {
        					onlySpecifiedDaysc.add(Calendar.DAY_OF_YEAR, 1);
        				}
        				onlySpecifiedDaysc.set(Calendar.HOUR_OF_DAY, alarm.hour);
        				onlySpecifiedDaysc.set(Calendar.MINUTE, alarm.minutes);
        				onlySpecifiedDaysc.set(Calendar.SECOND, 0);
        				onlySpecifiedDaysc.set(Calendar.MILLISECOND, 0);
        				onlySpecifiedDaysc.getTime();
        				if (alarm.onlySpecifiedDays){
        					for (int i = 0; i < 8; i++) {
        						if( prefs.getBoolean("SpecifiedDay"+nextAlarmDateString,false) )
        						{ break; }
        						onlySpecifiedDaysc.add(Calendar.DAY_OF_YEAR, 1);
        						nextAlarmDateString = ex.format(onlySpecifiedDaysc.getTime());
        					}
        				}
        				if (alarm.onlySpecifiedDays2){
        					for (int i = 0; i < 8; i++) {
        						if( prefs.getBoolean("SpecifiedDay2"+nextAlarmDateString,false) )
        						{ break; }
        						onlySpecifiedDaysc.add(Calendar.DAY_OF_YEAR, 1);
        						nextAlarmDateString = ex.format(onlySpecifiedDaysc.getTime());
        					}
        				}
        				if ( c.getTimeInMillis() > onlySpecifiedDaysc.getTimeInMillis() ){
        					c=onlySpecifiedDaysc;
        				}
        			}
    				nextAlarmDateString = ex.format(c.getTime());
    				// Every N days: the occurrence after the skipped one is the stored time plus
    				// one step, moved on a step at a time past excluded days.
    				if (alarm.everyNDays > 0) {
    					// Ｎ日おき：保存済みの時刻からＮ日進める
    					c.setTimeInMillis(alarm.time);
    					c.add(Calendar.DAY_OF_YEAR, alarm.everyNDaysRepeat);
    					String skipDateString = ex.format(c.getTime());
    					if ((alarm.specified)||(alarm.specified2)||(alarm.specified3)||(alarm.specified4)) {
    						while (( alarm.specified && prefs.getBoolean("SpecifiedDay"+skipDateString,false))
    							||(alarm.specified2 && prefs.getBoolean("SpecifiedDay2"+skipDateString,false))
    							||(alarm.specified3 && prefs.getBoolean("SpecifiedDay3"+skipDateString,false))
    							||(alarm.specified4 && prefs.getBoolean("SpecifiedDay4"+skipDateString,false))) {
    							c.add(Calendar.DAY_OF_YEAR, alarm.everyNDaysRepeat);
    							skipDateString = ex.format(c.getTime());
    						}
    					}
    					alarmTime = c.getTimeInMillis();
    				} else if ((alarm.nthDayRepeat > 0) && (alarm.nthDayRepeat != 32)) {
    					// 毎月Ｎ日：保存済みの時刻から翌月以降のＮ日へ
    					c.setTimeInMillis(alarm.time);
    					// Day N of the month: at least one month after the stored time, skipping
    					// months shorter than N; the do-while makes sure the month always changes.
    					do {
    						c.add(Calendar.MONTH, 1);
    					} while (c.getActualMaximum(Calendar.DAY_OF_MONTH) < alarm.nthDayRepeat);
    					c.set(Calendar.DAY_OF_MONTH, alarm.nthDayRepeat);
    					c.set(Calendar.HOUR_OF_DAY, alarm.hour);
    					c.set(Calendar.MINUTE, alarm.minutes);
    					c.set(Calendar.SECOND, 0);
    					c.set(Calendar.MILLISECOND, 0);
    					String skipDateString = ex.format(c.getTime());
    					if ((alarm.specified)||(alarm.specified2)||(alarm.specified3)||(alarm.specified4)) {
    						while (( alarm.specified && prefs.getBoolean("SpecifiedDay"+skipDateString,false))
    							||(alarm.specified2 && prefs.getBoolean("SpecifiedDay2"+skipDateString,false))
    							||(alarm.specified3 && prefs.getBoolean("SpecifiedDay3"+skipDateString,false))
    							||(alarm.specified4 && prefs.getBoolean("SpecifiedDay4"+skipDateString,false))) {
    							c.add(Calendar.MONTH, 1);
    							while (c.getActualMaximum(Calendar.DAY_OF_MONTH) < alarm.nthDayRepeat) {
    								c.add(Calendar.MONTH, 1);
    							}
    							c.set(Calendar.DAY_OF_MONTH, alarm.nthDayRepeat);
    							skipDateString = ex.format(c.getTime());
    						}
    					}
    					alarmTime = c.getTimeInMillis();
    				} else if (alarm.nthDayRepeat == 32) {
    					// 毎月末日：保存済みの時刻から翌月末へ
    					c.setTimeInMillis(alarm.time);
    					// Month end: two months after the stored month end, then back one day from
    					// the 1st, gives the end of the following month, the same arithmetic as
    					// calculateAlarm's exclusion loop.
    					c.add(Calendar.MONTH, 2);
    					c.set(Calendar.DAY_OF_MONTH, 1);
    					c.set(Calendar.HOUR_OF_DAY, alarm.hour);
    					c.set(Calendar.MINUTE, alarm.minutes);
    					c.set(Calendar.SECOND, 0);
    					c.set(Calendar.MILLISECOND, 0);
    					c.add(Calendar.DAY_OF_MONTH, -1);
    					String skipDateString = ex.format(c.getTime());
    					if ((alarm.specified)||(alarm.specified2)||(alarm.specified3)||(alarm.specified4)) {
    						while (( alarm.specified && prefs.getBoolean("SpecifiedDay"+skipDateString,false))
    							||(alarm.specified2 && prefs.getBoolean("SpecifiedDay2"+skipDateString,false))
    							||(alarm.specified3 && prefs.getBoolean("SpecifiedDay3"+skipDateString,false))
    							||(alarm.specified4 && prefs.getBoolean("SpecifiedDay4"+skipDateString,false))) {
    							c.add(Calendar.MONTH, 2);
    							c.set(Calendar.DAY_OF_MONTH, 1);
    							c.add(Calendar.DAY_OF_MONTH, -1);
    							skipDateString = ex.format(c.getTime());
    						}
    					}
    					alarmTime = c.getTimeInMillis();
    				} else if (alarm.nthWeekdayRepeat > 0) {
    					// 毎月第Ｎ週の曜日：保存済みの時刻から翌月へ
    					int weekOfMonth = (alarm.nthWeekdayRepeat - (alarm.nthWeekdayRepeat%10))/10;
    					int dayOfWeek = (alarm.nthWeekdayRepeat%10)+1;
    					// Weekday of week N: the same week and weekday one month after the stored
    					// time, with the week-6 rule from calculateAlarm.
    					c.setTimeInMillis(alarm.time);
    					c.add(Calendar.MONTH, 1);
    					if (weekOfMonth==6) {
    						c.set(Calendar.DAY_OF_WEEK, dayOfWeek);
    						c.set(Calendar.WEEK_OF_MONTH, 5);
    						if (c.get(Calendar.WEEK_OF_MONTH)==1){
    							c.add(Calendar.DAY_OF_MONTH, -7);
    						}
    					}else{
    						setWeekdayOfWeek(c, weekOfMonth, dayOfWeek);
    					}
    					String skipDateString = ex.format(c.getTime());
    					if ((alarm.specified)||(alarm.specified2)||(alarm.specified3)||(alarm.specified4)) {
    						while (( alarm.specified && prefs.getBoolean("SpecifiedDay"+skipDateString,false))
    							||(alarm.specified2 && prefs.getBoolean("SpecifiedDay2"+skipDateString,false))
    							||(alarm.specified3 && prefs.getBoolean("SpecifiedDay3"+skipDateString,false))
    							||(alarm.specified4 && prefs.getBoolean("SpecifiedDay4"+skipDateString,false))) {
    							c.add(Calendar.MONTH, 1);
    							if (weekOfMonth==6) {
    								c.set(Calendar.DAY_OF_WEEK, dayOfWeek);
    								c.set(Calendar.WEEK_OF_MONTH, 5);
    								if (c.get(Calendar.WEEK_OF_MONTH)==1){
    									c.add(Calendar.DAY_OF_MONTH, -7);
    								}
    							}else{
    								setWeekdayOfWeek(c, weekOfMonth, dayOfWeek);
    							}
    							skipDateString = ex.format(c.getTime());
    						}
    					}
    					alarmTime = c.getTimeInMillis();
    				} else if ((alarm.onlySpecifiedDays || alarm.onlySpecifiedDays2 || alarm.onlySpecifiedDays3 || alarm.onlySpecifiedDays4) && repeatdays == 0) {
    					// 特定日のみ：次の特定日の、さらにその次の特定日へ
    					String specifiedKey;
    					// Only-specified-days without weekdays: sets are tried in order 1 to 4 and
    					// the first one enabled is used. The first scan finds the next marked day
    					// from the base date, the alarm moves one day on, and the second scan
    					// finds the marked day after that; each scan gives up after 366 days.
    					if (alarm.onlySpecifiedDays) {
    						specifiedKey = "SpecifiedDay";
    					} else if (alarm.onlySpecifiedDays2) {
    						specifiedKey = "SpecifiedDay2";
    					} else if (alarm.onlySpecifiedDays3) {
    						specifiedKey = "SpecifiedDay3";
    					} else {
    						specifiedKey = "SpecifiedDay4";
    					}
    					for (int i = 0; i < 366; i++) {
    						if( prefs.getBoolean(specifiedKey+nextAlarmDateString,false) )
    						{ break; }
    						c.add(Calendar.DAY_OF_YEAR, 1);
    						nextAlarmDateString = ex.format(c.getTime());
    					}
    					c.add(Calendar.DAY_OF_YEAR, 1);
    					String skipDateString = ex.format(c.getTime());
    					for (int i = 0; i < 366; i++) {
    						if( prefs.getBoolean(specifiedKey+skipDateString,false) )
    						{ break; }
    						c.add(Calendar.DAY_OF_YEAR, 1);
    						skipDateString = ex.format(c.getTime());
    					}
    					alarmTime = c.getTimeInMillis();
    				} else {
    					// Weekday alarms: the next chosen weekday that is not excluded is found
    					// first, then the search restarts from the day after it, so the result is
    					// the chosen weekday after the next one.
    					if ((alarm.specified)||(alarm.specified2)||(alarm.specified3)||(alarm.specified4)) {
    						while (( alarm.specified && prefs.getBoolean("SpecifiedDay"+nextAlarmDateString,false))
    							||(alarm.specified2 && prefs.getBoolean("SpecifiedDay2"+nextAlarmDateString,false))
    							||(alarm.specified3 && prefs.getBoolean("SpecifiedDay3"+nextAlarmDateString,false))
    							||(alarm.specified4 && prefs.getBoolean("SpecifiedDay4"+nextAlarmDateString,false))) {
    							c.add(Calendar.DAY_OF_YEAR, 1);
    							addDays = alarm.repeat.getNextDay(c);
    							if (addDays > 0)
    								c.add(Calendar.DAY_OF_WEEK, addDays);
    							nextAlarmDateString = ex.format(c.getTime());
    						}
    					}
    					// 次の鳴動日の翌日から再計算する
    					c.add(Calendar.DAY_OF_YEAR, 1);
    					// c2 keeps the day after the next occurrence, before the weekday offset,
    					// as the start for the combined marked-day candidate.
    					Calendar c2 = Calendar.getInstance();
    					c2.setTimeInMillis(c.getTimeInMillis());
    					String onlySpecifiedDaysnextAlarmDateString = ex.format(c.getTime());
    					addDays = alarm.repeat.getNextDay(c);
    					if (addDays > 0)
    						c.add(Calendar.DAY_OF_WEEK, addDays);
    					if (( alarm.onlySpecifiedDays || alarm.onlySpecifiedDays2 ) && repeatdays > 0 ){
    						c2.getTime();
    						if (alarm.onlySpecifiedDays){
    							for (int i = 0; i < 8; i++) {
    								if( prefs.getBoolean("SpecifiedDay"+onlySpecifiedDaysnextAlarmDateString,false) )
    								{ break; }
    								c2.add(Calendar.DAY_OF_YEAR, 1);
    								onlySpecifiedDaysnextAlarmDateString = ex.format(c2.getTime());
    							}
    						}
    						if (alarm.onlySpecifiedDays2){
    							for (int i = 0; i < 8; i++) {
    								if( prefs.getBoolean("SpecifiedDay2"+onlySpecifiedDaysnextAlarmDateString,false) )
    								{ break; }
    								c2.add(Calendar.DAY_OF_YEAR, 1);
    								onlySpecifiedDaysnextAlarmDateString = ex.format(c2.getTime());
    							}
    						}
    						if ( c.getTimeInMillis() > c2.getTimeInMillis() ){
    							c=c2;
    						}
    					}
    					nextAlarmDateString = ex.format(c.getTime());
    					if ((alarm.specified)||(alarm.specified2)||(alarm.specified3)||(alarm.specified4)) {
    						while (( alarm.specified && prefs.getBoolean("SpecifiedDay"+nextAlarmDateString,false))
    							||(alarm.specified2 && prefs.getBoolean("SpecifiedDay2"+nextAlarmDateString,false))
    							||(alarm.specified3 && prefs.getBoolean("SpecifiedDay3"+nextAlarmDateString,false))
    							||(alarm.specified4 && prefs.getBoolean("SpecifiedDay4"+nextAlarmDateString,false))) {
    							c.add(Calendar.DAY_OF_YEAR, 1);
    							addDays = alarm.repeat.getNextDay(c);
    							if (addDays > 0)
    								c.add(Calendar.DAY_OF_WEEK, addDays);
    							nextAlarmDateString = ex.format(c.getTime());
    						}
    					}
    					alarmTime = c.getTimeInMillis();
    				}
        		}else{
        			alarmTime = prefs.getLong("keyTime" + alarm_id, 0);
        		}
        		if (!skipflagline) {
        			if (nextAlarmTime > alarmTime) {
        				nextAlarmTime = alarmTime;
        				nextAlarmID = alarm_id;
        			}
        		}else{
					// Example with skipflagline true: an alarm due 5 seconds from now is ignored,
					// one due 7 seconds from now counts.
					if (alarmTime-(6000) > System.currentTimeMillis()) {
						if (nextAlarmTime > alarmTime) {
							nextAlarmTime = alarmTime;
						}
					}
        		}
        	}
        }
    	return new long[] {nextAlarmTime,nextAlarmID};
	}
	
    /**
     * Finds a playlist's name by scanning every playlist row for a matching _ID; with no match, or
     * no cursor, it returns the default-ringtone label.
     */
    static String getPlaylistName(final Context context, int playlistid) {
		String[] projection = new String[] {
				MediaStore.Audio.Playlists._ID,
				MediaStore.Audio.Playlists.NAME};

		Cursor cursor = context.getContentResolver().query(
				MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI,
				projection, null, null, null);
		String name = null;
		
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				do {
					if (playlistid == cursor.getInt(0)) {
						name = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Playlists.NAME));
					}
				} while (cursor.moveToNext() );
			}
			cursor.close();
		}
		if (name == null)
			name = context.getString(R.string.alarm_play_default_ringtone);
		return name;
	}
    
    /**
     * Finds an artist's name by scanning every artist row and comparing its _ID as a string; with
     * no match it returns the default-ringtone label.
     */
    static String getArtistName(final Context context, int artistid) {
		String[] projection = new String[] {
				MediaStore.Audio.Artists.ARTIST,
				MediaStore.Audio.Artists._ID};

		Cursor cursor = context.getContentResolver().query(
				MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI,
				projection, null, null, null);
		String name = null;
		
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				do {
					if ( String.valueOf(artistid).equals(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Artists._ID)))) {
						name = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Artists.ARTIST));
					}
				} while (cursor.moveToNext());
			}
			cursor.close();
		}
		if (name == null)
			name = context.getString(R.string.alarm_play_default_ringtone);
		return name;
	}

    /**
     * Album counterpart of getArtistName, with the same string comparison of _ID and the same
     * fallback label.
     */
    static String getAlbumName(final Context context, int albumid) {
		String[] projection = new String[] {
				MediaStore.Audio.Albums.ALBUM,
				MediaStore.Audio.Albums._ID};

		Cursor cursor = context.getContentResolver().query(
				MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI,
				projection, null, null, null);
		String name = null;
		
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				do {
					if (String.valueOf(albumid).equals(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Albums._ID)))) {
						name = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Albums.ALBUM));
					}
				} while (cursor.moveToNext() );
			}
			cursor.close();
		}
		if (name == null)
			name = context.getString(R.string.alarm_play_default_ringtone);
		return name;
	}
    
    /**
     * Returns the path from its last '/' on, slash included: "a/b/c" gives "/c". A path without
     * '/' makes substring(-1) throw, and a null path throws as well; both are caught and give an
     * empty string.
     */
    static String getFolderName(String music_path) {
		String ret = "";
		try {
			ret = music_path.substring(music_path.lastIndexOf("/"));
		} catch ( Exception e ) {
		}
		return ret;
    }
    
	/**
	 * The name of a sound as the editors show it: a ringtone's (or a content URI's) title, a
	 * playlist's, artist's or album's name, a folder, internet radio or a song's title.
	 */
	static String getSoundTitle(final Context context, String uri, int soundId) {
		// soundId decides how uri is read: 0 is a ringtone URI or "default" for the system default
		// ringtone, 1 to 3 a numeric MediaStore id, 4 a folder path, 5 internet radio with uri
		// unused, and any other value a file path.
		if (soundId == 0) {
			Uri ringtoneUri = "default".equals(uri) ? RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)
					: Uri.parse(uri);
			Ringtone ringtone = RingtoneManager.getRingtone(context, ringtoneUri);
			return ringtone != null ? ringtone.getTitle(context) : context.getString(R.string.ringtone_default);
		}
		// Any exception in the lookups for 1 to 3, such as a non-numeric id, is caught and gives
		// the generic ringtone label.
		try {
			if (soundId == 1) {
				return getPlaylistName(context, Integer.parseInt(uri));
			} else if (soundId == 2) {
				return getArtistName(context, Integer.parseInt(uri));
			} else if (soundId == 3) {
				return getAlbumName(context, Integer.parseInt(uri));
			}
		} catch (Exception e) {
			return context.getString(R.string.ringtone_default);
		}
		if (soundId == 4) {
			return getFolderName(uri);
		} else if (soundId == 5) {
			return context.getString(R.string.sound_title_internet_radio);
		}
		return getMusicName(context, Uri.parse(uri));
	}

	/**
	 * Finds a song's title by comparing the URI's string form with every MediaStore DATA path, so
	 * music_id must hold a file path; if several rows match, the last one wins.
	 */
	static String getMusicName(final Context context, Uri music_id) {
		String[] projection = new String[] {
				MediaStore.Audio.Media.TITLE,
				MediaStore.Audio.Media.DATA};

		Cursor cursor = context.getContentResolver().query(
				MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
				projection, null, null, null);
		String name = null;
		
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				do {
					if ( String.valueOf(music_id).equals(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA)))) {
						name = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE));
					}
				} while (cursor.moveToNext());
			}
			cursor.close();
		}
		if (name == null)
			name = context.getString(R.string.alarm_play_default_ringtone);
		return name;
	}
	
	/**
	 * Finds the artist of a track given as a content URI, which is rebuilt for each row from
	 * EXTERNAL_CONTENT_URI and _ID; with no match it returns an empty string.
	 */
	static String getArtistNameForKlaxon(final Context context, Uri music_id) {
		String[] projection = new String[] {
				MediaStore.Audio.Media.ARTIST,
				MediaStore.Audio.Media._ID,
				MediaStore.Audio.Media.DATA};

		Cursor cursor = context.getContentResolver().query(
				MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
				projection, null, null, null);
		String name = null;
		
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				do {
					if ( String.valueOf(music_id).equals(Uri.withAppendedPath(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media._ID))).toString()) ) {
							name = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST));
					}
				} while (cursor.moveToNext());
			}
			cursor.close();
		}
		if (name == null) {
			name = "";
		}
		return name;
	}
	
	/**
	 * Picks a random track from a playlist. The playlist URI's string must be a numeric id,
	 * otherwise Integer.parseInt throws NumberFormatException. Members are limited to rows where
	 * IS_MUSIC is not 0 and are returned as EXTERNAL_CONTENT_URI plus AUDIO_ID; with no playlist
	 * or no members the input URI comes back.
	 */
	static Uri getPlaylistSong(final Context context, Uri playlistid) {

		List<Uri> list = new ArrayList<Uri>();
		String[] projection = new String[] {
				MediaStore.Audio.Playlists._ID,
				MediaStore.Audio.Playlists.NAME};

		Cursor cursor = context.getContentResolver().query(
				MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI,
				projection, null, null, null);

		if (cursor != null) {
			if (cursor.moveToFirst()) {
				do {
					if (Integer.parseInt(playlistid.toString()) == cursor.getInt(0)) {

						Long id = cursor.getLong(0);
						Cursor c = null;
						if (id > 0) {
							String[] proj = new String[] {
									MediaStore.Audio.Playlists.Members.AUDIO_ID,
									MediaStore.Audio.Playlists.Members.ARTIST,
									MediaStore.Audio.Playlists.Members.TITLE,
									MediaStore.Audio.Playlists.Members._ID};
							c = context.getContentResolver().query(
									MediaStore.Audio.Playlists.Members.getContentUri("external", id),
									proj, MediaStore.Audio.Media.IS_MUSIC + " != 0 ", null, null);						
						}

						if (c != null) {
							if (c.moveToFirst()) {
								do {
									list.add(
											Uri.withAppendedPath(
													MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
													c.getString(c.getColumnIndex(MediaStore.Audio.Playlists.Members.AUDIO_ID))
											)
									);
								} while (c.moveToNext());
							}
							c.close();
						}
					}
				} while (cursor.moveToNext());
			}
			cursor.close();
		}

		Random rnd = new Random();

		if (list.size() > 0) {
			int index = rnd.nextInt(list.size());
			return list.get(index);
		} else {
			return playlistid;
		}
	}
	
	/**
	 * Picks a random track of an artist by filtering MediaStore on ARTIST_ID; when none is found
	 * the input URI comes back.
	 */
	static Uri getArtistSong(final Context context, Uri artistid) {

		List<Uri> list = new ArrayList<Uri>();
		String[] projection = new String[] {
				MediaStore.Audio.Media._ID,
				MediaStore.Audio.Media.ARTIST_ID};

		Cursor cursor = context.getContentResolver().query(
				MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
				projection,
				MediaStore.Audio.Media.ARTIST_ID + "=?", new String[] { artistid.toString() }, null);

		if (cursor != null) {
			if (cursor.moveToFirst()) {
				do {
					list.add(Uri.withAppendedPath(
									MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
									cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media._ID))
									)
							);
				} while (cursor.moveToNext());
			}
			cursor.close();
		}
		Random rnd = new Random();
		if (list.size() > 0) {
			return list.get(rnd.nextInt(list.size()));
		} else {
			return artistid;
		}
	}

	/**
	 * Picks a random track of an album by filtering MediaStore on ALBUM_ID; when none is found the
	 * input URI comes back.
	 */
	static Uri getAlbumSong(final Context context, Uri albumid) {

		List<Uri> list = new ArrayList<Uri>();
		String[] projection = new String[] {
				MediaStore.Audio.Media._ID,
				MediaStore.Audio.Media.ALBUM_ID};

		Cursor cursor = context.getContentResolver().query(
				MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
				projection,
				MediaStore.Audio.Media.ALBUM_ID + "=?", new String[] { albumid.toString() }, null);

		if (cursor != null) {
			if (cursor.moveToFirst()) {
				do {
					list.add(Uri.withAppendedPath(
									MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
									cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media._ID))
									)
							);
				} while (cursor.moveToNext());
			}
			cursor.close();
		}
		Random rnd = new Random();
		if (list.size() > 0) {
			return list.get(rnd.nextInt(list.size()));
		} else {
			return albumid;
		}
	}
	
	/**
	 * Picks a random track whose folder contains the string of folderid, or any track when it is
	 * the literal "all_rundom". The test is a substring match, so "/music" also selects tracks
	 * under "/music2". Rows whose DATA cannot be split, such as a null path or one without '/',
	 * are logged and skipped.
	 */
	static Uri getFolderSong(final Context context, Uri folderid) {

		List<Uri> list = new ArrayList<Uri>();
		String[] projection = new String[] {
				MediaStore.Audio.Media._ID,
				MediaStore.Audio.Media.DATA};

		Cursor cursor = context.getContentResolver().query(
				MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
				projection, null, null, null);

		if (cursor != null) {
			if (cursor.moveToFirst()) {
				do {
					int Column_index =  cursor.getColumnIndex(MediaStore.Audio.Media.DATA);
					String data = cursor.getString(Column_index);
					String folder;
					try {
						folder = cursor.getString(Column_index).substring(0, data.lastIndexOf("/"));
						if ( folderid.toString().equals("all_rundom") ) {
							list.add(Uri.withAppendedPath(
									MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
									cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media._ID))
									)
							);
						}else if (folder.contains(folderid.toString())) {
							list.add(Uri.withAppendedPath(
											MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
											cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media._ID))
											)
									);
						}
					} catch (Exception e) {
						AppLogger.log(context, e.toString()+"\t"+data);
					}
				} while (cursor.moveToNext());
			}
			cursor.close();
		}
		
		Random rnd = new Random();
		if (list.size() > 0) {
			return list.get(rnd.nextInt(list.size()));
		} else {
			return folderid;
		}
	}
	
	/**
	 * Turns a file path into its MediaStore content URI by matching DATA and appending the row's
	 * _ID; the first match ends the scan, and without a match the input comes back unchanged.
	 */
	static Uri getDirectSong(final Context context, Uri id) {

		String[] projection = new String[] {
				MediaStore.Audio.Media._ID,
				MediaStore.Audio.Media.DATA};

		Cursor cursor = context.getContentResolver().query(
				MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
				projection, null, null, null);

		if (cursor != null) {
			if (cursor.moveToFirst()) {
				do {
					if( String.valueOf(id).equals(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA))) ){
						id = Uri.withAppendedPath(
								MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
								cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media._ID)));
						break;
					}
				} while (cursor.moveToNext());
			}
			cursor.close();
		}
		return id;
	}
	
}
