/*
 * Redraws a home-screen widget each time this provider receives any broadcast. It picks the
 * layout, text colour and icon from shared preferences, then shows one of three persisted modes:
 * the next alarm's date and time, the time left until the next alarm, or the quick-timer
 * countdown. Tapping the icon broadcasts back to this provider to advance the mode, and tapping
 * the widget body opens SmartAlarmActivity. In the two countdown modes each redraw books a
 * one-shot AlarmManager broadcast for the next minute or second boundary, which keeps the widget
 * ticking while the screen is on. Those modes also start the nested service, which registers the
 * static screen-on and screen-off receivers that onReceive creates whenever they are null.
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

public class NextAlarmPinkIconWidget extends AppWidgetProvider {
    /**
     * Explicit intent for the nested service; it is rebuilt on every broadcast before the service
     * is started or stopped.
     */
    private Intent serviceIntent;
    /**
     * Shared with NextAlarmPinkIconWidgetService, which registers these and sets them back to null
     * in onDestroy, so onReceive recreates them on the next broadcast.
     */
    static BroadcastReceiver screenOnReceiver = null;
    static BroadcastReceiver screenOffReceiver = null;
    private Intent updateIntent;
	private AlarmManager alarmManager;
	/**
	 * The pending self-update broadcast; it is recreated with the same request code each time so
	 * it can be rescheduled or cancelled.
	 */
	private PendingIntent alarmPendingIntent;
    private PowerManager powerManager;
    private ComponentName widgetComponent;
    private AppWidgetManager appWidgetManager;
    private RemoteViews views;
	/**
	 * Long.MAX_VALUE here means there is no upcoming alarm, and every display branch checks for
	 * it.
	 */
	private long nextAlarmTime;
    /**
     * Filled from intent extras or the alarm's label, and cut to at most 10 characters before
     * display.
     */
    private String nextAlarmName = "";
    /**
     * Set only by onDisabled and checked before scheduling, so once it is set no further timed
     * redraw is booked and the service is stopped.
     */
    private boolean disabled = false;

    
	@Override
	public void onEnabled(Context context) {
		super.onEnabled(context);
	}

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		super.onUpdate(context, appWidgetManager, appWidgetIds);
	}

    /**
     * 指定した IDs の AppWidget が削除された時に呼び出される
     */
	@Override
	public void onDeleted(Context context, int[] appWidgetIds) {
		super.onDeleted(context, appWidgetIds);
	}
    /**
     * 最後の AppWidget インスタンスが削除された時に呼び出される
     */
	@Override
	public void onDisabled(Context context) {
		super.onDisabled(context);
		// Marks that the last widget instance is gone so the scheduling branches below fall
		// through to cancel and stop.
		disabled = true;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		 super.onReceive(context, intent);
	
		// Every visual choice and the display mode are read from these default preferences on each
		// broadcast, so a settings change shows up on the next redraw.
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);

		// Created lazily so the service always has receivers to register, including after its
		// onDestroy has cleared them.
		if (screenOnReceiver == null) {
			screenOnReceiver = new PinkWidgetSetReceiver(this, (byte) 0);
		}
		
		if (screenOffReceiver == null) {
			screenOffReceiver = new PinkWidgetCancelReceiver(this, (byte) 0);
		}
		
		final String action = intent.getAction();
		
		// 壁紙
		String backgroundkey = pref.getString("keywidgetbackground", "1");
		// Background key values 0 to 9 each select a layout; value 4 maps to widget5, and so on,
		// shifted by one. A non-numeric value makes parseInt throw NumberFormatException. Any
		// other number leaves views unchanged.
		switch (Integer.parseInt(backgroundkey)) {
			case 0:
				views = new RemoteViews(context.getPackageName(), R.layout.nextalarm_pink_icon_widget0);
				break;
			case 1:
				views = new RemoteViews(context.getPackageName(), R.layout.nextalarm_pink_icon_widget1);
				break;
			case 2:
				views = new RemoteViews(context.getPackageName(), R.layout.nextalarm_pink_icon_widget2);
				break;
			case 3:
				views = new RemoteViews(context.getPackageName(), R.layout.nextalarm_pink_icon_widget3);
				break;
			case 4:
				views = new RemoteViews(context.getPackageName(), R.layout.nextalarm_pink_icon_widget5);
				break;
			case 5:
				views = new RemoteViews(context.getPackageName(), R.layout.nextalarm_pink_icon_widget6);
				break;
			case 6:
				views = new RemoteViews(context.getPackageName(), R.layout.nextalarm_pink_icon_widget7);
				break;
			case 7:
				views = new RemoteViews(context.getPackageName(), R.layout.nextalarm_pink_icon_widget8);
				break;
			case 8:
				views = new RemoteViews(context.getPackageName(), R.layout.nextalarm_pink_icon_widget9);
				break;
			case 9:
				views = new RemoteViews(context.getPackageName(), R.layout.nextalarm_pink_icon_widget10);
				break;
			default:
				break;
		}
		
		// テキストカラー
		String textcolorkey = pref.getString("keywidgettextcolor", "0");
		// Only "1" selects black; any other value, including the default "0", makes the four text
		// views white.
		if ("1".equals(textcolorkey)) {
			views.setTextColor(R.id.widget_89, 0xff000000);
			views.setTextColor(R.id.nextalarmwidgetTime89, 0xff000000);
			views.setTextColor(R.id.nextalarmwidget_pmam, 0xff000000);
			views.setTextColor(R.id.nextalarmwidget_next, 0xff000000);
		} else {
			views.setTextColor(R.id.widget_89, 0xffffffff);
			views.setTextColor(R.id.nextalarmwidgetTime89, 0xffffffff);
			views.setTextColor(R.id.nextalarmwidget_pmam, 0xffffffff);
			views.setTextColor(R.id.nextalarmwidget_next, 0xffffffff);
		}
		
		// アイコン			
		String iconkey  = pref.getString("keywidgeticon", "");
	       // Pink is set first as the fallback, so an empty or unrecognised icon key keeps the
	       // pink alarm icon.
	       views.setImageViewResource(R.id.widgeticon, R.drawable.alarmpink);
	       if (iconkey.equals("ACTION_LAUNCH_BLUE")) {
	    		views.setImageViewResource(R.id.widgeticon, R.drawable.alarmblue);
	       } else if (iconkey.equals("ACTION_LAUNCH")) {
	    		views.setImageViewResource(R.id.widgeticon, R.drawable.alarmpink);
		   } else if (iconkey.equals("ACTION_LAUNCH_PLANE_BLUE")) {
			   views.setImageViewResource(R.id.widgeticon, R.drawable.aeroplaneblue);
		   } else if (iconkey.equals("ACTION_LAUNCH_PLANE_PINK")) {
			   views.setImageViewResource(R.id.widgeticon, R.drawable.aeroplanepink);
		   } else if (iconkey.equals("ACTION_LAUNCH_PLANE_MONO")) {
			   views.setImageViewResource(R.id.widgeticon, R.drawable.aeroplanemono);			   
		   } else if (iconkey.equals("ACTION_LAUNCH_SIMPLE_GREEN")) {
			   views.setImageViewResource(R.id.widgeticon, R.drawable.alarmsimplegreen);
		   } else if (iconkey.equals("ACTION_LAUNCH_SIMPLE_RED")) {
			   views.setImageViewResource(R.id.widgeticon, R.drawable.alarmsimplered);
		   } else if (iconkey.equals("ACTION_LAUNCH_SIMPLE_NONBACK")) {
			   views.setImageViewResource(R.id.widgeticon, R.drawable.alarmsimplegreen_nonback);		   
		   }
		
		// ボタンのインデックス更新通知なら、インデックスを更新し、前画面を上書き
		if ("UPDATE_BUTTON_INDEX_PINK".equals(action)) {
			int buttonIndex = 0;
	    		
			SharedPreferences.Editor editor = pref.edit();
			 // If the UPDATE_BUTTON_INDEX_PINK intent is received, update the button index
			buttonIndex = pref.getInt("WIDGET_BUTTON_INDEX_PINK", 0);
			
	        // Update the button index sequence
	        if (buttonIndex == 0) {
	            buttonIndex = 1;
	        } else if (buttonIndex == 1) {
	        	buttonIndex = 2;
	        } else {
	        	buttonIndex = 0;
	        }

	        // ウィジェットのインデックスを保存
	        editor = pref.edit();
			editor.putInt("WIDGET_BUTTON_INDEX_PINK", buttonIndex);
			editor.commit();
	     }
	     
	    // 表示内容を変化（次のアラーム 変化するものはここだけ）
		int buttonIndex2 = pref.getInt("WIDGET_BUTTON_INDEX_PINK", 0);
		// Only modes 0 and 1 need alarm data. Extras carrying both a time and a name take
		// priority; otherwise Alarms.getNextTime supplies the time at index 0 and the alarm id at
		// index 1, and that id is used to look up the label. An empty name is replaced with the
		// no-alarm text, and a 14-character label would show only its first 10 characters.
		if (buttonIndex2 != 2) {
			Bundle extras2 = intent.getExtras();
			if (extras2 != null && extras2.get("newalarmtime") != null && extras2.get("nextalarmname") != null) {
				nextAlarmTime = (Long) extras2.get("newalarmtime");
            	nextAlarmName = (String) extras2.get("nextalarmname");
			} else {
				long[] nextAlarmRec = Alarms.getNextTime(context, false);
    			nextAlarmTime = nextAlarmRec[0];
    			Alarm a = new Alarm(context, String.valueOf(nextAlarmRec[1]));
    			nextAlarmName = a.label;
			}
    			if ("".equals(nextAlarmName)) {
    				nextAlarmName = context.getString(R.string.next_alarm_noalarm);
    			}
    			if (nextAlarmName.length()>10) {
    				nextAlarmName = nextAlarmName.substring(0, 10);
    			}
		}
		
		// SmartAlarmActivityを呼び出す
		Intent intent3 = null;
		intent3 = new Intent(context.getApplicationContext(), SmartAlarmActivity.class);
		// The body tap opens the timer in mode 2 and the next-alarm screen otherwise; the two
		// actions differ, so they produce distinct PendingIntents.
		if (buttonIndex2 == 2) {
			intent3.setAction("LAUNCH_QUICK_TIMER_PINK");
		} else {
			intent3.setAction("ACTION_LAUNCH_PINK_NEXT");
		}
		PendingIntent pendingIntent3 = PendingIntent.getActivity(context, 0, intent3, 0); 
		// Each background layout has its own clickable root id, so this switch must match the
		// layout switch above case for case.
		switch (Integer.parseInt(backgroundkey)) {
			case 0:
				views.setOnClickPendingIntent(R.id.nextalarmiconwidgetBLANK, pendingIntent3);
				break;
			case 1:
				views.setOnClickPendingIntent(R.id.nextalarmiconwidgetpink1, pendingIntent3);
				break;
			case 2:
				views.setOnClickPendingIntent(R.id.nextalarmiconwidgetpink2, pendingIntent3);
				break;
			case 3:
				views.setOnClickPendingIntent(R.id.nextalarmiconwidgetpink3, pendingIntent3);
				break;
			case 4:
				views.setOnClickPendingIntent(R.id.nextalarmiconwidgetpink5, pendingIntent3);
				break;
			case 5:
				views.setOnClickPendingIntent(R.id.nextalarmiconwidgetpink6, pendingIntent3);
				break;
			case 6:
				views.setOnClickPendingIntent(R.id.nextalarmiconwidgetpink7, pendingIntent3);
				break;
			case 7:
				views.setOnClickPendingIntent(R.id.nextalarmiconwidgetpink8, pendingIntent3);
				break;
			case 8:
				views.setOnClickPendingIntent(R.id.nextalarmiconwidgetpink9, pendingIntent3);
				break;
			case 9:
				views.setOnClickPendingIntent(R.id.nextalarmiconwidgetpink10, pendingIntent3);
				break;
			default:
				break;
		}
		
		// アイコンが押されたときに表示を切り替える
		Intent intent2 = null;
		// Targets this provider itself, so the tap comes back through onReceive with the action
		// that advances the mode.
		intent2 = createUpdateIntent(context);
		intent2.setAction("UPDATE_BUTTON_INDEX_PINK");
		PendingIntent pendingIntent2 = PendingIntent.getBroadcast(context.getApplicationContext(), 0, intent2, PendingIntent.FLAG_UPDATE_CURRENT);
		views.setOnClickPendingIntent(R.id.widgeticon, pendingIntent2);
		
		// 次のアラームの時刻を表示
		if (buttonIndex2 == 0) {
	     // 次のアラームをセット
			Calendar c = Calendar.getInstance();
			String nextWeekString;
			String nextampm;
			// With no alarm, the time and AM/PM views are hidden, and the main line shows the
			// no-alarm text followed by the disabled text on a second line.
			if (nextAlarmTime == Long.MAX_VALUE) {
				nextWeekString = context.getString(R.string.disabled_alarm_text);
				nextampm = "";
				views.setTextViewText(R.id.nextalarmwidget_next, "");
				views.setViewVisibility(R.id.nextalarmwidget_pmam, View.GONE); // スタイルによりPmAmは表示しない
				views.setViewVisibility(R.id.nextalarmwidgetTime89, View.GONE);
				views.setTextViewText(R.id.widget_89, context.getString(R.string.next_alarm_noalarm) + "\n" + nextWeekString);
			} else {
				c.setTimeInMillis(nextAlarmTime);
				nextWeekString = Alarms.formatTimeonlytime(context, c);		
				nextampm = Alarms.formatTimeonlyampm(context, c);	
				Date mDate = c.getTime();
				// The detail line is the locale's medium date followed by a short weekday name,
				// for example a date plus " Mon".
				String dateString = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault()).format(mDate);
				String dayweekString = new SimpleDateFormat(" E", Locale.getDefault()).format(mDate);
				String mextalarmdetail = dateString + dayweekString;
				views.setTextViewText(R.id.nextalarmwidget_next, mextalarmdetail);
				views.setViewVisibility(R.id.nextalarmwidgetTime89, View.VISIBLE);
				views.setViewVisibility(R.id.nextalarmwidget_pmam, View.VISIBLE);
				views.setTextViewText(R.id.widget_89, nextAlarmName);
			}
			views.setViewVisibility(R.id.nextalarmwidget_next, View.VISIBLE);
			views.setTextViewText(R.id.nextalarmwidgetTime89, nextWeekString);
			views.setTextViewText(R.id.nextalarmwidget_pmam, nextampm);
			
			// Mode 0 shows nothing that changes with time, so the service is stopped and no
			// self-update is scheduled.
			serviceIntent = createServiceIntent(context);
			context.stopService(serviceIntent);
			ComponentName widgetComponent = getWidgetComponent(context);
			AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
			// Updating by ComponentName pushes these views to every instance of this provider.
			appWidgetManager.updateAppWidget(widgetComponent, views);
	     } else if (buttonIndex2 == 1) {
			// 次のアラームまでの残り時間を表示
			if (nextAlarmTime == Long.MAX_VALUE) {
				String nextWeekString = context.getString(R.string.disabled_alarm_text);
				views.setViewVisibility(R.id.nextalarmwidgetTime89, View.GONE);
				views.setTextViewText(R.id.widget_89, nextAlarmName + "\n" + nextWeekString);
			} else {
				// Integer division already truncates, so floor has no effect. For example, 93 930
				// s remaining gives 93930/3600 = 26 hours and (93930%3600)/60 = 5 minutes, which
				// the hour >= 24 branch shows as 1 day and 2 h 5 m.
				int hour = (int) Math.floor(((nextAlarmTime - System.currentTimeMillis())/1000)/60/60);
				int minute = (int) Math.floor((((nextAlarmTime - System.currentTimeMillis())/1000)%3600)/60);
				// With under an hour left only minutes are shown; 0 or fewer minutes (less than
				// one minute left, or an alarm already past) shows the "soon" text.
				if (hour == 0) {
					String remainingString = context.getString(R.string.remaining_time_m_alarm3, minute) + context.getString(R.string.remaining_time_last);
					views.setViewVisibility(R.id.nextalarmwidgetTime89, View.VISIBLE);
					if (minute<=0) {
						views.setTextViewText(R.id.nextalarmwidgetTime89, context.getString(R.string.remaining_time_soon));
					} else {
						views.setTextViewText(R.id.nextalarmwidgetTime89, remainingString);
					}
					views.setTextViewText(R.id.widget_89, nextAlarmName);
				} else if (hour >= 24) {
					int day = (int) Math.floor(hour/24);
					String remainingString = day + context.getString(R.string.remaining_time_day_ja) + "\n" + context.getString(R.string.remaining_time_h_m_alarm2, hour%24, minute) + context.getString(R.string.remaining_time_last);
					views.setViewVisibility(R.id.nextalarmwidgetTime89, View.GONE);
					views.setTextViewText(R.id.widget_89, nextAlarmName + "\n" + remainingString);
				} else {
					String remainingString = context.getString(R.string.remaining_time_h_m_alarm2, hour, minute) + context.getString(R.string.remaining_time_last);
					views.setViewVisibility(R.id.nextalarmwidgetTime89, View.GONE);
					views.setTextViewText(R.id.widget_89, nextAlarmName + "\n" + remainingString);
				}
				
			}
			views.setViewVisibility(R.id.nextalarmwidget_pmam, View.GONE);
			views.setViewVisibility(R.id.nextalarmwidget_next, View.GONE);
	 		
	 		// Request code 999997 with FLAG_UPDATE_CURRENT keeps a single pending update. Setting
	 		// or cancelling it replaces or removes the one booked earlier instead of stacking
	 		// alarms.
	 		updateIntent = createUpdateIntent(context);
	 		updateIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
	 		alarmPendingIntent = PendingIntent.getBroadcast(context.getApplicationContext(),
	 				999997, updateIntent, PendingIntent.FLAG_UPDATE_CURRENT);

	 		alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
	 		// Mode 1 redraws once a minute; the static interval is overwritten before every use.
	 		updateIntervalMillis = 60 * 1000;
	 		
	 		
	 		// Start the Service - Screen ON/OFFを監視開始
	 		serviceIntent = createServiceIntent(context);
	 		
	 		serviceIntent = createServiceIntent(context);
	 		
	 		powerManager = (PowerManager)context.getSystemService(Context.POWER_SERVICE);
	 		
	 		// Schedule the next update while the screen is on
	 		if (nextAlarmTime != Long.MAX_VALUE && !disabled && powerManager.isScreenOn()) {
	 			// The +1 pushes an exact boundary to the next one. For example, now = 120 000
	 			// gives 120 001, offset 59 999, time 180 000; now = 125 000 gives offset 54 999,
	 			// also 180 000.
	 			long time = System.currentTimeMillis() + 1;

	 			// Get the time to start the next update
				long timeOffset = updateIntervalMillis - (time % updateIntervalMillis);

				// Align the start time to the next interval boundary
				time += timeOffset;

				// One-shot alarm: each resulting broadcast redraws and books the next, forming the
				// update loop. Starting the service ensures the screen receivers are registered.
				alarmManager.set(AlarmManager.RTC_WAKEUP, time, alarmPendingIntent);
				context.startService(serviceIntent);
	 		} else if (nextAlarmTime != Long.MAX_VALUE && !disabled) {
	 			// Screen is off: cancel the alarm but keep the service running
				alarmManager.cancel(alarmPendingIntent);
	 		} else {
	 			// Cancel the alarm and stop the service when there is no alarm or all widgets are removed
	 			alarmManager.cancel(alarmPendingIntent);
	            context.stopService(serviceIntent);
	 		}
	 		
	 		widgetComponent = getWidgetComponent(context);
			appWidgetManager = AppWidgetManager.getInstance(context);
			appWidgetManager.updateAppWidget(widgetComponent, views);
			
	     } else {
	    	 // Quick Startの残り時間を表示
	    	 String nowRemainTime;
	    	 // Timers 11 and 12 are tracked by enable flags; with neither running a fixed
	    	 // placeholder is shown.
	    	 if (!pref.getBoolean("keyenable11", false) && !pref.getBoolean("keyenable12", false)) {
	    		 nowRemainTime = "--:--:--";
	    	 } else {
	    		 long remainingSeconds = getRemainingSeconds(pref);
	    		 // For example, 3725 s gives h = 1, m = 125/60 = 2, s = 125%60 = 5, shown as
	    		 // "01:02:05". Hours above 99 keep all their digits.
	    		 int h = (int) Math.floor(remainingSeconds/60/60);
	    		 int m = (int) Math.floor(remainingSeconds%3600/60);
	    		 int s = (int) Math.floor(remainingSeconds%3600%60);
	    		 
	    		 // Each part gets a leading zero when it is below 10, keeping two-digit fields.
	    		 String H = "0";
	    		 if (h > 9) {
	    			 H = String.valueOf(h);
	    		 } else {
	    			 H = H + h;
	    		 }
	    		 String M = "0";
	    		 if (m > 9) {
	    			 M = String.valueOf(m);
	    		 } else {
	    			 M = M + m;
	    		 }
	    		 String S = "0";
	    		 if (s > 9) {
	    			 S = String.valueOf(s);
	    		 } else {
	    			 S = S + s;
	    		 }
	    		 
	    		 
	    		 nowRemainTime = H + ":" + M + ":" + S;
	    	 }
	    	 
	    	 views.setViewVisibility(R.id.nextalarmwidget_next, View.GONE);
	    	 views.setTextViewText(R.id.widget_89, context.getString(R.string.timer_remaining_time_pink));
	    	 views.setViewVisibility(R.id.nextalarmwidgetTime89, View.VISIBLE);
	    	 views.setTextViewText(R.id.nextalarmwidgetTime89, nowRemainTime);
 			views.setViewVisibility(R.id.nextalarmwidget_pmam, View.GONE); // スタイルによりPmAmは表示しない		
	    	 
	    	 updateIntent = createUpdateIntent(context);
		 		updateIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
		 		alarmPendingIntent = PendingIntent.getBroadcast(context.getApplicationContext(),
		 				999997, updateIntent, PendingIntent.FLAG_UPDATE_CURRENT);

		 		alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
		 		// The countdown shows seconds, so mode 2 redraws every second using the same
		 		// boundary alignment.
		 		updateIntervalMillis = 1000;
		 		
		 		
		 		// Start the Service - Screen ON/OFFを監視開始
		 		serviceIntent = createServiceIntent(context);
		 		
		 		powerManager = (PowerManager)context.getSystemService(Context.POWER_SERVICE);
		 		
		 		// Schedule the next update while a timer is running and the screen is on
		 		if ((pref.getBoolean("keyenable11", false) || pref.getBoolean("keyenable12", false)) && !disabled && powerManager.isScreenOn()) {
		 			long time = System.currentTimeMillis() + 1;

		 			// Get the time to start the next update
					long timeOffset = updateIntervalMillis - (time % updateIntervalMillis);

					// Align the start time to the next interval boundary
					time += timeOffset;

					alarmManager.set(AlarmManager.RTC_WAKEUP, time, alarmPendingIntent);
					context.startService(serviceIntent);
		 		} else if ((pref.getBoolean("keyenable11", false) || pref.getBoolean("keyenable12", false)) && !disabled) {
		 			alarmManager.cancel(alarmPendingIntent);
		 		} else {
		 			// Cancel the alarm and stop the service when no timer is running or all widgets are removed
		 			alarmManager.cancel(alarmPendingIntent);
		            context.stopService(serviceIntent);
		 		}
	 		
	    	 
	    	 widgetComponent = getWidgetComponent(context);
				appWidgetManager = AppWidgetManager.getInstance(context);
				appWidgetManager.updateAppWidget(widgetComponent, views);
	     }
		
	}
	
	/**
	 * Returns the seconds remaining until the earlier of the two quick timers fires.
	 */
	private static long getRemainingSeconds(final SharedPreferences sharedPref) {
	    // A value of 0 means that timer holds no end time. If exactly one is set, that one is
	    // used; otherwise the smaller value wins. The result is whole seconds from now and is
	    // negative once that time has passed.
	    long time11 = sharedPref.getLong("keyTime11", 0);
	    long time12 = sharedPref.getLong("keyTime12", 0);
	    long nextAlarmSeconds;

	    if (time11 > 0 && time12 == 0) {
	      nextAlarmSeconds = (time11 - System.currentTimeMillis()) / 1000;
	    } else if (time11 == 0 && time12 > 0) {
	      nextAlarmSeconds = (time12 - System.currentTimeMillis()) / 1000;
	    } else if(time11 < time12){
	      nextAlarmSeconds = (time11 - System.currentTimeMillis()) / 1000;
	    }else{
	      nextAlarmSeconds = (time12 - System.currentTimeMillis()) / 1000;
	    }

	    return nextAlarmSeconds;
	  }

	
	/**
	 * Explicit intent to this provider on the application context, used both for the icon tap and
	 * for the timed update broadcasts.
	 */
	static Intent createUpdateIntent(Context context) {
        return new Intent(context.getApplicationContext(), NextAlarmPinkIconWidget.class);
    }

	private static Intent createServiceIntent(Context context) {
        return new Intent(context, NextAlarmPinkIconWidgetService.class);
    }

    /**
     * Names the provider rather than single widget ids, so updates reach all of its instances at
     * once.
     */
    private static ComponentName getWidgetComponent(Context context) {
        return new ComponentName(context, NextAlarmPinkIconWidget.class);
    }
    
    /**
     * Default of one minute; mode 1 resets it to 60 000 ms and mode 2 to 1000 ms before
     * scheduling.
     */
    private static long updateIntervalMillis = 1 * 60 * 1000;

    /**
     * Exists only to hold the screen-on and screen-off receivers registered while the widget is
     * ticking; it offers no binding, so onBind returns null.
     */
    public static class NextAlarmPinkIconWidgetService extends Service {
        private boolean receiversRegistered = false;

        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }

        @Override
        public void onStart(Intent intent, int i) {
            // startService is called on every timed redraw, so this flag stops the same receivers
            // from being registered again within one service instance.
            if (receiversRegistered)
                return;

            // Registers the static receivers created by the provider's onReceive, one filter for
            // screen on and one for screen off.
            registerReceiver(NextAlarmPinkIconWidget.screenOnReceiver, new IntentFilter("android.intent.action.SCREEN_ON"));
            registerReceiver(NextAlarmPinkIconWidget.screenOffReceiver, new IntentFilter("android.intent.action.SCREEN_OFF"));
            receiversRegistered = true;
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            // Unregisters both receivers and clears the statics so the provider builds fresh ones.
            // Any exception, such as unregistering a receiver that is not registered, is swallowed
            // so destruction still completes.
            try {
                if (NextAlarmPinkIconWidget.screenOnReceiver != null) {
                    unregisterReceiver(NextAlarmPinkIconWidget.screenOnReceiver);
                    NextAlarmPinkIconWidget.screenOnReceiver = null;
                }
                if (NextAlarmPinkIconWidget.screenOffReceiver != null) {
                    unregisterReceiver(NextAlarmPinkIconWidget.screenOffReceiver);
                    NextAlarmPinkIconWidget.screenOffReceiver = null;
                }
            } catch (Exception e) {
            }
        }
    }
}
