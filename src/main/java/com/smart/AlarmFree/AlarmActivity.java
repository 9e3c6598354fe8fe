/*
 * Drives the ringing-alarm screen: it starts the AlarmKlaxon service for sound and decides what
 * happens when the user stops or snoozes. On stop, repeating alarms are rescheduled through
 * Alarms.setNextAlert; one-shot alarms are reset and may be deleted, and for ids 11 and 12 with
 * the timer-start preference they open TimerStartScreenActivity. On snooze it either cancels its
 * own timers and restarts a countdown in place (keepSnoozeTime), or sets an exact AlarmManager
 * broadcast to AlarmReceiver, posts an ongoing notification and saves the snooze time. Both paths
 * start an update runnable on a new thread and then call finishSteps(), using fields such as
 * alarmId, alarm and prefs from AlarmTestActivity.
 */
package com.smart.AlarmFree;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Message;

import java.util.Calendar;

/**
 * Alarm Activity Class
 * 
 */
public class AlarmActivity extends AlarmTestActivity {

	/* (non-Javadoc)
	 * @see com.smart.AlarmFree.AlarmTestActivity#callService()
	 */
	@Override
	protected void callService() {
		// The intent is kept in the inherited klaxonIntent field so snoozeAlarm can later stop
		// this same service with stopService.
		klaxonIntent = new Intent(getApplicationContext(), AlarmKlaxon.class);
		klaxonIntent.putExtra("alarmid", alarmId);
		startService(klaxonIntent);
	}

	/* (non-Javadoc)
	 * @see com.smart.AlarmFree.AlarmTestActivity#stopAlarm()
	 */
	@Override
	protected void stopAlarm() {
		AppLogger.log(this, "StopAlarm"+"\t"+"alarmID:"+alarmId);
		//通知削除
		cleartimeovernotification();

		// アラームを次回セットする処理（特別系包含）
		if (prefs.getInt("keyRepeat"+alarmId, 0) > 0 || alarm.specifyEveryYearDay || alarm.onlySpecifiedDays
						|| alarm.onlySpecifiedDays2 || alarm.onlySpecifiedDays3 || alarm.onlySpecifiedDays4
						|| alarm.everyNDays > 0 || alarm.nthDayRepeat > 0 || alarm.nthWeekdayRepeat > 0) {
			//繰り返しありアラーム解除の場合の処理
			if (alarm.specifyEveryYearDay && alarm.specifyDay != 0) {
				//毎年繰り返しの処理
				final Calendar calSpecify = Calendar.getInstance();
				// For yearly alarms this builds the stored date's occurrence at the saved hour and
				// minute, falling back to the current hour and minute when those keys are absent.
				calSpecify.setTimeInMillis(alarm.specifyDay);
				calSpecify.set(Calendar.HOUR_OF_DAY, prefs.getInt("keyHour"+alarmId, Calendar.getInstance().get(Calendar.HOUR_OF_DAY)));
				calSpecify.set(Calendar.MINUTE, prefs.getInt("keyMinutes"+alarmId, Calendar.getInstance().get(Calendar.MINUTE)));
				// If that moment has passed, the stored day is pushed one year ahead and saved
				// under keyspecifyday before setNextAlert runs. The saved value starts again from
				// specifyDay itself, so its own time of day is kept, not the hour and minute set
				// just above.
				if (calSpecify.getTimeInMillis() < Calendar.getInstance().getTimeInMillis()) {
					calSpecify.setTimeInMillis(alarm.specifyDay);
					calSpecify.add(Calendar.YEAR, 1);
					final SharedPreferences.Editor prefschange = prefs.edit();
					prefschange.putLong("keyspecifyday"+alarmId, calSpecify.getTimeInMillis());
					prefschange.commit();
				}
			}
			// Every repeating case, yearly included, ends here; Integer.parseInt throws
			// NumberFormatException if alarmId is not numeric.
			Alarms.setNextAlert(this, Integer.parseInt(alarmId));
		} else {
			//繰り返しなしアラーム解除の場合の処理（一回限り、順番に繰り返し等）
			if (prefs.getBoolean("enable_timer_start", false) && (Integer.parseInt(alarmId) == 11 || Integer.parseInt(alarmId) == 12)) {
				// A non-zero stored start time for this id launches the timer screen after the
				// alarm is disabled and reset; a zero value falls through to the same handling as
				// an ordinary one-shot alarm.
				if (prefs.getInt("timer_start_time"+alarmId, 0) != 0) {
					Alarm.updateperf(this, false, alarmId ,true, prefs);

					alarm.resetTime(this, alarm.alarmId);
					//解除後、アプリ起動
					final Intent timeractivity = new Intent(getApplicationContext(), TimerStartScreenActivity.class);
					// The timer screen gets the id minus 10, so alarm 11 maps to 1 and alarm 12 to
					// 2.
					timeractivity.putExtra("alarmid", Integer.parseInt(alarmId)-10);
					timeractivity.putExtra("timer_start_time", prefs.getInt("timer_start_time"+alarmId, 0));
					startActivity(timeractivity);
				} else {
					Alarm.updateperf(this, false, alarmId ,true, prefs);
					alarm.resetTime(this, alarm.alarmId);
					if (alarm.deleteAfterDismiss)
						alarm.deleteAlarm(alarmId);
				}
			} else {
				Alarm.updateperf(this, false, alarmId ,true, prefs);
				alarm.resetTime(this, alarm.alarmId);
				if (alarm.deleteAfterDismiss)
					alarm.deleteAlarm(alarmId);
			}
		}

		// The snooze flag is cleared on every stop path, after the reschedule or reset above.
		alarm.enableSnoozeFlag(this, false, alarm.alarmId);

		// The update runs on its own thread while finishSteps() runs at once on this one; nothing
		// orders the two.
		new Thread(new UpdateAlarmsRunnable(this)).start();
		finishSteps();
	}

