/*
 * Acts on a chosen snooze duration. It looks up the minutes, closes the snooze dialog, schedules a
 * wake-up broadcast to AlarmReceiver, shows a confirmation toast and posts an ongoing notification
 * whose tap sends a cancel_snooze broadcast. It then logs the event, saves the snooze time for the
 * alarm and finishes the activity. The activity's alarm id string is parsed as an integer for
 * request codes and the notification id, so it must be numeric.
 */
package com.smart.AlarmFree;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import java.util.Calendar;
import java.util.LinkedHashMap;

final class SnoozeDurationSelectListener implements DialogInterface.OnClickListener {
	   private SnoozeDurationClickListener parent;
	   private final LinkedHashMap durations;
	   private final String items[];
	   private final AlertDialog dialog;
	   SnoozeDurationSelectListener(SnoozeDurationClickListener parent, LinkedHashMap duration_entries, String[] items, AlertDialog dialog){ this.parent = parent; this.durations = duration_entries; this.items = items; this.dialog = dialog; }
	   
		public final void onClick(DialogInterface dialog, int item) {
		  // items[item] turns the picker index back into its label and the map gives its minutes,
		  // which relies on items holding the map's keys in insertion order.
		  int snooze_mins = ((Integer)(durations.get(items[item]))).intValue();
	      
	      // This closes the snooze dialog from the activity; the picker itself is dismissed by the
	      // framework when a list item is chosen.
	      this.dialog.cancel();
	      
		  AlarmManager am = (AlarmManager) parent.activity.getSystemService(Context.ALARM_SERVICE);
	      Intent snooze_intent = new Intent(parent.activity.getApplicationContext(), AlarmReceiver.class);
	      snooze_intent.putExtra("alarmid", String.valueOf(parent.activity.alarmId));
	      
	      // Request code alarmId + 1000 (alarm "5" gives 1005) keeps this PendingIntent apart from
	      // the notification's, which uses the plain id; FLAG_UPDATE_CURRENT replaces the extras
	      // of an existing one with the same code.
	      PendingIntent snooze_pending_intent = PendingIntent.getBroadcast(parent.activity.getApplicationContext(), Integer.parseInt(parent.activity.alarmId) + 1000, snooze_intent,  PendingIntent.FLAG_UPDATE_CURRENT);
	      
		    /**
		     *   Get the current time of day from the calendar
		     */
		    Calendar snooze_value = Calendar.getInstance();
			
		    // Seconds and milliseconds are zeroed before the minutes are added, so the snooze
		    // lands on a whole minute: at 07:42:37 with 10 minutes it becomes 07:52:00.
		    snooze_value.setTimeInMillis(System.currentTimeMillis());
			snooze_value.set(Calendar.SECOND, 0);
			snooze_value.set(Calendar.MILLISECOND,0);
			snooze_value.add(Calendar.MINUTE, snooze_mins);
			
			// Below API 19 plain set is used; from 19 through 22 setExact is needed because set
			// may be delivered late on those releases.
			if (android.os.Build.VERSION.SDK_INT < 19) { 
			 am.set(AlarmManager.RTC_WAKEUP, snooze_value.getTimeInMillis(), snooze_pending_intent);
			}else if (android.os.Build.VERSION.SDK_INT >= 19 && android.os.Build.VERSION.SDK_INT < 23 ) { 
			 am.setExact(AlarmManager.RTC_WAKEUP, snooze_value.getTimeInMillis(), snooze_pending_intent);
			} else {
				// On API 23 and up the alarm fires through Doze via setExactAndAllowWhileIdle,
				// whether or not the app is exempt from battery optimization.
				am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, snooze_value.getTimeInMillis(), snooze_pending_intent);
		         
			}
		    /**
		     *  post some text to confirm snooze
		     */
			Toast snooze_toast = null;
			
			// A value under 60, such as 45, shows minutes only; otherwise toHours and toMinutes
			// split the value, and the hours-only text is used when toMinutes gives zero.
			if (snooze_mins < 60) { // less than 1 hour, show minutes only
				snooze_toast = Toast.makeText(parent.activity,
						 parent.activity.getString(R.string.snoozing_toast_mins, snooze_mins),
						 Toast.LENGTH_LONG);
			} else if ( SnoozeTimeChangeActivity.toMinutes(parent.activity, snooze_mins) == 0) { // if remaining mins is zero, just show hours
				snooze_toast = Toast.makeText(parent.activity,
						 parent.activity.getString(R.string.snoozing_toast_hours, SnoozeTimeChangeActivity.toHours(parent.activity, snooze_mins)),
						 Toast.LENGTH_LONG);
			} else { // show hours and minutes

				snooze_toast = Toast.makeText(parent.activity,
						 parent.activity.getString(R.string.snoozing_toast_hours_and_mins, SnoozeTimeChangeActivity.toHours(parent.activity, snooze_mins), SnoozeTimeChangeActivity.toMinutes(parent.activity, snooze_mins)),
						 Toast.LENGTH_LONG);
			}
			
			// ToastManager only cancels the previous toast and records this one, so show must
			// still be called to display it.
			ToastManager.show(snooze_toast);
		    snooze_toast.show();
		    
		    /**
		     * Display snooze notification with cancel snooze action
		     */
		   Alarm alarm =  new Alarm(parent.activity, parent.activity.alarmId);
		   String label = alarm.getLabelOrDefault(parent.activity, parent.activity.alarmId);
		   
		   String title = parent.activity.getString(R.string.alarm_notify_snooze_label, label);

		   Intent cancel_snooze = new Intent(parent.activity.getApplicationContext(), SnoozeNotificationReceiver.class);
		   cancel_snooze.setAction("cancel_snooze");
		   cancel_snooze.putExtra("alarm_id", parent.activity.alarmId);
	       // A tap on the notification sends cancel_snooze with the alarm id to
	       // SnoozeNotificationReceiver.
	       PendingIntent pendingIntent =  PendingIntent.getBroadcast(parent.activity.getApplicationContext(), Integer.parseInt(parent.activity.alarmId), cancel_snooze, 0 );
	       
		     String period = parent.activity.getString(R.string.snooze_until, Alarms.formatTime(parent.activity, snooze_value));
		     String expanded_view_title = title;

		     NotificationManager nm = (NotificationManager)parent.activity.getSystemService(parent.activity.NOTIFICATION_SERVICE);
	    		Notification.Builder builder = new Notification.Builder(parent.activity.getApplicationContext());
	    		builder.setContentIntent(pendingIntent);
	    		builder.setTicker(title);
	    		builder.setSmallIcon(R.drawable.notify_icon);
	    		builder.setContentTitle(expanded_view_title);
	    		builder.setContentText(period);
	    		// Ongoing keeps the notification from being swiped away, and because the alarm id
	    		// is the notification id, a later notify for the same alarm replaces it.
	    		builder.setOngoing(true);
	    		nm.notify(Integer.parseInt(parent.activity.alarmId), builder.build());  
		     
		     AppLogger.log(parent.activity, "SnoozeSet\t" + snooze_value.getTime().toString() + "\talarmID:" +  parent.activity.alarmId);
		     
		     // store the snooze time for this alarm
				alarm.saveTime(parent.activity, snooze_value.getTimeInMillis(), Integer.parseInt(parent.activity.alarmId));

		    // terminate the activity
		    parent.activity.finish();
			
	   }
	
}
