/*
 * Renders a home-screen widget that shows one of three things, chosen by the keywidgetdispchange
 * preference: the next alarm, a countdown to that alarm, or a quick-timer countdown. Every
 * broadcast reaches onReceive, which reads preferences, picks one of ten layouts, styles the icon
 * and text, and fills the views for the chosen mode. It then pushes the views to all instances of
 * this provider at once. In the two countdown modes it also arms a one-shot AlarmManager broadcast
 * back to this provider at the next minute or second boundary, so each update schedules the next,
 * and it starts the nested service. That service registers the two static screen receivers created
 * here, and unregisters and clears them when destroyed, after which the next onReceive creates
 * fresh ones.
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

public class NextAlarmSinglePinkIconWidget extends AppWidgetProvider {

	/**
	 * Built anew on every onReceive from the background preference; every later step changes this
	 * same object before it is pushed to the widget.
	 */
	private RemoteViews views;
	/**
	 * Shared by all instances; set to 60,000 ms in countdown mode and 1,000 ms in quick-timer mode
	 * right before it is used to align the next update.
	 */
	private static long interval=1*60*1000;
	private AlarmManager alarmManager;
	private Intent updateIntent;
	private PendingIntent updatePendingIntent;
	private PowerManager powerManager;
	private Intent serviceIntent;
    /**
     * Epoch milliseconds of the next alarm, with Long.MAX_VALUE treated everywhere as no alarm. It
     * is not loaded in mode "2", and that branch never reads it.
     */
    private long nextAlarmTime;
    /**
     * Set by onDisabled, which AppWidgetProvider.onReceive dispatches to when the last widget goes
     * away. Because super.onReceive runs first, that same pass already sees true, and every mode
     * then stops the countdown service.
     */
    private boolean disabled=false;
    private String alarmName="";
    private boolean showLabel=false;
    private ComponentName componentName;
    private AppWidgetManager appWidgetManager;

	/**
	 * Static so the nested service can register and unregister the very objects built here; they
	 * are created lazily in onReceive and reset to null by the service's onDestroy.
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
		disabled=true;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Runs first so the standard lifecycle callbacks, including onDisabled, fire before this
		// method's own work reads the disabled flag.
		super.onReceive(context, intent);

		// 保存された設定の取得
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
		showLabel=pref.getBoolean("keywidgetdisplabel", false);
		// Mode "0" shows the alarm time and "1" shows a countdown to it; any other value falls
		// through to the quick-timer branch.
		final String mode = pref.getString("keywidgetdispchange", "0");

		// 次の目覚まし時刻とラベルを取得する
		if(!mode.equals("2")) {
			// Extras are used only when both keys are present. A broadcast carrying just one of
			// them falls back to querying Alarms, whose result is read as a time followed by an
			// alarm id.
			Bundle extras = intent.getExtras();
			if(extras != null && extras.get("newalarmtime")!=null && extras.get("nextalarmname")!=null) {
				nextAlarmTime=(Long)extras.get("newalarmtime");
				alarmName=(String)extras.get("nextalarmname");
			}else{
				long nextTimerAndId[] = Alarms.getNextTime(context,false);
				nextAlarmTime=nextTimerAndId[0];
				Alarm alarm = new Alarm(context, String.valueOf(nextTimerAndId[1]));
				alarmName=alarm.label;
			}
			// An empty label, or labels switched off, becomes the placeholder name. A longer label
			// is cut to its first ten characters, e.g. a 14-character label keeps 10.
			if(alarmName.equals("") || !showLabel)alarmName=context.getString(R.string.widget_noname);
			if(alarmName.length()>10)alarmName = alarmName.substring(0,10);
		}

		// Created only while the statics are null, so repeated broadcasts reuse the objects the
		// service has already registered.
		if (screenOnReceiver == null) screenOnReceiver = new PinkWidgetSetReceiver2(this, (byte) 0);
		if (screenOffReceiver == null) screenOffReceiver = new PinkWidgetCancelReceiver2(this, (byte) 0);

		// RemoteViewsの準備
		String backgroundType = pref.getString("keywidgetbackground", "1");
		// Values 0 through 9 each select one layout. The same mapping is repeated below to pick
		// the clickable view id, so a new layout needs a case in both switches. parseInt throws on
		// a non-numeric preference.
		switch(Integer.parseInt(backgroundType)) {
		case 0:
			views = new RemoteViews(context.getPackageName(), R.layout.widgetsingle40a);
			break;
		case 1:
			views = new RemoteViews(context.getPackageName(), R.layout.widgetsingle40b);
			break;
		case 2:
			views = new RemoteViews(context.getPackageName(), R.layout.widgetsingle40c);
			break;
		case 3:
			views = new RemoteViews(context.getPackageName(), R.layout.widgetsingle40d);
			break;
		case 4:
			views = new RemoteViews(context.getPackageName(), R.layout.widgetsingle40n);
			break;
		case 5:
			views = new RemoteViews(context.getPackageName(), R.layout.widgetsingle40o);
			break;
		case 6:
			views = new RemoteViews(context.getPackageName(), R.layout.widgetsingle40p);
			break;
		case 7:
			views = new RemoteViews(context.getPackageName(), R.layout.widgetsingle40q);
			break;
		case 8:
			views = new RemoteViews(context.getPackageName(), R.layout.widgetsingle40r);
			break;
		case 9:
			views = new RemoteViews(context.getPackageName(), R.layout.widgetsingle40s);
			break;
		}

		// 配色調整
		if("1".equals(pref.getString("keywidgettextcolor", "0"))) {
			views.setTextColor(R.id.textNextAlarm, Color.BLACK);
			views.setTextColor(R.id.textNextAlarmTime, Color.BLACK);
			views.setTextColor(R.id.textAmPm, Color.BLACK);
			views.setTextColor(R.id.textNextAlarmDate, Color.BLACK);
			views.setTextColor(R.id.timer_count_textpastTimer, Color.BLACK);
		}else{
			views.setTextColor(R.id.textNextAlarm, Color.WHITE);
			views.setTextColor(R.id.textNextAlarmTime, Color.WHITE);
			views.setTextColor(R.id.textAmPm, Color.WHITE);
			views.setTextColor(R.id.textNextAlarmDate, Color.WHITE);
			views.setTextColor(R.id.timer_count_textpastTimer, Color.WHITE);
		}

		// アイコンの設定
		final String iconselect = pref.getString("keywidgeticon", "");
		// Starts from the default icon so an empty or unrecognised keywidgeticon value still shows
		// one; a matching key then replaces it.
		views.setImageViewResource(R.id.nexttimer_widget_setbt, R.drawable.conf);
		if (iconselect.equals("ACTION_LAUNCH_BLUE")) {
			views.setImageViewResource(R.id.nexttimer_widget_setbt, R.drawable.configw2bluewhite);
		}else if (iconselect.equals("ACTION_LAUNCH")) {
			views.setImageViewResource(R.id.nexttimer_widget_setbt, R.drawable.conf);
		}else if (iconselect.equals("ACTION_LAUNCH_PLANE_BLUE")) {
			views.setImageViewResource(R.id.nexttimer_widget_setbt, R.drawable.configw2bluefullcolor);
		}else if (iconselect.equals("ACTION_LAUNCH_PLANE_PINK")) {
			views.setImageViewResource(R.id.nexttimer_widget_setbt, R.drawable.configw2pinkvaccent);
		}else if (iconselect.equals("ACTION_LAUNCH_PLANE_MONO")) {
			views.setImageViewResource(R.id.nexttimer_widget_setbt, R.drawable.configw2mono);
		}else if (iconselect.equals("ACTION_LAUNCH_SIMPLE_GREEN")) {
			views.setImageViewResource(R.id.nexttimer_widget_setbt, R.drawable.configw2black);
		}else if (iconselect.equals("ACTION_LAUNCH_SIMPLE_RED")) {
			views.setImageViewResource(R.id.nexttimer_widget_setbt, R.drawable.configw2red);
		}else if (iconselect.equals("ACTION_LAUNCH_SIMPLE_NONBACK")) {
			views.setImageViewResource(R.id.nexttimer_widget_setbt, R.drawable.configw2whitevcolor);
		}

		// ラベル表示時のアイコン消去
		if(!showLabel) {
			// Icon and label take turns: the icon is visible only while labels are turned off.
			views.setViewVisibility(R.id.nexttimer_widget_setbt, View.VISIBLE);
		}else{
			views.setViewVisibility(R.id.nexttimer_widget_setbt, View.GONE);
		}

		// アイコンクリック時の動作設定
		final Context pinkwidgetcontext = context.getApplicationContext();
		final Intent configIntent = new Intent(pinkwidgetcontext, SmartAlarmActivity.class);
		if("2".equals(mode)) {
			configIntent.setAction("LAUNCH_QUICK_TIMER_PINK");
		}else{
			configIntent.setAction("ACTION_LAUNCH_PINK_NEXT");
		}
		// The action set above distinguishes the two click targets, since PendingIntent matching
		// compares actions; request code 0 is shared by both.
		final PendingIntent configPendingIntent = PendingIntent.getActivity(context, 0, configIntent, 0);
		// Attaches the click to the button id that belongs to the layout chosen by the same
		// background value.
		switch(Integer.parseInt(backgroundType)) {
		case 0:
			views.setOnClickPendingIntent(R.id.nexttimer_widget_setbt40a, configPendingIntent);
			break;
		case 1:
			views.setOnClickPendingIntent(R.id.nexttimer_widget_setbt40b, configPendingIntent);
			break;
		case 2:
			views.setOnClickPendingIntent(R.id.nexttimer_widget_setbt40c, configPendingIntent);
			break;
		case 3:
			views.setOnClickPendingIntent(R.id.nexttimer_widget_setbt40d, configPendingIntent);
			break;
		case 4:
			views.setOnClickPendingIntent(R.id.nexttimer_widget_setbt40n, configPendingIntent);
			break;
		case 5:
			views.setOnClickPendingIntent(R.id.nexttimer_widget_setbt40o, configPendingIntent);
			break;
		case 6:
			views.setOnClickPendingIntent(R.id.nexttimer_widget_setbt40p, configPendingIntent);
			break;
		case 7:
			views.setOnClickPendingIntent(R.id.nexttimer_widget_setbt40q, configPendingIntent);
			break;
		case 8:
			views.setOnClickPendingIntent(R.id.nexttimer_widget_setbt40r, configPendingIntent);
			break;
		case 9:
			views.setOnClickPendingIntent(R.id.nexttimer_widget_setbt40s, configPendingIntent);
			break;

		}

		// 次の目覚まし時刻の表示
		if("0".equals(mode)) {
			// Calendar in the default time zone, used for both the formatted time and the date
			// line.
			Calendar alarmTime = Calendar.getInstance();
			alarmTime.setTimeInMillis(nextAlarmTime);

			// No alarm: only the combined placeholder-and-nothing text stays visible, and the
			// time, AM/PM and date views are hidden.
			if(nextAlarmTime==Long.MAX_VALUE) {
				String noneText = context.getString(R.string.nothing_label);
				views.setTextViewText(R.id.textNextAlarmDate,"");
				views.setTextViewText(R.id.textNextAlarm, context.getString(R.string.widget_noname)+"\n"+noneText);
				views.setViewVisibility(R.id.textNextAlarm, View.VISIBLE);
				views.setViewVisibility(R.id.textNextAlarmTime, View.GONE);
				views.setViewVisibility(R.id.textAmPm, View.GONE);
				views.setViewVisibility(R.id.textNextAlarmDate, View.GONE);
			}else{
				String amPmString_Time = Alarms.formatTimeonlytime(context, alarmTime);
				String amPmString_AmPm = Alarms.formatTimeonlyampm(context, alarmTime);

				Date date = alarmTime.getTime();
                DateFormat dateFormat_On;
                // Date pattern per locale; the fallback "d MMM E" gives day, short month and short
                // weekday, such as "14 Mar Fri" in an English locale.
                if (Locale.JAPAN.equals(Locale.getDefault())) {
                    dateFormat_On = new SimpleDateFormat("M/d E", Locale.getDefault());
                } else if (Locale.KOREA.equals(Locale.getDefault())) {
                    dateFormat_On = new SimpleDateFormat("M. d. E", Locale.getDefault());
                } else {
                    dateFormat_On = new SimpleDateFormat("d MMM E", Locale.getDefault());
                }
				String DateString1 = dateFormat_On.format(date);

				views.setTextViewText(R.id.textNextAlarmDate, DateString1);
				views.setViewVisibility(R.id.textNextAlarmTime, View.VISIBLE);
				views.setViewVisibility(R.id.textAmPm, View.VISIBLE);
				views.setTextViewText(R.id.textNextAlarmTime, amPmString_Time);
				views.setTextViewText(R.id.textAmPm, amPmString_AmPm);
				views.setViewVisibility(R.id.textNextAlarmDate, View.VISIBLE);

				// ラベル表示設定
				if(showLabel) {
					views.setTextViewText(R.id.textNextAlarm, alarmName);
					views.setViewVisibility(R.id.textNextAlarm, View.VISIBLE);
				}else{
					views.setViewVisibility(R.id.textNextAlarm, View.GONE);
				}
			}

			// カウントダウン用フィールドは非表示に
			views.setViewVisibility(R.id.timer_count_textpastTimer, View.GONE);

			// ピンクウィジェットカウントダウンサービスが動いていれば停止させる
			serviceIntent = createServiceIntent(context);
			// Mode 0 needs no periodic refresh, so any countdown service left running by another
			// mode is stopped.
			context.stopService(serviceIntent);

			// 画面画更
			final ComponentName componentName=getWidgetComponent(context);
			final AppWidgetManager appWidgetManager=AppWidgetManager.getInstance(context);
			// Updates every instance of this provider with the same views, not only the ids named
			// in the broadcast.
			appWidgetManager.updateAppWidget(componentName, views);
		}

		// 一番近いタイマーのカウントダウン表示
		else if("1".equals(mode)) {

			String amPmString_Date="";
			String amPmString_Time="";
			// 生データチェック
			if(nextAlarmTime==Long.MAX_VALUE) {
				amPmString_Date=context.getString(R.string.nothing_label);
				amPmString_Time=context.getString(R.string.widget_noname)+"\n";
			}else{
                // Integer division on longs truncates before Math.floor sees the value, so floor
                // changes nothing. E.g. 26 h 5 m 30 s left is 93,930 s, which gives hours 26 and
                // minutes 5.
                int hoursdiffString=(int)Math.floor(((nextAlarmTime-System.currentTimeMillis())/1000)/3600);
                int minutesdiffString=(int)Math.floor((((nextAlarmTime-System.currentTimeMillis())/1000)%3600)/60);

                // 表示前処理
                if(hoursdiffString==0) {
                    // Under an hour, zero or negative minutes use the remain_time_xml_two text;
                    // e.g. 45 seconds left truncates to 0 minutes. The name line is added even
                    // with labels off, where alarmName already holds the placeholder.
                    if(minutesdiffString<=0) {//0分以下の場合
                        amPmString_Date=context.getString(R.string.remain_time_xml_two);
                    }else{
                        amPmString_Date=context.getString(R.string.remain_time_xml_six, minutesdiffString)+context.getString(R.string.remain_time_xml_three);
                    }
                    amPmString_Time=alarmName+"\n";
                }else if(hoursdiffString>=24) {
                    // From a day on, whole days go to the first line and the hours shown wrap
                    // modulo 24; the 26 h 5 m example shows 1 day, then 2 hours and 5 minutes.
                    int dayrest=(int)Math.floor(hoursdiffString/24);
                    amPmString_Date=context.getString(R.string.remain_time_xml_five, (hoursdiffString%24), minutesdiffString)+context.getString(R.string.remain_time_xml_three);
                    if(showLabel) {
                        amPmString_Time=alarmName+"\n"+dayrest+context.getString(R.string.remain_time_xml_seven);
                    }else{
                        amPmString_Time=dayrest+context.getString(R.string.remain_time_xml_seven);
                    }
                }else{
                    amPmString_Date=context.getString(R.string.remain_time_xml_five, hoursdiffString, minutesdiffString)+context.getString(R.string.remain_time_xml_four);
                    if(showLabel) {
                        amPmString_Time=alarmName+"\n";
                    }else{
                        amPmString_Time="";
                    }
                }
			}

			// Everything goes into the single textNextAlarm view; the separate time, AM/PM, timer
			// and date views are hidden.
			views.setTextViewText(R.id.textNextAlarm,amPmString_Time+amPmString_Date);
			views.setViewVisibility(R.id.textNextAlarm, View.VISIBLE);
			views.setViewVisibility(R.id.textNextAlarmTime, View.GONE);
			views.setViewVisibility(R.id.textAmPm, View.GONE);
			views.setViewVisibility(R.id.timer_count_textpastTimer, View.GONE);
			views.setViewVisibility(R.id.textNextAlarmDate, View.GONE);


			updateIntent=createUpdateIntent(context);
			updateIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
			// Both countdown branches build an identical broadcast with request code 999999. Set
			// and cancel in either mode therefore address the same pending update, and
			// FLAG_UPDATE_CURRENT keeps it to one.
			updatePendingIntent = PendingIntent.getBroadcast(context.getApplicationContext(),999999,updateIntent,PendingIntent.FLAG_UPDATE_CURRENT);
			alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

			interval=1*60*1000;

			serviceIntent = createServiceIntent(context);
			serviceIntent = createServiceIntent(context);

			powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
			// Arms the next tick only while an alarm exists, the widget is enabled and the screen
			// is on. The alarm fires once, and its broadcast re-enters onReceive, which arms the
			// following tick. With the screen off, the last branch only cancels the tick and
			// leaves the service running.
			if(nextAlarmTime!=Long.MAX_VALUE && !disabled && powerManager.isScreenOn()){
				// 次の分の区切りにアラームをセット（1分間隔に揃える）
				long atTime = System.currentTimeMillis()+1;
				// Rounds up to the next whole minute strictly after now. E.g. now = 125,000 ms
				// gives atTime 125,001, remainder 5,001 and target 180,000. The +1 sends 119,999
				// to 180,000 rather than 120,000.
				long intervalPeace = interval+atTime-(atTime%interval);
				alarmManager.set(AlarmManager.RTC_WAKEUP, intervalPeace, updatePendingIntent);

				// ピンクウィジェットカウントダウンサービスを起動
				context.startService(serviceIntent);
			}else if(nextAlarmTime==Long.MAX_VALUE || disabled){
				// サービス停止・設定アラームキャンセル
				alarmManager.cancel(updatePendingIntent);
				// No alarm, or the widget was disabled during this pass: the pending tick is
				// cancelled and the service is stopped.
				context.stopService(serviceIntent);
			}else{
				// アラーム設定のキャンセル
				alarmManager.cancel(updatePendingIntent);
			}

			// 画面画更
			componentName=getWidgetComponent(context);
			appWidgetManager=AppWidgetManager.getInstance(context);
			appWidgetManager.updateAppWidget(componentName, views);

		}else{		// クイックタイマーの場合
			String amPmString_Date="";
			// The quick timer counts as running when either enable flag is set; otherwise the
			// placeholder "--:--:--" is shown.
			if(pref.getBoolean("keyenable11", false) || pref.getBoolean("keyenable12", false)) {
                // The clock is read once. For example, 3725 s becomes "01:02:05". Hours
                // above 99 print with more than two digits.
                long remainingSeconds=getRemainingSeconds(pref);
                int xHour=(int)Math.floor(remainingSeconds/3600);
                int xMinute=(int)Math.floor((remainingSeconds%3600)/60);
                // Taking %3600 before %60 leaves the seconds unchanged, since 3600 is a multiple
                // of 60.
                int xSecond=(int)Math.floor((remainingSeconds%3600)%60);
                String sHour;
                if(xHour>9) {
                    sHour=String.valueOf(xHour);
                }else{
                    sHour="0"+xHour;
                }
                String sMinute;
                if(xMinute>9) {
                    sMinute=String.valueOf(xMinute);
                }else{
                    sMinute="0"+xMinute;
                }
                String sSecond;
                if(xSecond>9) {
                    sSecond=String.valueOf(xSecond);
                }else{
                    sSecond="0"+xSecond;
                }
                amPmString_Date=sHour+":"+sMinute+":"+sSecond;
			}else{
				amPmString_Date="--:--:--";
			}
			// This mode uses the separate timer view for the clock and textNextAlarm for a fixed
			// caption.
			views.setTextViewText(R.id.timer_count_textpastTimer,amPmString_Date);
			views.setTextViewText(R.id.textNextAlarm, context.getString(R.string.set_quick_timer));
			views.setViewVisibility(R.id.textNextAlarm, View.VISIBLE);
			views.setViewVisibility(R.id.textNextAlarmTime, View.GONE);
			views.setViewVisibility(R.id.textAmPm, View.GONE);
			views.setViewVisibility(R.id.timer_count_textpastTimer, View.VISIBLE);
			views.setViewVisibility(R.id.textNextAlarmDate, View.GONE);


			updateIntent=createUpdateIntent(context);
			updateIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
			updatePendingIntent = PendingIntent.getBroadcast(context.getApplicationContext(),999999,updateIntent,PendingIntent.FLAG_UPDATE_CURRENT);
			alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

			// One-second ticks, aligned the same way as the minute ticks: e.g. now = 5,400 ms
			// gives atTime 5,401, remainder 401 and target 6,000.
			interval=1*1000;

			serviceIntent = createServiceIntent(context);

			powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
			// Running, enabled and screen on: arm the next tick and start the service. Running and
			// enabled but screen off: cancel the tick only. Otherwise cancel the tick and stop the
			// service.
			if((pref.getBoolean("keyenable11", false) || pref.getBoolean("keyenable12", false)) && !disabled && powerManager.isScreenOn()){
				// 次の秒の区切りにアラームをセット（1秒間隔に揃える）
				long atTime = System.currentTimeMillis()+1;
				long intervalPeace = interval+atTime-(atTime%interval);
				alarmManager.set(AlarmManager.RTC_WAKEUP, intervalPeace, updatePendingIntent);

				// ピンクウィジェットカウントダウンサービスを起動
				context.startService(serviceIntent);
			}else if((pref.getBoolean("keyenable11", false) || pref.getBoolean("keyenable12", false)) && !disabled){
				// アラーム設定のキャンセル
				alarmManager.cancel(updatePendingIntent);
			}else{
				// サービス停止・設定アラームキャンセル
				alarmManager.cancel(updatePendingIntent);
				context.stopService(serviceIntent);
			}

			// 画面画更
			componentName=getWidgetComponent(context);
			appWidgetManager=AppWidgetManager.getInstance(context);
			appWidgetManager.updateAppWidget(componentName, views);


		}
	}

	/**
	 * Both preferences hold end times in epoch milliseconds and are compared against the clock,
	 * with 0 treated as unset. If only one is set, that one is used; if both are set, the earlier
	 * wins, e.g. 900,000 against 1,000,000 picks 900,000. The result is whole seconds, truncated
	 * toward zero and negative once the end has passed.
	 */
	private static long getRemainingSeconds(SharedPreferences settings) {
	    long timeSet11 = settings.getLong("keyTime11", 0);
	    long timeSet12 = settings.getLong("keyTime12", 0);

	    if(timeSet11>0 && timeSet12==0) { // timer 1
	    	return (timeSet11 - System.currentTimeMillis()) / 1000;
	    }else if(timeSet11==0 && timeSet12>0) { // timer 2
	    	return (timeSet12 - System.currentTimeMillis()) / 1000;
	    }else if(timeSet11<timeSet12) { // timer 1
	    	return (timeSet11 - System.currentTimeMillis()) / 1000;
	    }else{ // timer 2
	    	return (timeSet12 - System.currentTimeMillis()) / 1000;
	    }
	}

	/**
	 * Explicit intent to this provider; onReceive then adds ACTION_APPWIDGET_UPDATE, so the
	 * scheduled broadcast is handled as an ordinary update.
	 */
	static Intent createUpdateIntent(final Context context) {
	    return new Intent(context.getApplicationContext(), NextAlarmSinglePinkIconWidget.class);
	}

	/**
	 * Targets the nested service; the same explicit intent both starts and stops it.
	 */
	private static Intent createServiceIntent(final Context context) {
		return new Intent(context, NextAlarmPinkIconSingleWidgetService.class);
	}

	/**
	 * Names the provider class so updateAppWidget reaches every instance of it.
	 */
	private static ComponentName getWidgetComponent(final Context context) {
	    return new ComponentName(context, NextAlarmSinglePinkIconWidget.class);
	}

	/**
	 * Start-only service whose lifetime bounds the registration of the two screen receivers;
	 * onBind returns null, so it cannot be bound.
	 */
	public static class NextAlarmPinkIconSingleWidgetService extends Service {

		private boolean receiversRegistered = false;

		@Override
		public IBinder onBind(Intent intent) {
			return null;
		}
		@Override
	    public void onStart(Intent intent,int startId) {
	        // Every countdown tick calls startService, which can reach onStart on the same
	        // instance again; the flag keeps the receivers from being registered twice. onReceive
	        // fills the statics before it starts the service.
	        if (receiversRegistered) return;
	        receiversRegistered = true;
			IntentFilter screenOnFilter = new IntentFilter(Intent.ACTION_SCREEN_ON);
	        registerReceiver(NextAlarmSinglePinkIconWidget.screenOnReceiver, screenOnFilter);

	        IntentFilter screenOffFilter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
	        registerReceiver(NextAlarmSinglePinkIconWidget.screenOffReceiver, screenOffFilter);
		}
		@Override
		public void onDestroy(){
			super.onDestroy();

	        // Unregisters and clears both statics so the next onReceive builds new receivers. Any
	        // exception from unregistering, such as for a receiver never registered on this
	        // service, is ignored.
	        try {
	             if (NextAlarmSinglePinkIconWidget.screenOnReceiver != null) {
	                 unregisterReceiver(NextAlarmSinglePinkIconWidget.screenOnReceiver);
	                 NextAlarmSinglePinkIconWidget.screenOnReceiver = null;
	             }

	             if (NextAlarmSinglePinkIconWidget.screenOffReceiver != null) {
	                 unregisterReceiver(NextAlarmSinglePinkIconWidget.screenOffReceiver);
	                 NextAlarmSinglePinkIconWidget.screenOffReceiver = null;
	             }
	         } catch (Exception e) {}

		}

	}

}