	/* (non-Javadoc)
	 * @see com.smart.AlarmFree.AlarmTestActivity#snoozeAlarm()
	 */
	@Override
	protected void snoozeAlarm()  {
		// In this mode no AlarmManager alarm is set: the klaxon service and all six timers are
		// stopped and nulled, so a repeat call skips them, and the countdown restarts on the UI
		// thread.
		if (keepSnoozeTime) {
			if (klaxonIntent != null) {
				this.stopService(klaxonIntent);
				klaxonIntent = null;
			}
			if (autoSilenceTimer != null) {
				autoSilenceTimer.cancel();
				autoSilenceTimer.purge();
				autoSilenceTimer = null;
			}
			if (snoozeTimer != null) {
				snoozeTimer.cancel();
				snoozeTimer.purge();
				snoozeTimer = null;
			}
			if (countdownTimer != null) {
				countdownTimer.cancel();
				countdownTimer.purge();
				countdownTimer = null;
			}
			if (preAlarmTimer != null) {
				preAlarmTimer.cancel();
				preAlarmTimer.purge();
				preAlarmTimer = null;
			}
			if (extraTimer != null) {
				extraTimer.cancel();
				extraTimer.purge();
				extraTimer = null;
			}
			if (clockTimer != null) {
				clockTimer.cancel();
				clockTimer.purge();
				clockTimer = null;
			}

			runOnUiThread(new AlarmCountdownRunnable(this));
		} else {
			// Count 0 and override 0 make the delay come only from preAlarmMinutes or
			// preAlarmSeconds.
			scheduleSnooze(0,0);
		}
	}


