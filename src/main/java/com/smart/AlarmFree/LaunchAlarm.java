/*
 * Handles an alarm delivery in a started service. It reads the alarm id from the intent extras,
 * looks up that alarm's settings in the default shared preferences, and then skips, ignores or
 * rings the alarm. An alarm that is enabled and due, or snoozing, starts AlarmActivity, unless the
 * shared "alarm_on_going" preference shows another alarm already ringing. In that case judgSnooze
 * reschedules the newer alarm as a snooze and posts its own notification. Every run that gets past
 * the extras ends by scheduling a delayed CPU lock release.
 */
package com.smart.AlarmFree;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.widget.Toast;

import java.util.Calendar;
import java.util.Timer;


public class LaunchAlarm extends Service{
	/**
	 * Loaded in onStart before launchalarm or judgSnooze read it, so neither method can run first.
	 */
	private SharedPreferences prefs;
	private SharedPreferences.Editor prefsEditor;
	
	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means the service can only be started, never bound.
		return null;
	}

	@Override
	public void onStart(Intent intent, int startId) {
		String 	alarmid;
		boolean error = false;
		
		prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

		try{
			// A missing extras bundle throws here, and the catch turns that into an early exit
			// that still releases the CPU lock.
			alarmid = (String) intent.getExtras().get("alarmid"); 	//起動アラームID
		}catch(Exception e){
			alarmid = "";
			error = true;
		}
		if(error){
			releaseCpuLock(getApplicationContext());
			return;
		}
		AppLogger.log(this,"ReceiveAlarm"+ "\t" + "alarmID:" + alarmid);
		launchalarm(getApplicationContext(),alarmid);

		// Runs after every path through launchalarm, as long as it does not throw.
		releaseCpuLock(this);
	}
	
	private void launchalarm(Context context,	String alarmid){

		// Each setting is keyed by name plus alarm id, so alarm "3" reads "keyenable3". Missing
		// keys default to disabled, not skipped, time 0 and no snooze.
		boolean enabled =  prefs.getBoolean("keyenable"	+ alarmid, false);
		boolean skipalarmflag = prefs.getBoolean("skipalarm"+alarmid, false);
		long alarmTime = prefs.getLong("keyTime"+alarmid,0);
		boolean snoozeflug = prefs.getBoolean("keysnoozeflug"  + alarmid, false);

		// A one-time skip is checked before the time window: the flag is cleared, the next
		// occurrence is scheduled and nothing rings.
		if(skipalarmflag){
			Alarm.enableskipalarm(false, alarmid, prefs);
			Alarms.setNextAlert(context,Integer.parseInt(alarmid));
			Alarms.updateAllalarms(context, 0);
			return;
		}

		Calendar now =  Calendar.getInstance();
		long timeinmills = System.currentTimeMillis();	
		now.setTimeInMillis(timeinmills);

		AppLogger.log(context,"LaunchAlarm"+ "\t" + "alarmID:" + alarmid);

		// Rings only from one minute before to five minutes after the stored time. For an alarm
		// stored at 7:00:00, a delivery at 6:59:30 passes and one at 7:05:01 fails. A snoozing
		// alarm passes at any time.
		if((timeinmills >= alarmTime - 60000 && timeinmills <= alarmTime + 300000) || snoozeflug){
			if(enabled){
				prefsEditor = prefs.edit();
				// Stored before the overlap check, so it names the latest due alarm even when that
				// alarm ends up snoozed.
				prefsEditor.putString("new_alarm_id", alarmid);				//アラームID保存
				prefsEditor.commit();		
								
				// A true flag means another alarm is already ringing, so this one is not shown
				// now.
				if(prefs.getBoolean("alarm_on_going", false)){
					judgSnooze(alarmid);								//二重起動はスヌーズ判定
				}else{
					prefsEditor = prefs.edit();
					// Set before the activity starts, so a second alarm arriving in the meantime
					// takes the snooze path.
					prefsEditor.putBoolean("alarm_on_going", true);
					prefsEditor.commit();								//アラーム起動フラグON
					try{												//アラーム起動
						Intent intent = new Intent(context,AlarmActivity.class);
						intent.putExtra("alarmid", alarmid);	
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(intent);
					}catch(Exception e){
						Intent intent = new Intent(context,AlarmActivity.class);
						intent.putExtra("alarmid", alarmid);	
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);		
						context.startActivity(intent);
					}
					
					NotificationManager notification = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
					// The alarm id doubles as the notification id, the same id judgSnooze posts
					// under, so ringing removes this alarm's pending snooze notice.
					notification.cancel(Integer.parseInt(alarmid));		//通知バーの通知解除			
					AppLogger.log(context,"LaunchAlarmActivity"+ "\t" + "alarmID:" + alarmid);
				}
			}else{
				// Disabled alarms and deliveries outside the window only refresh the schedule and
				// log.
				Alarms.updateAllalarms(context, 0);
				AppLogger.log(context,"NotLaunchAlarm"+ "\t" + "alarmID" + alarmid + "\t" + now.getTime().toString() +"\t" + "SnoozeFlag:" + snoozeflug + "\t" + "ParfEnabled:" + enabled);
			}
		}else{
			Alarms.updateAllalarms(context, 0);
			AppLogger.log(context,"NotLaunchAlarm"+ "\t" + "alarmID" + alarmid + "\t" + now.getTime().toString() +"\t" + "SnoozeFlag:" + snoozeflug + "\t" + "ParfEnabled:" + enabled);
		}
	}
	/**
	 * Handles an alarm that arrived while another was ringing. It acts only when the alarm has
	 * snooze on and snoozeTimes is "0" or differs from the count getSnoozeTimes returns; otherwise
	 * the alarm is dropped without ringing. On snooze it raises the count, sets the snooze flag,
	 * sets a wake-up alarm, shows a toast and an ongoing notification, and saves the new time.
	 */
	private void judgSnooze(String alarmid){
		Alarm IllegalOverlapAlarm = new Alarm(this,alarmid);
		boolean switching = false;

		if(IllegalOverlapAlarm.snooze){			//2重起動はスヌーズか？
			if("0".equals(IllegalOverlapAlarm.snoozeTimes) || Integer.parseInt(IllegalOverlapAlarm.snoozeTimes) != IllegalOverlapAlarm.getSnoozeTimes(this, IllegalOverlapAlarm.alarmId)){
				switching = true;		//回数が限度に達していなければスヌーズ
			}
		}
		if(switching){
			IllegalOverlapAlarm.addSnoozeTimes(this, IllegalOverlapAlarm.alarmId);
			IllegalOverlapAlarm.enableSnoozeFlag(this, true, IllegalOverlapAlarm.alarmId);
			
			AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
			Intent intent = new Intent(getApplicationContext(),AlarmReceiver.class);
			intent.putExtra("alarmid", String.valueOf(alarmid));
			// The request code is the id plus 1000, so alarm 3 uses 1003 and stays apart from the
			// cancel intent below, which uses the bare id. FLAG_UPDATE_CURRENT replaces an earlier
			// snooze for the same alarm.
			PendingIntent pi = PendingIntent.getBroadcast(getApplicationContext(), Integer.parseInt(alarmid) + 1000, intent, PendingIntent.FLAG_UPDATE_CURRENT);
			Calendar cal = Calendar.getInstance();
			// The snooze is counted from the alarm's stored time with seconds and milliseconds
			// cleared, not from now.
			cal.setTimeInMillis(IllegalOverlapAlarm.time);
			cal.set(Calendar.SECOND, 0);
			cal.set(Calendar.MILLISECOND,0);

			//スヌーズ間隔取得
			if(Integer.parseInt(IllegalOverlapAlarm.snoozeInterval) != - 2 ){
				cal.add(Calendar.MINUTE, Integer.parseInt(IllegalOverlapAlarm.snoozeInterval));
			}else{
				cal.add(Calendar.MINUTE, Integer.parseInt(IllegalOverlapAlarm.customSnoozeInterval)/60);
			}

			//APIバージョンに対応して時間を設定
			if(android.os.Build.VERSION.SDK_INT < 19){
				am.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), pi);
			}else if(android.os.Build.VERSION.SDK_INT >= 19 && android.os.Build.VERSION.SDK_INT < 23){
				am.setExact(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), pi);
			}else{
				am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), pi);
			}

			String hhmm = Alarms.formatTimeonlytime(this, cal);
			String ampm = Alarms.formatTimeonlyampm(this, cal);
			Toast toast = Toast.makeText(this, getString(R.string.Toast_snooze_is_setting,hhmm+ampm), Toast.LENGTH_LONG);
			toast.show();

			String label = prefs.getString("keylabel" + alarmid, "") ;
			// An empty label falls back to the NoLabel string.
			if(label == null || label.length() == 0){
				label = getString(R.string.NoLabel);		
			}
			String NotificationTitle = getString(R.string.snooze,label);
	    	Intent intentCancelSnooze = new Intent(getApplicationContext(),SnoozeNotificationReceiver.class);
	   		intentCancelSnooze.setAction("cancel_snooze");
	   		intentCancelSnooze.putExtra("alarm_id", alarmid);
	   		// Tapping the notification sends cancel_snooze with the alarm id to
	   		// SnoozeNotificationReceiver.
	   		PendingIntent pendingIntentCancelSnooze = PendingIntent.getBroadcast(getApplicationContext(), Integer.parseInt(alarmid), intentCancelSnooze, 0);

	   		NotificationManager notification = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
	    	String preText = getString(R.string.snooze_time,Alarms.formatTime(this,cal));
	   		Notification.Builder notificationbuilder = new Notification.Builder(getApplicationContext());
	   		notificationbuilder.setContentIntent(pendingIntentCancelSnooze);
	   		notificationbuilder.setTicker(NotificationTitle);
	   		notificationbuilder.setSmallIcon(R.drawable.notify_icon);
	   		notificationbuilder.setContentTitle(NotificationTitle);
	    	notificationbuilder.setContentText(preText);

	    	// Ongoing keeps the notice from being swiped away. Auto-cancel is added only for
	    	// stopButton values 0 and 14, so in those cases a tap also removes it.
	    	notificationbuilder.setOngoing(true);
	    	if((Integer.parseInt(IllegalOverlapAlarm.stopButton) == 0) || (Integer.parseInt(IllegalOverlapAlarm.stopButton) == 14)){
    			notificationbuilder.setAutoCancel(true);
    		}

	    	notification.notify(Integer.parseInt(alarmid),notificationbuilder.build());
			AppLogger.log(this,"OverlapSnoozeSet"+ "\t" + cal.getTime().toString() + "\t" + "alarmID:" + alarmid);
			IllegalOverlapAlarm.saveTime(this,cal.getTimeInMillis(),Integer.parseInt(alarmid));
		}
	}


	@Override
	public void onDestroy(){
	}
	private void releaseCpuLock(Context context) {
		Timer timer = new Timer();
		// The release waits one second instead of running at once, and the timer goes to the task
		// together with the service.
		timer.schedule(new CpuLockReleaseTask(this,timer), 1000);
	}
}
