/*
 * Handles the platform's set-alarm intent by creating one alarm in the first free of ten
 * preference slots. The slot is filled from the intent's hour, minutes and message plus the
 * defaults stored for template alarm 10000. It is then read back as an Alarm, scheduled through
 * Alarms.setAlarm and announced by a toast. When no slot is free, the intent has no hour, or the
 * API level is below 9, SmartAlarmActivity opens instead. Other actions or a null intent just
 * finish.
 */
package com.smart.AlarmFree;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.AlarmClock;
import android.widget.Toast;

import java.util.Calendar;

public class HandleSetAlarm extends Activity{
	private SharedPreferences prefs;
	private SharedPreferences.Editor editor;

	@SuppressLint("InlinedApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//アラームを作成
		Intent intent = this.getIntent();
		// AlarmClock first exists in API 9, so older devices simply open the main screen.
		if(Build.VERSION.SDK_INT < 9){
			startActivity(new Intent(this, SmartAlarmActivity.class));
			finish();
		}else{
			if(intent != null){
				if(AlarmClock.ACTION_SET_ALARM.equals(intent.getAction())){
					if(intent.hasExtra(AlarmClock.EXTRA_HOUR)){
						boolean result;
						// EXTRA_SKIP_UI exists only from API 11, so older versions act as if
						// skipping the UI was requested. When the extra is false, the main screen
						// opens after saving.
						if(Build.VERSION.SDK_INT < 11){
							result = true;
						}else{
							result = getIntent().getBooleanExtra(AlarmClock.EXTRA_SKIP_UI, false);
						}
						//設定
						prefs = PreferenceManager.getDefaultSharedPreferences(this); 
						Integer id;
						Boolean used = false;
						//AlarmID
						for (id = 1; id <= 10; ++id) {
							// A slot is free when its keyID entry is empty or missing; for slot 3
							// the keys become keyID3, keyenable3 and so on. The loop breaks at the
							// first free slot, so at most one alarm is created, and used records
							// whether one was found.
							if ("".equals(prefs.getString("keyID"+id.toString(), ""))) {
								used = true;
								String index = id.toString();
								// Built from template id 10000, this Alarm supplies the fade,
								// vibration, duration, snooze and sound-id values copied below.
								// Sound names and volume are read straight from the 10000 keys.
								Alarm alarm = new Alarm(this,String.valueOf(10000));

								prefs = PreferenceManager.getDefaultSharedPreferences(this); 
								editor = prefs.edit();
								editor.putString("keyID"+index, index);
								editor.putBoolean("keyenable"+index, true);
								String  msg = getIntent().getStringExtra(AlarmClock.EXTRA_MESSAGE);
								if (msg == null) msg = "";
								editor.putString("keylabel"+index, msg);
								// The hour extra is known to be present here. Minutes default to
								// the current minute when the intent omits them.
								editor.putInt("keyHour"+index,getIntent().getIntExtra(AlarmClock.EXTRA_HOUR,Calendar.getInstance().get(Calendar.HOUR_OF_DAY)));
								editor.putInt("keyMinutes"+index,getIntent().getIntExtra(AlarmClock.EXTRA_MINUTES,Calendar.getInstance().get(Calendar.MINUTE)));
								editor.putBoolean("keyDeleteAfterDismiss"+index,true);


								editor.putString("keyalarm"+index, prefs.getString("keyalarm10000", "default"));
								editor.putInt("keyalarmsoundid"+index, alarm.alarmSoundId);
								editor.putInt("keyVolume"+index, prefs.getInt("keyVolume10000", 10));
								editor.putBoolean("keyfadein"+index, alarm.fadeIn);
								editor.putString("keyfadeinspeed"+index, alarm.fadeInSpeed);
								editor.putString("keyvibrate"+index, alarm.vibrate);
								editor.putString("keyvibratemode"+index, alarm.vibrateMode);
								editor.putString("keymanner"+index, alarm.manner);
								editor.putString("keyscreenlight"+index, alarm.screenLight);
								editor.putString("keyduration"+index, alarm.duration);
								editor.putString("keycustomduration"+index, alarm.customDuration);
								editor.putString("keystopbutton"+index, alarm.stopButton);
								editor.putString("keysnoozebutton"+index, alarm.snoozeButton);
								editor.putBoolean("keysnooze"+index, alarm.snooze);
								editor.putString("keysnoozeinter"+index,alarm.snoozeInterval);
								editor.putString("keycustomsnoozeinter"+index, alarm.customSnoozeInterval);
								editor.putString("keysnoozetimes"+index, alarm.snoozeTimes);
								editor.putBoolean("keysnoozealarmsound"+index, alarm.snoozeAlarmSound);
								editor.putString("keysnoozealarmsound1-"+index, prefs.getString("keysnoozealarmsound1-10000","default"));
								editor.putString("keysnoozealarmsound2-"+index, prefs.getString("keysnoozealarmsound2-10000","default"));   
								editor.putString("keysnoozealarmsound3-"+index, prefs.getString("keysnoozealarmsound3-10000","default"));      
								editor.putInt("keyalarmsoundid1-"+index, alarm.alarmSoundId1);
								editor.putInt("keyalarmsoundid2-"+index, alarm.alarmSoundId2);  
								editor.putInt("keyalarmsoundid3-"+index, alarm.alarmSoundId3);  

								// A skip entry left in this slot by an earlier alarm is dropped
								// before the commit.
								editor.remove("skipalarm"+index);
								editor.commit();


								// The slot is reloaded as an Alarm only after the commit, so it
								// reflects the values just written.
								Alarm updatealarm = new Alarm(this,index);

								Alarms.setAlarm(this, updatealarm);

								SetAlarm.showNextAlarmToast(this,updatealarm.hour,updatealarm.minutes,updatealarm.repeat,updatealarm);
								if(!(result)){
									startActivity(new Intent(this, SmartAlarmActivity.class));
								}
								finish();
								break;
							}
						}
						if (!used) {

							String msg = getString(R.string.not_set_alarm);
							Toast toast = Toast.makeText(this,msg,Toast.LENGTH_LONG);
							ToastManager.show(toast);
							toast.show();
							startActivity(new Intent(this, SmartAlarmActivity.class));
							finish();
						}
						finish();
					}else{
						startActivity(new Intent(this, SmartAlarmActivity.class));
						finish();
					}
				}else{
					finish();
				}
			}else{
				finish();
			}
		}
	}

}