	/**
	 * count is added to the preference-based delay and snoozeprefsset, when positive, replaces the
	 * delay in minutes; both are used only in the "from now" timing mode.
	 */
	final void scheduleSnooze(final int count, final int snoozeprefsset) {
		//	 通知削除
		cleartimeovernotification();

		int delayMinutes;

		//	 スヌーズ回数加算
		if (dismissed == false)
			alarm.addSnoozeTimes(this, alarm.alarmId);
		// The dismissed flag keeps addSnoozeTimes from counting the same ringing more than once if
		// scheduleSnooze runs again.
		dismissed = true;

		//	 スヌーズフラグ設定
		alarm.enableSnoozeFlag(this, true, alarm.alarmId);

		final AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
		final Intent intent = new Intent(getApplicationContext(), AlarmReceiver.class);
		intent.putExtra("alarmid", String.valueOf(alarmId));
		// Request code alarmId+1000 keeps the snooze alarm apart from the cancel intent below,
		// which uses alarmId. FLAG_UPDATE_CURRENT plus AlarmManager's matching rules mean a new
		// snooze for the same alarm replaces the earlier one.
		final PendingIntent alarmIntent = PendingIntent.getBroadcast(getApplicationContext(), Integer.parseInt(alarmId)+1000, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		final Calendar snoozetime = Calendar.getInstance();

		// スヌーズの再起動タイミングによる分岐
		String text;
		// The default "0" counts the delay from now; any other value counts from the alarm's own
		// time.
		if ("0".equals(prefs.getString("keysnoozelaunchtiming", "0"))) {
			// スヌーズ終わった時点からのタイミング
			snoozetime.setTimeInMillis(System.currentTimeMillis());
			// Seconds are dropped, so the snooze lands on a minute boundary: at 07:03:42 with a
			// 5-minute delay it fires at 07:08:00.
			snoozetime.set(Calendar.SECOND, 0);
			snoozetime.set(Calendar.MILLISECOND, 0);

			if (snoozeprefsset <= 0) {
				// A value of -2 means the delay is held in seconds, turned into whole minutes by
				// integer division, so 90 seconds gives 1 minute.
				if (Integer.parseInt(preAlarmMinutes) != -2)
					delayMinutes = Integer.parseInt(preAlarmMinutes)+count;
				else
					delayMinutes = (Integer.parseInt(preAlarmSeconds)/60)+count;
			} else {
				delayMinutes = snoozeprefsset;
			}
			snoozetime.add(Calendar.MINUTE, delayMinutes);

			// Below KitKat, set() fires at the exact time. KitKat to Lollipop needs setExact().
			// From M, setExactAndAllowWhileIdle() is used, also when the app is exempt from battery
			// optimization.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
				am.set(AlarmManager.RTC_WAKEUP, snoozetime.getTimeInMillis(), alarmIntent);
			} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
				am.setExact(AlarmManager.RTC_WAKEUP, snoozetime.getTimeInMillis(), alarmIntent);
			} else {
				am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, snoozetime.getTimeInMillis(), alarmIntent);
			}

