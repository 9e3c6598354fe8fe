/*
 * Home-screen widget that shows the next alarm's date, time and label, with Skip and Off buttons.
 * Each broadcast rebuilds the RemoteViews from scratch. It takes the alarm from intent extras or
 * from Alarms.getNextTime, picks a layout and text colour from preferences, and handles a button
 * press on that alarm. It then rewires the click intents and pushes the views to every instance of
 * this provider. The buttons broadcast back to this same class, so every press also redraws the
 * widget.
 */
package com.smart.AlarmFree;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.Toast;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class NextAlarmSkipDisableWidget extends AppWidgetProvider {

	/**
	 * Built fresh in each onReceive; a background setting outside 0 to 9 leaves it unassigned.
	 */
	private RemoteViews views;

	/**
	 * Next alarm time and label, filled near the start of each onReceive and read later in the
	 * same call.
	 */
	private long nextAlarmTime;

	private String nextAlarmName = "";

	/**
	 * Id of the alarm the buttons act on; 0 means there is no alarm to act on.
	 */
	private int nextAlarmId = 0;

	@Override
	public void onEnabled(Context context) {

		super.onEnabled(context);

	}

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {

		super.onUpdate(context, appWidgetManager, appWidgetIds);

	}

	@Override
	public void onDeleted(Context context, int[] appWidgetIds) {

		super.onDeleted(context, appWidgetIds);

	}

	@Override
	public void onDisabled(Context context) {

		super.onDisabled(context);

	}

	@SuppressWarnings("deprecation")
	@Override
	public void onReceive(Context context, Intent intent) {

		super.onReceive(context, intent);

		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		Bundle extras = intent.getExtras();

		final String action = intent.getAction();
		// Button presses never trust extras; they always re-read the next alarm, so Skip and Off
		// act on the alarm that is current now.
		boolean buttonAction = "SKIP_BUTTON".equals(action) || "OFF_BUTTON".equals(action);

		// A broadcast that is not a button press and carries all three extras supplies the values
		// directly; the casts expect a Long, a String and an Integer.
		if (!buttonAction && extras != null && extras.get("newalarmtime") != null && extras.get("nextalarmname") != null
				&& extras.get("nextalarmid") != null) {

			nextAlarmTime = (Long) extras.get("newalarmtime");

			nextAlarmName = (String) extras.get("nextalarmname");

			nextAlarmId = (Integer) extras.get("nextalarmid");

		} else {
			// Element 0 is the trigger time and element 1 the alarm id, which also loads the
			// label.
			long[] l = Alarms.getNextTime(context, false);

			nextAlarmTime = l[0];
			Alarm alarm = new Alarm(context, String.valueOf(l[1]));

			nextAlarmName = alarm.label;
			nextAlarmId = (int) l[1];
		}

		if (nextAlarmName.equals("")) {
			nextAlarmName = context.getString(R.string.defalult_alarm_name);
		}

		// Labels are cut to their first 10 characters, so a 14-character label shows only its
		// first 10.
		if (nextAlarmName.length() > 10) {
			nextAlarmName = nextAlarmName.substring(0, 10);
		}

		String bg = preferences.getString("keywidgetbackground", "1");

		// Background values 0 to 3 map to layouts with the same number; values 4 to 9 map to
		// layouts numbered one higher, e.g. 4 uses widget_script5.
		switch (Integer.parseInt(bg)) {
		case 0:
			views = new RemoteViews(context.getPackageName(), R.layout.widget_script0);
			break;
		case 1:
			views = new RemoteViews(context.getPackageName(), R.layout.widget_script1);
			break;
		case 2:
			views = new RemoteViews(context.getPackageName(), R.layout.widget_script2);
			break;
		case 3:
			views = new RemoteViews(context.getPackageName(), R.layout.widget_script3);
			break;
		case 4:
			views = new RemoteViews(context.getPackageName(), R.layout.widget_script5);
			break;
		case 5:
			views = new RemoteViews(context.getPackageName(), R.layout.widget_script6);
			break;
		case 6:
			views = new RemoteViews(context.getPackageName(), R.layout.widget_script7);
			break;
		case 7:
			views = new RemoteViews(context.getPackageName(), R.layout.widget_script8);
			break;
		case 8:
			views = new RemoteViews(context.getPackageName(), R.layout.widget_script9);
			break;
		case 9:
			views = new RemoteViews(context.getPackageName(), R.layout.widget_script10);
			break;
		}

		// Text colour "1" makes every text view black; any other value makes them white.
		if ("1".equals(preferences.getString("keywidgettextcolor", "0"))) {
			views.setTextColor(R.id.nextalarmlabel, Color.BLACK);
			views.setTextColor(R.id.nextalarmtime, Color.BLACK);
			views.setTextColor(R.id.nextalarmtime_ampm, Color.BLACK);
			views.setTextColor(R.id.alarm_next_title, Color.BLACK);
			views.setTextColor(R.id.skipwidget, Color.BLACK);
			views.setTextColor(R.id.offwidget, Color.BLACK);
		} else {
			views.setTextColor(R.id.nextalarmlabel, Color.WHITE);
			views.setTextColor(R.id.nextalarmtime, Color.WHITE);
			views.setTextColor(R.id.nextalarmtime_ampm, Color.WHITE);
			views.setTextColor(R.id.alarm_next_title, Color.WHITE);
			views.setTextColor(R.id.skipwidget, Color.WHITE);
			views.setTextColor(R.id.offwidget, Color.WHITE);
		}

		Intent i;

		i = new Intent(context.getApplicationContext(), SmartAlarmActivity.class);
		PendingIntent pi = PendingIntent.getActivity(context, 0, i, 0);

		// The root view id differs per layout, so the tap-to-open intent has to be attached by the
		// same mapping as the layout choice.
		switch (Integer.parseInt(bg)) {
		case 0:
			views.setOnClickPendingIntent(R.id.widget_main0, pi);
			break;
		case 1:
			views.setOnClickPendingIntent(R.id.widget_main1, pi);
			break;
		case 2:
			views.setOnClickPendingIntent(R.id.widget_main2, pi);
			break;
		case 3:
			views.setOnClickPendingIntent(R.id.widget_main3, pi);
			break;
		case 4:
			views.setOnClickPendingIntent(R.id.widget_main5, pi);
			break;
		case 5:
			views.setOnClickPendingIntent(R.id.widget_main6, pi);
			break;
		case 6:
			views.setOnClickPendingIntent(R.id.widget_main7, pi);
			break;
		case 7:
			views.setOnClickPendingIntent(R.id.widget_main8, pi);
			break;
		case 8:
			views.setOnClickPendingIntent(R.id.widget_main9, pi);
			break;
		case 9:
			views.setOnClickPendingIntent(R.id.widget_main10, pi);
			break;
		}

		if ("SKIP_BUTTON".equals(action)) {
			String s = null;

			int localalarmID = nextAlarmId;

			// An id of 0 means no next alarm, so nothing is skipped.
			if (localalarmID == 0) {
				s = context.getString(R.string.no_alarm_for_skip);
			} else {

				Alarm alarm = new Alarm(context, String.valueOf(localalarmID));

				// only repeating alarms can be skipped
				if (!alarm.skipAlarm
						&& (alarm.repeat.getDays() != 0 || alarm.onlySpecifiedDays || alarm.onlySpecifiedDays2
								|| alarm.onlySpecifiedDays3 || alarm.onlySpecifiedDays4 || alarm.everyNDays != 0
								|| alarm.nthDayRepeat != 0 || alarm.nthWeekdayRepeat != 0) && !alarm.snoozeFlag) {

					// Skip is allowed only for an alarm that is not already skipped, is not
					// snoozing and has some repeat rule: weekdays, specified days, every N days or
					// an nth-day or nth-weekday repeat.
					Alarm.enableskipalarm(true, String.valueOf(localalarmID), preferences);
					Alarms.checkAlarmsforStatusBarIcon(context);

					s = context.getString(R.string.info_skip);

					AppLogger.log(context, "skipedfromWidget" + "\t" + "alarmID:" + String.valueOf(localalarmID));

				} else {
					s = context.getString(R.string.info_cannot_skip);

				}

			}

			Toast toast = Toast.makeText(context, s, Toast.LENGTH_LONG);

			// The toast is passed to ToastManager before it is shown.
			ToastManager.show(toast);
			toast.show();

		} else if ("OFF_BUTTON".equals(action)) {
			String s = null;

			int localalarmID = nextAlarmId;

			if (localalarmID == 0) {
				s = context.getString(R.string.no_alarm_for_skip);
			} else {

				Alarm alarm = new Alarm(context, String.valueOf(localalarmID));

				// An alarm with its on/off lock set is left enabled and only a lock message is
				// shown.
				if (alarm.alarmOnOffLock) {
					s = context.getString(R.string.alarmlock);
				} else {

					// The stored preference is updated first, then the scheduled alarm is
					// disabled, then the status-bar icon is rechecked.
					Alarm.updateperf(context, false, String.valueOf(localalarmID), false, preferences);

					AppLogger.log(context, "disabledfromWidget" + "\t" + "alarmID:" + String.valueOf(localalarmID));

					Alarms.enableAlarm(context, alarm.alarmId, false);

					Alarms.checkAlarmsforStatusBarIcon(context);

					// Ids above 10 get the alarm_off2 message, all others alarm_off.
					s = localalarmID > 10 ? context.getString(R.string.alarm_off2) : context
							.getString(R.string.alarm_off);

				}

			}

			Toast toast = Toast.makeText(context, s, Toast.LENGTH_LONG);

			ToastManager.show(toast);
			toast.show();
		}

		// Both button intents use request code 0 with FLAG_UPDATE_CURRENT; their differing actions
		// keep them as separate PendingIntents.
		Intent _active = newWidgetIntent(context);
		_active.setAction("SKIP_BUTTON");
		PendingIntent _buttonUpdate = PendingIntent.getBroadcast(context.getApplicationContext(), 0, _active,
				PendingIntent.FLAG_UPDATE_CURRENT);

		views.setOnClickPendingIntent(R.id.skipwidget, _buttonUpdate);

		Intent _active2 = newWidgetIntent(context);
		_active2.setAction("OFF_BUTTON");
		PendingIntent _buttonUpdate2 = PendingIntent.getBroadcast(context.getApplicationContext(), 0, _active2,
				PendingIntent.FLAG_UPDATE_CURRENT);

		views.setOnClickPendingIntent(R.id.offwidget, _buttonUpdate2);

		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(nextAlarmTime);
		String timestr = "";
		String ampm = "";

		// Long.MAX_VALUE is treated as no next alarm: the date title is blanked, the time views
		// are hidden and the label shows the default name with the disabled text.
		if (nextAlarmTime == Long.MAX_VALUE) {
			timestr = context.getString(R.string.disabled);
			views.setTextViewText(R.id.alarm_next_title, "");
			views.setViewVisibility(R.id.nextalarmtime, View.GONE);
			views.setViewVisibility(R.id.nextalarmtime_ampm, View.GONE);
			views.setTextViewText(R.id.nextalarmlabel, context.getString(R.string.defalult_alarm_name) + "\n" + timestr);
		} else {
			timestr = Alarms.formatTimeonlytime(context, cal);
			ampm = Alarms.formatTimeonlyampm(context, cal);
			Date nextAlarmDate = cal.getTime();
			// Locale medium date plus the short weekday name, for example a medium date followed
			// by " Mon".
			String nextAlarmDateString = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault()).format(
					nextAlarmDate)
					+ new SimpleDateFormat(" E", Locale.getDefault()).format(nextAlarmDate);
			views.setTextViewText(R.id.alarm_next_title, nextAlarmDateString);
			views.setViewVisibility(R.id.nextalarmtime, View.VISIBLE);
			views.setViewVisibility(R.id.nextalarmtime_ampm, View.VISIBLE);
			views.setTextViewText(R.id.nextalarmlabel, nextAlarmName);
		}

		views.setViewVisibility(R.id.alarm_next_title, View.VISIBLE);
		views.setTextViewText(R.id.nextalarmtime_ampm, ampm);
		views.setTextViewText(R.id.nextalarmtime, timestr);

		// Updating by component name refreshes every placed instance of this widget, not just
		// particular ids.
		ComponentName thisAppWidget = new ComponentName(context, NextAlarmSkipDisableWidget.class);
		AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
		appWidgetManager.updateAppWidget(thisAppWidget, views);

	}

	private static Intent newWidgetIntent(Context context) {
		return new Intent(context.getApplicationContext(), NextAlarmSkipDisableWidget.class);
	}

}
