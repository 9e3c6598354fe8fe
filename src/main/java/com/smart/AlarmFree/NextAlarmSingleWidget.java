/*
 * Redraws a home-screen widget on every broadcast it receives, in one of three modes chosen by a
 * preference: the next alarm's time and date, the time left until that alarm, or a countdown
 * worked out from two stored end times. onReceive reads the preferences, picks a layout, text
 * colour, icon and tap action, fills the views and pushes them to every widget of this provider.
 * In the two counting modes it sets a one-shot RTC_WAKEUP broadcast back to this provider at the
 * next whole minute or second and starts the nested service, which registers the static screen-on
 * and screen-off receivers. The alarm-time mode stops that service, and its onDestroy unregisters
 * and clears both receivers, which onReceive creates again on its next run.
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

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class NextAlarmSingleWidget extends AppWidgetProvider {

    /**
     * Set only in onDisabled; the counting modes check it to cancel the tick and stop the service
     * instead of scheduling again.
     */
    private boolean disabled = false;
    /**
     * Epoch milliseconds of the next alarm; Long.MAX_VALUE is treated as "no alarm set". Only
     * refreshed when the display mode is not "2".
     */
    private long nextAlarmTime;
    /**
     * Label shown for the next alarm, cut to at most 10 characters, or the generic "next alarm"
     * text when the label is empty or labels are turned off.
     */
    private String nextAlarmName = "";
    private boolean showLabel = false;

    private RemoteViews views; 
    private Intent updateIntent;
    /**
     * Tick length in milliseconds: reassigned to 60000 in remaining-time mode and 1000 in
     * countdown mode right before it is used.
     */
    private static long updateInterval = (60*1000);
    private PendingIntent updatePendingIntent;
    private AlarmManager alarmManager;
    private PowerManager powerManager;
    private Intent serviceIntent;
    private ComponentName widgetComponent;
    private AppWidgetManager appWidgetManager;
    
    /**
     * Shared with the nested service: created lazily in onReceive, registered in the service's
     * onStart, and unregistered and set back to null in its onDestroy.
     */
    static BroadcastReceiver screenOnReceiver = null;
    static BroadcastReceiver screenOffReceiver = null;

    /**
     * ウィジェットが最初に配置される時に呼び出されます。
     */
    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
    }

    /**
     * Only delegates; all drawing happens in onReceive, which runs for every broadcast, including
     * the update that is dispatched here.
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager,
            int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }

    /**
     * ウィジェットが削除される時に呼び出されます。
     */
    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
    }

    /**
     * ウィジェットが最後に配置されて削除される時に呼び出されます。
     */
    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);

        // Runs from within super.onReceive, so the same onReceive call already sees this flag when
        // it reaches the scheduling code.
        disabled = true;

    }

    /**
     * ウィジェットを更新するために呼び出されます。
     */
    @Override
    public void onReceive(Context context, Intent intent) {

        // Must come first so that lifecycle callbacks such as onDisabled have updated the fields
        // before the redraw below reads them.
        super.onReceive(context, intent);
        
        // Hold the split of a remaining time in the two counting modes; unused in alarm-time mode.
        long seconds = 0;
        long hours = 0;
        long minutes = 0;

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

        // When true the alarm label is shown and the clock icon is hidden.
        showLabel = prefs.getBoolean("keywidgetdisplabel", false);

        // Display mode: "0" shows the alarm time, "1" the time left until it, and any other value
        // (the tap action tests "2") the countdown.
        String widgetListId = prefs.getString("keywidgetdispchange", "0");
        
        // The countdown mode never reads the alarm fields, so the alarm lookup is skipped for it.
        if(!widgetListId.equals("2")){
	        Bundle bundle = intent.getExtras(); 
	        // Both extras must be present to be used; otherwise the next alarm is looked up,
	        // taking the time from element 0 and building an Alarm from element 1, as a string, to
	        // read its label.
	        if (bundle == null || bundle.get("newalarmtime") == null || bundle.get("nextalarmname") == null) {
	            long alarms[] = Alarms.getNextTime(context, false);
	            nextAlarmTime = alarms[0];
	            Alarm alarm = new Alarm(context, String.valueOf(alarms[1]));
	            nextAlarmName = alarm.label;
	        } else {
	           // The extras must hold a Long and a String, or these casts throw.
	           nextAlarmTime = (Long)bundle.get("newalarmtime"); 
	           nextAlarmName = (String)bundle.get("nextalarmname");
	        }
	    
	        showLabel = prefs.getBoolean("keywidgetdisplabel", false);
	        if(nextAlarmName.equals("") || !showLabel){
	        	nextAlarmName = context.getString(R.string.nextalarm);
	        }
	        // For example, a 15-character label such as "Morning workout" becomes "Morning wo".
	        if (nextAlarmName.length()>10){
	        	nextAlarmName = nextAlarmName.substring(0,10);
	        }
        
        }
        // Being static, each receiver is built once per process, holding the provider instance
        // that first created it, until the service's onDestroy clears it.
        if (screenOnReceiver == null) {
            screenOnReceiver = new SingleWidgetSetReceiver(this, (byte) 0); 
        }
        
        if (screenOffReceiver == null) {
            screenOffReceiver = new SingleWidgetCancelReceiver(this, (byte) 0);
        }    

        // Only 0 to 9 choose a layout, and a non-numeric value makes parseInt throw. The second
        // switch further down must name the root view of the same layout, so both switches have to
        // be edited together.
        String widgetImageId = prefs.getString("keywidgetbackground", "1");

        switch (Integer.parseInt(widgetImageId)) { 
            case 0: 
            	views = new RemoteViews(context.getPackageName(), R.layout.main_singlewidget_blank); 
                break; 
            case 1: 
            	views = new RemoteViews(context.getPackageName(), R.layout.main_singlewidget_blue); 
                break; 
            case 2: 
            	views = new RemoteViews(context.getPackageName(), R.layout.main_singlewidget_green); 
                break; 
            case 3: 
            	views = new RemoteViews(context.getPackageName(), R.layout.main_singlewidget_red);
                break; 
            case 4: 
            	views = new RemoteViews(context.getPackageName(), R.layout.main_singlewidget_grayvertical);
                break; 
            case 5: 
            	views = new RemoteViews(context.getPackageName(), R.layout.main_singlewidget_bluevertical); 
                break; 
            case 6: 
            	views = new RemoteViews(context.getPackageName(), R.layout.main_singlewidget_greenvertical);
                break; 
            case 7: 
            	views = new RemoteViews(context.getPackageName(), R.layout.main_singlewidget_redvertical);
                break; 
            case 8: 
            	views = new RemoteViews(context.getPackageName(), R.layout.main_singlewidget_whitevertical); 
                break; 
            case 9: 
            	views = new RemoteViews(context.getPackageName(), R.layout.main_singlewidget_yellowvertical); 
                break; 
        } 

    	// "1" makes all five text views black; any other value, including the default "0", makes
    	// them white.
    	if("1".equals(prefs.getString("keywidgettextcolor", "0"))){
            views.setTextColor(R.id.singlewidget_textlabel, Color.BLACK);
            views.setTextColor(R.id.singlewidget_textalarmtime, Color.BLACK);
            views.setTextColor(R.id.singlewidget_textampm, Color.BLACK);
            views.setTextColor(R.id.singlewidget_textdate, Color.BLACK);
            views.setTextColor(R.id.singlewidget_counttimer, Color.BLACK);
            
    	}else{
            views.setTextColor(R.id.singlewidget_textlabel, Color.WHITE);
            views.setTextColor(R.id.singlewidget_textalarmtime, Color.WHITE);
            views.setTextColor(R.id.singlewidget_textampm, Color.WHITE);
            views.setTextColor(R.id.singlewidget_textdate, Color.WHITE);
            views.setTextColor(R.id.singlewidget_counttimer, Color.WHITE);
    	}
        
    	String widgethourformatid = prefs.getString("keywidgeticon", "");
    	
    	// The default icon is set first, so an empty or unknown icon preference keeps it;
    	// "ACTION_LAUNCH_BLUE" sets the same one again.
    	views.setImageViewResource(R.id.singlewidget_imagetimer, R.drawable.ic_launcher_widget_clock_d0);  
    	if(widgethourformatid.equals("ACTION_LAUNCH_BLUE")){
    		views.setImageViewResource(R.id.singlewidget_imagetimer, R.drawable.ic_launcher_widget_clock_d0);         
    	}else if(widgethourformatid.equals("ACTION_LAUNCH")){
    		views.setImageViewResource(R.id.singlewidget_imagetimer, R.drawable.ic_launcher_widget_clock_dw);         
    	}else if(widgethourformatid.equals("ACTION_LAUNCH_PLANE_BLUE")){
    		views.setImageViewResource(R.id.singlewidget_imagetimer, R.drawable.ic_launcher_widget_alarmclock_b);         
    	}else if(widgethourformatid.equals("ACTION_LAUNCH_PLANE_PINK")){
    		views.setImageViewResource(R.id.singlewidget_imagetimer, R.drawable.ic_launcher_widget_alarmclock_p);  
    	}else if(widgethourformatid.equals("ACTION_LAUNCH_PLANE_MONO")){
    		views.setImageViewResource(R.id.singlewidget_imagetimer, R.drawable.ic_launcher_widget_alarmclock_m);  
    	}else if(widgethourformatid.equals("ACTION_LAUNCH_SIMPLE_GREEN")){
    		views.setImageViewResource(R.id.singlewidget_imagetimer, R.drawable.ic_launcher_widget_simpleclock_g);  
    	}else if(widgethourformatid.equals("ACTION_LAUNCH_SIMPLE_RED")){
    		views.setImageViewResource(R.id.singlewidget_imagetimer, R.drawable.ic_launcher_widget_simpleclock_r); 
    	}else if(widgethourformatid.equals("ACTION_LAUNCH_SIMPLE_NONBACK")){
    		views.setImageViewResource(R.id.singlewidget_imagetimer, R.drawable.ic_launcher_widget_simpleclock_m);  
    	}

        if(showLabel){
            views.setViewVisibility(R.id.singlewidget_imagetimer, View.GONE);
        }else{
            views.setViewVisibility(R.id.singlewidget_imagetimer, View.VISIBLE);
        }


        // A tap opens SmartAlarmActivity with the quick-timer action in countdown mode and the
        // next-alarm action in both other modes.
        Intent i = new Intent(context.getApplicationContext(), SmartAlarmActivity.class);
        
        if("2".equals(widgetListId)){
            i.setAction("LAUNCH_QUICK_TIMER_BLUE");   
        }else{
            i.setAction("ACTION_LAUNCH_BLUE_NEXT");    	
        }
        
        // The action is part of intent matching, so both actions get separate PendingIntents even
        // though they share request code 0.
        PendingIntent pi=PendingIntent.getActivity(context, 0,i, 0);

        // Each layout has its own root id, so the tap handler is attached to the root of whichever
        // layout was inflated above.
        switch (Integer.parseInt(widgetImageId)) { 
            case 0: 
                views.setOnClickPendingIntent(R.id.singlewidget_layout_blank, pi);   
                break; 
            case 1: 
                views.setOnClickPendingIntent(R.id.singlewidget_layout_blue, pi); 
                break; 
            case 2: 
                views.setOnClickPendingIntent(R.id.singlewidget_layout_green, pi); 
                break; 
            case 3: 
                views.setOnClickPendingIntent(R.id.singlewidget_layout_red, pi); 
                break; 
            case 4: 
                views.setOnClickPendingIntent(R.id.singlewidget_layout_graytate, pi); 
                break; 
            case 5: 
                views.setOnClickPendingIntent(R.id.singlewidget_layout_bluetate, pi); 
                break; 
            case 6: 
                views.setOnClickPendingIntent(R.id.singlewidget_layout_greentate, pi); 
                break; 
            case 7: 
                views.setOnClickPendingIntent(R.id.singlewidget_layout_redtate, pi); 
                break; 
            case 8: 
                views.setOnClickPendingIntent(R.id.singlewidget_layout_whitetate, pi); 
                break; 
            case 9: 
                views.setOnClickPendingIntent(R.id.singlewidget_layout_yellowtate, pi); 
                break; 
        }
        
        // ALARM表示
        if("0".equals(widgetListId)){

        	// With no alarm, the title and "no alarm set" share the label view and the time, AM/PM
        	// and date views are hidden. Otherwise the time, AM/PM and date views are filled.
        	Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(nextAlarmTime);
        	
            if(nextAlarmTime==Long.MAX_VALUE){
                String alarmTimeString = context.getString(R.string.noalarmset);
                views.setTextViewText(R.id.singlewidget_textdate,"");
                views.setTextViewText(R.id.singlewidget_textlabel,context.getString(R.string.nextalarm) + "\n" + alarmTimeString);
                
                views.setViewVisibility(R.id.singlewidget_textlabel,View.VISIBLE);
                views.setViewVisibility(R.id.singlewidget_textalarmtime,View.GONE);
                views.setViewVisibility(R.id.singlewidget_textampm,View.GONE);
                views.setViewVisibility(R.id.singlewidget_textdate,View.GONE);
            }else{

                // Alarms supplies the time digits and the AM/PM marker as separate strings for
                // separate views.
                String timeFormat = Alarms.formatTimeonlytime(context, calendar);
                String ampmFormat = Alarms.formatTimeonlyampm(context, calendar);

                Date myDate = calendar.getTime();
                
                SimpleDateFormat sdf = null;

                // Locale.equals matches the language and the country exactly, so only ja_JP and
                // ko_KR get their month-first patterns. Every other locale, including plain "ja",
                // gets day, abbreviated month, weekday.
                if(Locale.JAPAN.equals(Locale.getDefault())){
                    sdf = new SimpleDateFormat("M/d E", Locale.getDefault());
                }else if(Locale.KOREA.equals(Locale.getDefault())){
                	sdf = new SimpleDateFormat("M. d. E", Locale.getDefault());
                }else{
                	sdf = new SimpleDateFormat("d MMM E", Locale.getDefault());
                }

                String myDateString = sdf.format(myDate);

                views.setTextViewText(R.id.singlewidget_textdate, myDateString);
                views.setViewVisibility(R.id.singlewidget_textalarmtime,View.VISIBLE);
                views.setViewVisibility(R.id.singlewidget_textampm,View.VISIBLE);
                views.setTextViewText(R.id.singlewidget_textalarmtime,timeFormat);
                views.setTextViewText(R.id.singlewidget_textampm,ampmFormat);
                views.setViewVisibility(R.id.singlewidget_textdate,View.VISIBLE);
                // The label view shows the alarm name only when labels are on; otherwise the icon
                // shown earlier takes its place.
                if(showLabel){
                    views.setTextViewText(R.id.singlewidget_textlabel,nextAlarmName);
                    views.setViewVisibility(R.id.singlewidget_textlabel,View.VISIBLE);
                }else{
                    views.setViewVisibility(R.id.singlewidget_textlabel,View.GONE);            	
                }
            }
            // countTimerの表示を消す
            views.setViewVisibility(R.id.singlewidget_counttimer,View.GONE);
            
            // CountTimer更新サービスを終了する
            serviceIntent = createServiceIntent(context);
            // This mode needs no ticks, so the service is stopped. Its onDestroy then unregisters
            // the screen receivers and clears the static fields.
            context.stopService(serviceIntent);
            
            // This update goes to the whole provider component, so every placed instance of this
            // widget gets the same views.
            ComponentName widgetComponent = getWidgetComponent(context);

            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            appWidgetManager.updateAppWidget(widgetComponent, views);
        
        // 次のアラームまでの残り時間を表示する。
        } else if("1".equals(widgetListId)){

            String alarmTimeString = null;
            String counttimerTimeString = null;

            if(nextAlarmTime==Long.MAX_VALUE){
                alarmTimeString = context.getString(R.string.noalarmset);
                counttimerTimeString = context.getString(R.string.nextalarm) + "\n";
            }else{       	
                // Long division already truncates, so Math.floor changes nothing. Example:
                // 5,430,000 ms left is 5430 s, giving hours 1 and minutes 30. A past alarm gives
                // zero or negative values and falls into the "within a minute" text.
                hours = (int)Math.floor((nextAlarmTime - System.currentTimeMillis())/1000/3600);
                minutes = (int)Math.floor((nextAlarmTime - System.currentTimeMillis())/1000%3600/60);

                if(hours==0){
                    if(minutes<=0){
                        alarmTimeString =  context.getString(R.string.onminute);
                    }else{
                        alarmTimeString =  context.getString(R.string.onlyminute,(int)minutes) + context.getString(R.string.later);
                    }
                    // No showLabel check is needed here, because with labels off nextAlarmName
                    // already holds the generic "next alarm" text.
                    counttimerTimeString = nextAlarmName + "\n";

                }else if(hours >= 24){
                    // Example: 50 h 10 min left gives days 2 on the first line and onhourandminute
                    // filled with 2 and 10.
                    int days = (int)Math.floor(hours / 24);
                    alarmTimeString =  context.getString(R.string.onhourandminute,(int)(hours % 24),(int)minutes) + context.getString(R.string.later);
                    if(showLabel){
                        counttimerTimeString = nextAlarmName + "\n"+ days + context.getString(R.string.day);
                    }else{
                        counttimerTimeString = days + context.getString(R.string.day);
                    }
                }else{
                    // Covers 1 to 23 hours: hours and minutes are given as they are, followed by a
                    // different suffix string.
                    alarmTimeString =  context.getString(R.string.onhourandminute,(int)hours,(int)minutes) + context.getString(R.string.onhoursoon);
                    if(showLabel){
                        counttimerTimeString = nextAlarmName + "\n";
                    }else{
                        counttimerTimeString = "";
                    }
                }
            }

            // The whole remaining-time text goes into the single label view, and every other text
            // view is hidden.
            views.setTextViewText(R.id.singlewidget_textlabel,counttimerTimeString+alarmTimeString);
            views.setViewVisibility(R.id.singlewidget_textlabel,View.VISIBLE);

            views.setViewVisibility(R.id.singlewidget_textalarmtime,View.GONE);
            views.setViewVisibility(R.id.singlewidget_textampm,View.GONE);
            views.setViewVisibility(R.id.singlewidget_textdate,View.GONE);
            views.setViewVisibility(R.id.singlewidget_counttimer,View.GONE);

            // This explicit update broadcast comes back into onReceive. Both counting modes build
            // it with the same request code and FLAG_UPDATE_CURRENT, so they share one
            // PendingIntent, and a cancel in either mode removes whichever tick is pending.
            updateIntent = createUpdateIntent(context);
            updateIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            updatePendingIntent = PendingIntent.getBroadcast(context.getApplicationContext(), 
                    999998, updateIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            updateInterval = 60 * 1000;   // ms

            serviceIntent = createServiceIntent(context);

            serviceIntent = createServiceIntent(context);
            // Ticks run only while an alarm exists, the widget is enabled and the screen is on.
            powerManager = (PowerManager)context.getSystemService(Context.POWER_SERVICE);
            if(nextAlarmTime != Long.MAX_VALUE && !disabled && powerManager.isScreenOn()){
                long ct = System.currentTimeMillis() + 1;
                // This gives the first multiple of the interval after now + 1. Example: now =
                // 125,000 ms gives ct 125,001, remainder 5,001, so correct = 60,000 + 120,000 =
                // 180,000, the next whole minute.
                long correct = updateInterval + ct - (ct % updateInterval);
                alarmManager.set(AlarmManager.RTC_WAKEUP, correct, updatePendingIntent);
                // Starting the service registers the screen receivers; repeated starts on later
                // ticks do nothing because of the service's guard flag.
                context.startService(serviceIntent);
            }else if(nextAlarmTime != Long.MAX_VALUE && !disabled){
                // Screen off: the tick is cancelled, but the service keeps running so its screen
                // receivers stay registered.
                alarmManager.cancel(updatePendingIntent);
            }else{
                // No alarm, or the widget is disabled: the tick is cancelled and the service is
                // stopped.
                alarmManager.cancel(updatePendingIntent);
                context.stopService(serviceIntent);
            }

            widgetComponent = getWidgetComponent(context);

            appWidgetManager = AppWidgetManager.getInstance(context);
            appWidgetManager.updateAppWidget(widgetComponent, views);

        // カウントダウンタイマーの表示にする。
        }else{
            
            // 残り時間計算を行う
            String remainingTimeString = "";

            // The countdown is treated as running when either of the two enable flags is set.
            if (prefs.getBoolean("keyenable11", false) || prefs.getBoolean("keyenable12", false)) {

                long remainingSeconds = getRemainingSeconds(prefs);
                hours = (int)Math.floor(remainingSeconds / 3600);
                minutes = (int)Math.floor(remainingSeconds % 3600 / 60);
                // Example: 3725 s gives hours 1, minutes 2, seconds 5, shown as "01:02:05". Only
                // single digits are padded, so 100 or more hours print in full.
                seconds = (int)Math.floor(remainingSeconds % 3600 % 60);

                String hourString;
                String minuteString;
                String secondString;

                if(hours > 9) {
                    hourString = String.valueOf(hours);
                } else {
                    hourString = "0" + String.valueOf(hours);
                }
                if(minutes > 9) {
                    minuteString = String.valueOf(minutes);
                } else {
                    minuteString = "0" + String.valueOf(minutes);
                }
                if(seconds > 9) {
                    secondString = String.valueOf(seconds);
                } else {
                    secondString = "0" + String.valueOf(seconds);
                }

                remainingTimeString = hourString + ":" + minuteString + ":" + secondString;
            }else{
                // Neither countdown is enabled, so a placeholder is shown in place of digits.
                remainingTimeString = "--:--:--";
            }
    
            views.setTextViewText(R.id.singlewidget_counttimer,remainingTimeString);
            views.setTextViewText(R.id.singlewidget_textlabel,context.getString(R.string.countdowntimer));
            views.setViewVisibility(R.id.singlewidget_textlabel,View.VISIBLE);
           
            views.setViewVisibility(R.id.singlewidget_textalarmtime,View.GONE);
            views.setViewVisibility(R.id.singlewidget_textampm,View.GONE);
            views.setViewVisibility(R.id.singlewidget_counttimer,View.VISIBLE);
            views.setViewVisibility(R.id.singlewidget_textdate,View.GONE);
            
            updateIntent = createUpdateIntent(context);
            updateIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            updatePendingIntent = PendingIntent.getBroadcast(context.getApplicationContext(), 
            		999998, updateIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // Same boundary rounding as the minute tick. For example, now = 4,321,500 ms gives the
            // next tick at 4,322,000.
            updateInterval = 1000;   // ms
            
            serviceIntent = createServiceIntent(context);

            powerManager = (PowerManager)context.getSystemService(Context.POWER_SERVICE);
            if((prefs.getBoolean("keyenable11", false) || prefs.getBoolean("keyenable12", false)) && !disabled && powerManager.isScreenOn()){
                long ct = System.currentTimeMillis() + 1;
                long correct = updateInterval + ct - (ct % updateInterval);
                alarmManager.set(AlarmManager.RTC_WAKEUP, correct, updatePendingIntent);
                context.startService(serviceIntent);          
            } else {
            	// Stop the service only if no countdown is enabled or the widget is disabled; a
            	// merely dark screen only cancels the tick and leaves the receivers registered.
            	if((!prefs.getBoolean("keyenable11", false) && !prefs.getBoolean("keyenable12", false)) || disabled){
	                alarmManager.cancel(updatePendingIntent);
	                context.stopService(serviceIntent);
            	}else{
                	alarmManager.cancel(updatePendingIntent);
            	}
            }         
          
            widgetComponent = getWidgetComponent(context);
          
            appWidgetManager = AppWidgetManager.getInstance(context);
            appWidgetManager.updateAppWidget(widgetComponent, views);
        }
    }

    /**
     * 残り時間を計算して返します。
     * @return 秒
     */
    private static long getRemainingSeconds(SharedPreferences prefs) {

    	// Both stored values are epoch-millisecond end times, 0 meaning unset. If exactly one is
    	// positive it is used; otherwise the smaller is used. Example: val1 = now + 90,000 and
    	// val2 = now + 30,000 both fail the first two tests, and val1 < val2 is false, so val2
    	// gives 30 seconds. The enable flags are not checked here; the caller only calls this when
    	// one is set.
    	long val1 = prefs.getLong("keyTime11", 0);
    	long val2 = prefs.getLong("keyTime12", 0);
    	
    	if(val1 > 0 && val2 == 0){
    		return (val1 - System.currentTimeMillis())/ 1000;
    	}else if(val1 == 0 && val2 > 0){
    		return (val2 - System.currentTimeMillis())/ 1000;
    	}else if(val1 < val2){
    		return (val1 - System.currentTimeMillis())/ 1000;
    	}else{
        	return (val2 - System.currentTimeMillis())/ 1000;
        }
    }
    
    
    static Intent createUpdateIntent(Context context) {
        // An explicit intent to this provider; the caller adds the update action before wrapping
        // it for AlarmManager.
        return new Intent(context.getApplicationContext(),NextAlarmSingleWidget.class);
    }
    

    private static Intent createServiceIntent(Context context) {
        // Targets the nested service that holds the screen receiver registrations.
        return new Intent(context, NextAlarmBlueIconSingleWidgetService.class);
    }

    private static ComponentName getWidgetComponent(Context context) {
            // Names the provider itself, so updates reach every placed instance rather than a
            // single widget id.
            return new ComponentName(context, NextAlarmSingleWidget.class);
    }

    /**
     * Kept running during the counting modes to hold the runtime registrations of the screen-on
     * and screen-off receivers. It cannot be bound, since onBind returns null.
     */
    public static class NextAlarmBlueIconSingleWidgetService extends Service {

        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }
        
        /**
         * Each tick calls startService again, so this flag limits registration to once per service
         * instance.
         */
        private boolean receiversRegistered = false;

        @Override
        public void onStart(Intent intent, int startId) {

            if (receiversRegistered) {
                return;
            }
            receiversRegistered = true;
            // Registers whatever objects the static fields hold at this moment. onReceive creates
            // them before it calls startService, so they are set by the time this runs.
            IntentFilter screenOnfilter = new IntentFilter(Intent.ACTION_SCREEN_ON);
            registerReceiver(NextAlarmSingleWidget.screenOnReceiver, screenOnfilter);
            IntentFilter screenOffIntentFilter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
            registerReceiver(NextAlarmSingleWidget.screenOffReceiver, screenOffIntentFilter);       
        }
        
        /**
         * 終了時に呼び出される
         */
        @Override
        public void onDestroy() {    	
            super.onDestroy();
            // Unregistering and clearing the fields lets the next onReceive build fresh receivers.
            // Any exception, such as unregisterReceiver rejecting a receiver this service never
            // registered, is caught and ignored.
            try{
                if(NextAlarmSingleWidget.screenOnReceiver != null){
                    unregisterReceiver(NextAlarmSingleWidget.screenOnReceiver);
                    NextAlarmSingleWidget.screenOnReceiver = null;
                }
                if(NextAlarmSingleWidget.screenOffReceiver != null){
                    unregisterReceiver(NextAlarmSingleWidget.screenOffReceiver);
                    NextAlarmSingleWidget.screenOffReceiver = null;
                }
            }catch (Exception e) {
            }
        } 
    }
    
}