			// Text choice by delay: 45 shows minutes only, 120 shows 2 hours only, 90 shows 1 hour
			// and 30 minutes.
			if (delayMinutes < 60) {
				// Only display minutes.
				text = getString(R.string.alarm_snoozelaunch_setnextalarm, delayMinutes);
			} else if (minuteRemainder(delayMinutes) == 0) {
				// Only display hours.
				text = getString(R.string.alarm_snoozelaunch_setnextalarm_hoursonly, minutesToHours(delayMinutes));
			} else {
				// Display hours and minutes.
				text = getString(R.string.alarm_snoozelaunch_settime,
						minutesToHours(delayMinutes),minuteRemainder(delayMinutes));
			}
		} else {
			// アラームの時刻ベースのタイミング
			snoozetime.setTimeInMillis(alarm.time);
			// This mode ignores count and snoozeprefsset and adds the snooze length to the alarm's
			// stored time.
			snoozetime.set(Calendar.SECOND, 0);
			snoozetime.set(Calendar.MILLISECOND, 0);
			if (Integer.parseInt(preAlarmMinutes) != -2)
				snoozetime.add(Calendar.MINUTE, Integer.parseInt(preAlarmMinutes));
			else
				snoozetime.add(Calendar.MINUTE, Integer.parseInt(preAlarmSeconds)/60);

			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
				am.set(AlarmManager.RTC_WAKEUP, snoozetime.getTimeInMillis(), alarmIntent);
			} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
				am.setExact(AlarmManager.RTC_WAKEUP, snoozetime.getTimeInMillis(), alarmIntent);
			} else {
				am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, snoozetime.getTimeInMillis(), alarmIntent);
			}

			// The message shows the wall-clock time of the snooze with its AM/PM postfix, not a
			// duration.
			final String nextAlarmTime = Alarms.formatTimeonlytime(this, snoozetime);
			final String nextAlarmTimePostfix = Alarms.formatTimeonlyampm(this, snoozetime);

			text = getString(R.string.alarm_snoozelaunch_settime2,
					nextAlarmTime + nextAlarmTimePostfix);
		}



		// The text is posted to the inherited messageHandler rather than shown directly from this
		// method.
		final Message msgobj = new Message();
		msgobj.obj = text;
		messageHandler.sendMessage(Message.obtain(msgobj));

		String label;
		label = getString(R.string.alarm_snoozenotification_prefix, alarm.getLabelOrDefault(this, alarmId));

		// Intent Snooze用
		final Intent cancelIntent = new Intent(getApplicationContext(), SnoozeNotificationReceiver.class);
		cancelIntent.setAction("cancel_snooze");
		cancelIntent.putExtra("alarm_id", alarmId);
		// Tapping the notification sends cancel_snooze with this alarm's id to
		// SnoozeNotificationReceiver.
		final PendingIntent pendingcancelIntent = PendingIntent.getBroadcast(getApplicationContext(), Integer.parseInt(alarmId), cancelIntent, 0);


		final NotificationManager notifManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		String notifMessage;
		//スヌーズ通知表示
		if (keepSnoozeTime)
			notifMessage = getString(R.string.alarm_snooze_restart_notification,
					Alarms.formatTime(AlarmActivity.this, snoozetime));
		else
			notifMessage = getString(R.string.alarm_snooze_notification,
					Alarms.formatTime(AlarmActivity.this, snoozetime));

		final Notification.Builder builder = new Notification.Builder(getApplicationContext());
		builder.setContentIntent(pendingcancelIntent);
		builder.setTicker(label);
		builder.setSmallIcon(R.drawable.icon_2);
		builder.setContentTitle(label);
		builder.setContentText(notifMessage);
		builder.setOngoing(true);
		// Auto-cancel is set only for stop steps 0 or 14 outside keep-snooze mode; otherwise the
		// ongoing notification stays until cleared in code.
		if ((stopStep == 0 || stopStep == 14) && keepSnoozeTime == false) {
			builder.setAutoCancel(true);
		}
		// The notification id is the alarm id, so a later notify or cancel with the same id
		// replaces or removes it.
		notifManager.notify(Integer.parseInt(alarmId), builder.build());


		//設定したスヌーズログ記録
		AppLogger.log(this, "SnoozeSet"+"\t"+snoozetime.getTime().toString()+"\t"+"alarmID:"+alarmId);

		// スヌーズ時間保存
		alarm.saveTime(this, snoozetime.getTimeInMillis(), Integer.parseInt(alarmId));

		new Thread(new UpdateAlarmsRunnable2(this)).start();
		finishSteps();
	}

	/* (non-Javadoc)
	 * @see com.smart.AlarmFree.AlarmTestActivity#createNotification()
	 */
	@Override
	protected void createNotification() {
		final Context context = getApplicationContext();
		final String contentTitle = alarm.getLabelOrDefault(context,alarmId);
		final String contentText = getString(R.string.alarm_dismiss_alarm_cooldown);
		final Intent notificationIntent = new Intent(getApplicationContext(), AlarmActivity.class);
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// SINGLE_TOP lets a tap reach an AlarmActivity already on top instead of stacking a new
		// one.
		final PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);

		final Notification.Builder builder = new Notification.Builder(context);
		builder.setContentIntent(contentIntent);
		builder.setSmallIcon(R.drawable.icon_2);
		builder.setContentTitle(contentTitle);
		builder.setContentText(contentText);
		builder.setOngoing(true);

		// 通知表示
		final NotificationManager notifManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		// Id 0 is used for every alarm, so this notification overwrites any earlier one posted
		// with id 0.
		notifManager.notify(0, builder.build());
	}

	/**
	 * Integer division already truncates, so 135 gives 2; values under 60, negatives included,
	 * give 0.
	 */
	static int minutesToHours(final int time) {
		if (time >= 60)
			return (int) Math.floor(time / 60);
		return 0;
	}

	/**
	 * 135 gives 15; zero or negative input gives 0.
	 */
	static int minuteRemainder(final int minutesRemaining) {
		if (minutesRemaining > 0)
			return (int) Math.floor(minutesRemaining % 60);
		return 0;
	}

	/* (non-Javadoc)
	 * @see com.smart.AlarmFree.AlarmTestActivity#getOngoing()
	 */
	@Override
	protected String getOngoing() {
		return "alarm_on_going";
	}
}
