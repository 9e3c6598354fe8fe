/*
 * Draws a home-screen widget in one of three modes: the next alarm's date and time, a countdown to
 * that alarm, or the time left on a timer read from preferences. Each broadcast to onReceive
 * rebuilds the RemoteViews from the background, text colour and icon preferences, then pushes them
 * to every instance of this provider. Tapping the icon sends UPDATE_BUTTON_INDEX_BLUE back here,
 * which advances the stored mode before the redraw. The countdown and timer modes schedule their
 * next redraw through AlarmManager and start the nested service while the screen is on. That
 * service registers the two static screen receivers and unregisters them when it is destroyed.
 */
package com.smart.AlarmFree;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.IBinder;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.RemoteViews;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class NextAlarmBlueIconWidget extends AppWidgetProvider {

	private RemoteViews widgetViews;
	private Intent updateIntent;
	private Intent serviceIntent;
	private PendingIntent updatePendingIntent;
	private AlarmManager alarmManager;
	private ComponentName widgetComponent;
	private PowerManager powerManager;
	private boolean widgetDisabled = false;
	private AppWidgetManager appWidgetManager;

	/**
	 * Filled on each onReceive unless the mode is 2; the time is in epoch milliseconds, and
	 * Long.MAX_VALUE means there is no upcoming alarm.
	 */
	private String nextAlarmName = "";
	private long nextAlarmTime;

	/**
	 * Static, so it is shared by all instances: 60000 in countdown mode and 1000 in timer mode,
	 * and used by the formula that aligns the next scheduled redraw.
	 */
	private static long refreshIntervalMillis = 60 * 1000;
	/**
	 * Static so the nested service can register the same receiver objects that onReceive creates;
	 * the service's onDestroy sets both back to null, so the next onReceive builds fresh ones.
	 */
	static BroadcastReceiver screenOnReceiver = null;
	static BroadcastReceiver screenOffReceiver = null;

	@Override
	public void onEnabled(Context context) {
		super.onEnabled(context);
	}

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {
		super.onUpdate(context, appWidgetManager, appWidgetIds);
	}

	@Override
	public void onDeleted(Context context, int[] appWidgetIds) {
		super.onDeleted(context, appWidgetIds);
	}

	@Override
	public void onDisabled(Context context) {
		super.onDisabled(context);
		widgetDisabled = true;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		super.onReceive(context, intent);

		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);

		// Created before the service can be started later in this call, so
		// NextAlarmBlueIconWidgetService.onStart never finds these fields null when it registers
		// them.
		if (screenOnReceiver == null)
			screenOnReceiver = new BlueWidgetSetReceiver(this, (byte) 0);

		if (screenOffReceiver == null)
			screenOffReceiver = new BlueWidgetCancelReceiver(this, (byte) 0);

		String action = intent.getAction();
		// The background preference is stored as a string and parsed to an int; values 0 to 9 each
		// pick a layout, and the matching preview_background id is chosen again further down as
		// the tap target.
		String str = sp.getString("keywidgetbackground", "1");
		switch (Integer.parseInt(str)) {
		case 0:
			widgetViews = new RemoteViews(context.getPackageName(), R.layout.app_widget_layout_blue_0);
			break;
		case 1:
			widgetViews = new RemoteViews(context.getPackageName(), R.layout.app_widget_layout_blue_1);
			break;
		case 2:
			widgetViews = new RemoteViews(context.getPackageName(), R.layout.app_widget_layout_blue_2);
			break;
		case 3:
			widgetViews = new RemoteViews(context.getPackageName(), R.layout.app_widget_layout_blue_3);
			break;
		case 4:
			widgetViews = new RemoteViews(context.getPackageName(), R.layout.app_widget_layout_blue_4);
			break;
		case 5:
			widgetViews = new RemoteViews(context.getPackageName(), R.layout.app_widget_layout_blue_5);
			break;
		case 6:
			widgetViews = new RemoteViews(context.getPackageName(), R.layout.app_widget_layout_blue_6);
			break;
		case 7:
			widgetViews = new RemoteViews(context.getPackageName(), R.layout.app_widget_layout_blue_7);
			break;
		case 8:
			widgetViews = new RemoteViews(context.getPackageName(), R.layout.app_widget_layout_blue_8);
			break;
		case 9:
			widgetViews = new RemoteViews(context.getPackageName(), R.layout.app_widget_layout_blue_9);
			break;
		default:
			break;
		}

		String textcolorvalue = sp.getString("keywidgettextcolor", "0");

		// Only the value "1" gives black text; the default "0" and any other value give white.
		if ("1".equals(textcolorvalue)) {
			widgetViews.setTextColor(R.id.alarm_days, Color.BLACK);
			widgetViews.setTextColor(R.id.time, Color.BLACK);
			widgetViews.setTextColor(R.id.am_pm, Color.BLACK);
			widgetViews.setTextColor(R.id.alarm_time, Color.BLACK);
		} else {
			widgetViews.setTextColor(R.id.alarm_days, Color.WHITE);
			widgetViews.setTextColor(R.id.time, Color.WHITE);
			widgetViews.setTextColor(R.id.am_pm, Color.WHITE);
			widgetViews.setTextColor(R.id.alarm_time, Color.WHITE);
		}

		String selectedicon = sp.getString("keywidgeticon", "");

		// The blue stop icon is set first, so an empty or unrecognised icon preference still
		// leaves a drawable on the button.
		widgetViews.setImageViewResource(R.id.buttoninit, R.drawable.trans_stop_blue);
		if (selectedicon.equals("ACTION_LAUNCH_BLUE"))
			widgetViews.setImageViewResource(R.id.buttoninit, R.drawable.trans_stop_blue);

		else if (selectedicon.equals("ACTION_LAUNCH"))
			widgetViews.setImageViewResource(R.id.buttoninit, R.drawable.trans_stop);

		else if (selectedicon.equals("ACTION_LAUNCH_PLANE_BLUE"))
			widgetViews.setImageViewResource(R.id.buttoninit, R.drawable.trans_stop_plane_blue);

		else if (selectedicon.equals("ACTION_LAUNCH_PLANE_PINK"))
			widgetViews.setImageViewResource(R.id.buttoninit, R.drawable.trans_stop_plane_pink);

		else if (selectedicon.equals("ACTION_LAUNCH_PLANE_MONO"))
			widgetViews.setImageViewResource(R.id.buttoninit, R.drawable.trans_stop_plane_mono);

		else if (selectedicon.equals("ACTION_LAUNCH_SIMPLE_GREEN"))
			widgetViews.setImageViewResource(R.id.buttoninit, R.drawable.trans_stop_simple_green);

		else if (selectedicon.equals("ACTION_LAUNCH_SIMPLE_RED"))
			widgetViews.setImageViewResource(R.id.buttoninit, R.drawable.trans_stop_simple_red);

		else if (selectedicon.equals("ACTION_LAUNCH_SIMPLE_NONBACK"))
			widgetViews.setImageViewResource(R.id.buttoninit, R.drawable.trans_stop_simple_nonbackground);

		// The mode cycles 0 to 1 to 2 and back to 0, so three taps return to the alarm view; any
		// stored value other than 0 or 1 also resets to 0.
		if ("UPDATE_BUTTON_INDEX_BLUE".equals(action)) {
			// Cycle the button index.
			SharedPreferences.Editor editor = sp.edit();
			int index = sp.getInt("WIDGET_BUTTON_INDEX_BLUE", 0);
			int newIndex;
			if (index == 0) {
				newIndex = 1;
			} else if (index == 1) {
				newIndex = 2;
			} else {
				newIndex = 0;
			}
			editor.putInt("WIDGET_BUTTON_INDEX_BLUE", newIndex);
			// commit() writes synchronously, so the read just below already sees the new index and
			// this same call redraws in the new mode.
			editor.commit();
		}

		int buttonIndex = sp.getInt("WIDGET_BUTTON_INDEX_BLUE", 0);

		// Update alarm name if the button index isn't stopwatch.
		if (buttonIndex != 2) {

			Bundle bundle = intent.getExtras();

			// Extras are used only when both the time and the name are present; otherwise the next
			// alarm is looked up again through Alarms.
			if (bundle != null && bundle.get("newalarmtime") != null && bundle.get("nextalarmname") != null) {
				nextAlarmTime = (Long) bundle.get("newalarmtime");
				nextAlarmName = (String) bundle.get("nextalarmname");
			} else {

				// Element 0 is the alarm time in milliseconds, and element 1 is turned into a
				// string and passed to the Alarm constructor to load that alarm's label.
				long[] alarmExtract = Alarms.getNextTime(context, false);
				nextAlarmTime = alarmExtract[0];

				Alarm alarmObj = new Alarm(context, String.valueOf(alarmExtract[1]));
				nextAlarmName = alarmObj.label;
			}

			if (nextAlarmName.equals(""))
				nextAlarmName = context.getString(R.string.no_label);

			// Long labels are cut to their first 10 characters, e.g. "Morning workout" becomes
			// "Morning wo", so the label fits the widget text view.
			if (nextAlarmName.length() > 10)
				nextAlarmName = nextAlarmName.substring(0, 10);

		}

		Intent intent1 = new Intent(context.getApplicationContext(), SmartAlarmActivity.class);

		// In timer mode a tap on the background opens the activity with the quick-timer action; in
		// both alarm modes it uses the next-alarm action.
		if (buttonIndex == 2) {
			intent1.setAction("LAUNCH_QUICK_TIMER_BLUE");
		} else
			intent1.setAction("ACTION_LAUNCH_BLUE_NEXT");

		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent1, 0);

		// Uses the same preference value as the layout switch above, so the click handler lands on
		// the background view that actually exists in the inflated layout.
		switch (Integer.parseInt(str)) {
		case 0:
			widgetViews.setOnClickPendingIntent(R.id.preview_background_0, pendingIntent);
			break;
		case 1:
			widgetViews.setOnClickPendingIntent(R.id.preview_background_1, pendingIntent);
			break;
		case 2:
			widgetViews.setOnClickPendingIntent(R.id.preview_background_2, pendingIntent);
			break;
		case 3:
			widgetViews.setOnClickPendingIntent(R.id.preview_background_3, pendingIntent);
			break;
		case 4:
			widgetViews.setOnClickPendingIntent(R.id.preview_background_4, pendingIntent);
			break;
		case 5:
			widgetViews.setOnClickPendingIntent(R.id.preview_background_5, pendingIntent);
			break;
		case 6:
			widgetViews.setOnClickPendingIntent(R.id.preview_background_6, pendingIntent);
			break;
		case 7:
			widgetViews.setOnClickPendingIntent(R.id.preview_background_7, pendingIntent);
			break;
		case 8:
			widgetViews.setOnClickPendingIntent(R.id.preview_background_8, pendingIntent);
			break;
		case 9:
			widgetViews.setOnClickPendingIntent(R.id.preview_background_9, pendingIntent);
			break;
		default:
			break;
		}

		// The button intent is aimed at this provider but carries its own action, so its
		// PendingIntent stays distinct from the refresh intent, which uses
		// ACTION_APPWIDGET_UPDATE.
		Intent buttonIntent = NextAlarmBlueIconWidget.buildUpdateIntent(context);
		buttonIntent.setAction("UPDATE_BUTTON_INDEX_BLUE");

		// Clicking the icon cycles the display mode.
		PendingIntent pendingUpdate = PendingIntent.getBroadcast(context.getApplicationContext(), 0, buttonIntent, PendingIntent.FLAG_UPDATE_CURRENT);

		// The tap on the icon comes back to onReceive as a broadcast rather than opening an
		// activity.
		widgetViews.setOnClickPendingIntent(R.id.buttoninit, pendingUpdate);

		Calendar cal;

		// Handles alarm display
		if (buttonIndex == 0) {
			cal = Calendar.getInstance();
			cal.setTimeInMillis(nextAlarmTime);
			String alarmTimeStrDay;
			String alarmTimeStr;
			String amPmStr;

			// With no alarm, the time and AM/PM views are hidden, and the default label plus the
			// no-alarms text appear in alarm_time.
			if (nextAlarmTime == Long.MAX_VALUE) {
				alarmTimeStrDay = context.getString(R.string.br_no_alarms);
				alarmTimeStr = alarmTimeStrDay;
				amPmStr = "";
				widgetViews.setTextViewText(R.id.alarm_days, "");
				widgetViews.setViewVisibility(R.id.time, View.GONE);
				widgetViews.setViewVisibility(R.id.am_pm, View.GONE);
				widgetViews.setTextViewText(R.id.alarm_time, context.getString(R.string.no_label) + "\n" + alarmTimeStrDay);
			} else {
				alarmTimeStrDay = Alarms.formatTimeonlytime(context, cal);
				alarmTimeStr = alarmTimeStrDay;
				amPmStr = Alarms.formatTimeonlyampm(context, cal);

				Date tomorrow = cal.getTime();
				// The date text is the locale's medium date followed by the short weekday name;
				// the leading space in the " E" pattern separates the two.
				String nextAlarmdate = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault()).format(tomorrow);
				SimpleDateFormat dateFormat = new SimpleDateFormat(" E", Locale.getDefault());
				String nextAlarmday = dateFormat.format(tomorrow);

				widgetViews.setTextViewText(R.id.alarm_days, nextAlarmdate + nextAlarmday);
				widgetViews.setViewVisibility(R.id.time, View.VISIBLE);
				widgetViews.setViewVisibility(R.id.am_pm, View.VISIBLE);
				widgetViews.setTextViewText(R.id.alarm_time, nextAlarmName);
			}

			widgetViews.setViewVisibility(R.id.alarm_days, View.VISIBLE);
			widgetViews.setTextViewText(R.id.time, alarmTimeStr);
			widgetViews.setTextViewText(R.id.am_pm, amPmStr);

			// Stop the service because we don't need it anymore
			serviceIntent = createServiceIntent(context);
			context.stopService(serviceIntent);

			// Push the views to the widget
			ComponentName widget = getWidgetComponent(context);
			AppWidgetManager manager = AppWidgetManager.getInstance(context);
			// Updating by ComponentName replaces the views of every placed instance of this widget
			// at once.
			manager.updateAppWidget(widget, widgetViews);
		}

		// Handles countdown time display
		else if (buttonIndex == 1) {
			String alarmCountdownStr;

			if (nextAlarmTime == Long.MAX_VALUE) {
				String timeStr = context.getString(R.string.br_no_alarms);
				widgetViews.setViewVisibility(R.id.time, View.GONE);
				widgetViews.setTextViewText(R.id.alarm_time, nextAlarmName + "\n" + timeStr);
			} else {

				// Truncate the integer and assign it to hours
				int hours = (int) Math.floor((nextAlarmTime - System.currentTimeMillis()) / 1000L / 3600L);

				// Truncate the integer and assign it to minutes
				int minutes = (int) Math.floor((nextAlarmTime - System.currentTimeMillis()) / 1000L % 3600L / 60L);

				// The difference is split with long division, so floor adds nothing. For
				// 90,061,000 ms ahead: 90,061 s gives hours 25 and minutes (90,061 % 3600) / 60 =
				// 1, which takes the days branch as 1 day, 1 h, 1 min.
				if (hours == 0) {
					alarmCountdownStr = context.getString(R.string.m_countdown, minutes) + context.getString(R.string.for_time_countdown_2);
					widgetViews.setViewVisibility(R.id.time, View.VISIBLE);

					// Minutes is zero or negative when less than a minute remains or the alarm
					// time has already passed, so a fixed string is shown instead of a zero count.
					if (minutes <= 0)
						widgetViews.setTextViewText(R.id.time, context.getString(R.string.for_time_countdown_2_1));

					else
						widgetViews.setTextViewText(R.id.time, alarmCountdownStr);

					widgetViews.setTextViewText(R.id.alarm_time, nextAlarmName);

				} else if (hours >= 24) {
					// Whole days are hours / 24 rounded down, and the remainder hours % 24 goes
					// into the hour-minute string, e.g. 49 hours shows 2 days and 1 hour.
					double y = (double) hours / 24.0;
					int days = (int) Math.floor(y);
					alarmCountdownStr = days + context.getString(R.string.d) + "\n" + context.getString(R.string.h_m_countdown, hours % 24, minutes) + context.getString(R.string.for_time_countdown_2);
					widgetViews.setViewVisibility(R.id.time, View.GONE);
					widgetViews.setTextViewText(R.id.alarm_time, nextAlarmName + "\n" + alarmCountdownStr);

				} else {
					alarmCountdownStr = context.getString(R.string.h_m_countdown, hours, minutes) + context.getString(R.string.for_time_countdown_2);
					widgetViews.setViewVisibility(R.id.time, View.GONE);
					widgetViews.setTextViewText(R.id.alarm_time, nextAlarmName + "\n" + alarmCountdownStr);
				}
			}

			widgetViews.setViewVisibility(R.id.alarm_days, View.GONE);
			widgetViews.setViewVisibility(R.id.am_pm, View.GONE);

			// Recreate updateIntent and alarmManager
			updateIntent = NextAlarmBlueIconWidget.buildUpdateIntent(context);
			updateIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
			// Request code 999996 is the same in the timer branch, and with FLAG_UPDATE_CURRENT
			// both modes refer to one scheduled PendingIntent, so either mode's cancel stops the
			// other's refresh.
			updatePendingIntent = PendingIntent.getBroadcast(context.getApplicationContext(), 999996, updateIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
			// Update every minute. This is the delay between onReceive calls.
			refreshIntervalMillis = 60 * 1000;

			// Recreate the service intent
			serviceIntent = createServiceIntent(context);

			serviceIntent = createServiceIntent(context);
			powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);

			// If the screen is off, stop refreshing. Else, refresh.
			if (nextAlarmTime != Long.MAX_VALUE && !widgetDisabled && powerManager.isScreenOn()) {

				long currentTimeMillis = System.currentTimeMillis();
				currentTimeMillis += 1;

				// Adding 1 ms first means a call that lands exactly on a minute schedules the next
				// one instead of now: 120,000 becomes 120,001, and 120,001 + 60,000 − 1 gives
				// 180,000.
				long nextUpdateTimeMillis = currentTimeMillis + refreshIntervalMillis - (currentTimeMillis % refreshIntervalMillis);
				// Updates exactly on the minute.
				alarmManager.set(AlarmManager.RTC, nextUpdateTimeMillis, updatePendingIntent);
				context.startService(serviceIntent);

			} else if (nextAlarmTime != Long.MAX_VALUE && !widgetDisabled) {
				// With the screen off but an alarm pending, the per-minute redraw stops, while the
				// service and the screen receivers it registered stay in place.
				alarmManager.cancel(updatePendingIntent);
			} else {
				// No alarm pending or widget disabled: stop refreshing.
				alarmManager.cancel(updatePendingIntent);
				context.stopService(serviceIntent);
			}

			// Push the views to the widget
			widgetComponent = getWidgetComponent(context);
			appWidgetManager = AppWidgetManager.getInstance(context);
			// The views are pushed in every case, including when the refresh has just been
			// cancelled.
			appWidgetManager.updateAppWidget(widgetComponent, widgetViews);

		}

		// Handle stopwatch display
		else {
			String timeString;
			if (sp.getBoolean("keyenable11", false) || sp.getBoolean("keyenable12", false)) {

				// Each of the three calls reads the current time again, so the parts come from
				// separate readings only milliseconds apart.
				int hours = (int) Math.floor(getSecondsRemaining(sp) / 3600);
				// Truncate the integer and assign it to minutes
				int minutes = (int) Math.floor(getSecondsRemaining(sp) % 3600 / 60);
				// Truncate the integer and assign seconds remaining
				int seconds = (int) Math.floor((getSecondsRemaining(sp) % 3600) % 60);

				// Each part is zero-padded to two digits, e.g. 5 becomes "05" and 12 stays "12";
				// hours of 100 or more keep all their digits.
				String hoursString = hours > 9 ? String.valueOf(hours) : "0" + hours;
				String minutesString = minutes > 9 ? String.valueOf(minutes) : "0" + minutes;
				String secondsString = seconds > 9 ? String.valueOf(seconds) : "0" + seconds;

				timeString = hoursString + ":" + minutesString + ":" + secondsString;

			} else {
				// With neither preference flag enabled, placeholder dashes are shown and no
				// per-second refresh is scheduled below.
				timeString = "--:--:--";
			}
			widgetViews.setViewVisibility(R.id.alarm_days, View.GONE);
			widgetViews.setTextViewText(R.id.alarm_time, context.getString(R.string.stopwatch));
			widgetViews.setViewVisibility(R.id.time, View.VISIBLE);

			widgetViews.setTextViewText(R.id.time, timeString);
			widgetViews.setViewVisibility(R.id.am_pm, View.GONE);

			// Recreate updateIntent and alarmManager
			updateIntent = NextAlarmBlueIconWidget.buildUpdateIntent(context);
			updateIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
			updatePendingIntent = PendingIntent.getBroadcast(context.getApplicationContext(), 999996, updateIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
			// Update every second. This is the delay between onReceive calls.
			refreshIntervalMillis = 1000;

			// Recreate the service intent
			serviceIntent = createServiceIntent(context);

			powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);

			// The per-second redraw runs only while a timer flag is on, the widget is not disabled
			// and the screen is on; the service is started on every such tick.
			if ((sp.getBoolean("keyenable11", false) || sp.getBoolean("keyenable12", false)) && !widgetDisabled && powerManager.isScreenOn()) {
				long currentTimeMillis = System.currentTimeMillis();
				currentTimeMillis += 1;
				// The same alignment with a 1000 ms interval: 4,500 becomes 4,501 and then 4,501 +
				// 1,000 − 501 gives 5,000, the next whole second.
				long nextUpdateTimeMillis = currentTimeMillis + refreshIntervalMillis - (currentTimeMillis % refreshIntervalMillis);
				// Updates exactly on the second.
				alarmManager.set(AlarmManager.RTC, nextUpdateTimeMillis, updatePendingIntent);
				context.startService(serviceIntent);
			} else if ((sp.getBoolean("keyenable11", false) || sp.getBoolean("keyenable12", false)) && !widgetDisabled) {
				// As in countdown mode, a screen-off state cancels only the scheduled redraw and
				// leaves the service running.
				alarmManager.cancel(updatePendingIntent);
			} else {
				// No timer running or widget disabled: stop refreshing.
				alarmManager.cancel(updatePendingIntent);
				context.stopService(serviceIntent);
			}

			// Push the views to the widget
			widgetComponent = getWidgetComponent(context);
			appWidgetManager = AppWidgetManager.getInstance(context);
			appWidgetManager.updateAppWidget(widgetComponent, widgetViews);
		}
	}

	/**
	 * Returns whole seconds until the earlier of the two stored end times, where 0 means that slot
	 * is unset; the result is negative once the chosen time has passed.
	 */
	private static long getSecondsRemaining(SharedPreferences sp) {

		long time11 = sp.getLong("keyTime11", 0);
		long time12 = sp.getLong("keyTime12", 0);

		// One nonzero slot is used on its own, e.g. time11 = 0 and time12 > 0 picks time12; with
		// both set, the smaller wins; with both 0, the last branch gives (0 − now) / 1000.
		return ((time11 > 0 && time12 == 0) ? (time11 - System.currentTimeMillis()) / 1000 : ((time11 == 0 && time12 > 0) ? (time12 - System.currentTimeMillis()) / 1000 : ((time11 < time12) ? (time11 - System.currentTimeMillis()) / 1000 : (time12 - System.currentTimeMillis()) / 1000)));

	}

	/**
	 * Uses the application context so the explicit component, and the PendingIntents built from
	 * it, do not depend on the caller's context.
	 */
	static Intent buildUpdateIntent(Context context) {
		Intent intent = new Intent(context.getApplicationContext(), NextAlarmBlueIconWidget.class);
		return intent;
	}

	private static Intent createServiceIntent(Context context) {
		Intent intent = new Intent(context, NextAlarmBlueIconWidgetService.class);
		return intent;
	}

	/**
	 * Names this provider class, so updateAppWidget reaches all of its instances rather than a
	 * single widget id.
	 */
	private static ComponentName getWidgetComponent(Context context) {
		ComponentName widgetComponent = new ComponentName(context, NextAlarmBlueIconWidget.class);
		return widgetComponent;
	}

	/**
	 * Starting the service only registers the screen receivers; it does no drawing and returns no
	 * binder, so it is used only through startService and stopService.
	 */
	public static class NextAlarmBlueIconWidgetService extends Service {
		/**
		 * Per service instance, so repeated startService calls from each timed redraw register the
		 * receivers once; a new instance after stopService registers them again.
		 */
		private boolean receiversRegistered = false;

		@Override
		public IBinder onBind(Intent intent) {
			return null;
		}

		@Override
		public void onDestroy() {
			super.onDestroy();
			try {
				// The null checks and the clearing of the fields let a later onReceive recreate
				// the receivers; any exception thrown while unregistering is caught so onDestroy
				// still completes.
				if (NextAlarmBlueIconWidget.screenOnReceiver != null) {
					unregisterReceiver(NextAlarmBlueIconWidget.screenOnReceiver);
					NextAlarmBlueIconWidget.screenOnReceiver = null;
				}
				if (NextAlarmBlueIconWidget.screenOffReceiver != null) {
					unregisterReceiver(NextAlarmBlueIconWidget.screenOffReceiver);
					NextAlarmBlueIconWidget.screenOffReceiver = null;
				}
			} catch (Exception e) {
			}
		}

		@Override
		public void onStart(Intent intent, int startId) {
			if (receiversRegistered)
				return;

			IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
			// Registers the objects that onReceive stored in the static fields, which is why
			// onReceive must have run before the service starts.
			registerReceiver(NextAlarmBlueIconWidget.screenOnReceiver, filter);

			IntentFilter filte = new IntentFilter(Intent.ACTION_SCREEN_OFF);
			registerReceiver(NextAlarmBlueIconWidget.screenOffReceiver, filte);
			receiversRegistered = true;
		}

	}
}
