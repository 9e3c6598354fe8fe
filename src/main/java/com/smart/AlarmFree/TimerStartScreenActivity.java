/*
 * Shows a chosen timer length in milliseconds as hh:mm:ss and lets the user start it, cancel, or
 * change the ringer mode. startTimer saves the timer as an alarm under the key id plus 10, stores
 * its end time and label, schedules it, toasts the length, then opens TimerCountdownActivity with
 * the same id and closes this screen. The duration and id come from the launching intent and are
 * kept in static fields.
 */
package com.smart.AlarmFree;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.PaintDrawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Calendar;

public class TimerStartScreenActivity extends Activity{

	SharedPreferences.Editor editor;
	static SharedPreferences prefs;
	private static TextView timeText;
	/**
	 * Timer length in milliseconds, taken from the launching intent.
	 */
	static int timerStartTime;
	private AdView adView;
	private AdRequest adRequest;
	static int alarmId;
	
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.timer_start_screen);
		
		setTitle(getString(R.string.timer));
		
		ThemeSettings mTheme = new ThemeSettings(this);
    	int trn   = mTheme.transmittance;
    	int red   = mTheme.red;
    	int green = mTheme.green;
    	int	blue  = mTheme.blue;
    	
    	PaintDrawable background = new PaintDrawable(Color.argb(trn,red,green,blue ));
    	Window window = getWindow();  
	window.setBackgroundDrawable(background);	
		
		if(Build.VERSION.SDK_INT >= 14 ) {
    	    ActionBar bar = getActionBar();
    	    bar.setDisplayShowHomeEnabled(false);
    	    bar.setDisplayHomeAsUpEnabled(true);
    	} 
		
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		alarmId = (Integer) bundle.get("alarmid");
		// Both "alarmid" and "timer_start_time" extras must be present and be integers, since each
		// is unboxed directly.
		timerStartTime = (Integer) bundle.get("timer_start_time");
		
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		//判定
		int color = TextColorPrefs.getTextColor(prefs);

		
		boolean shadow_on_off = TextColorPrefs.isShadowEnabled(prefs);

		timeText = (TextView) findViewById(R.id.timeText);
		timeText.setTextColor(color);
		
		if(shadow_on_off == true){
               
        	timeText.setShadowLayer(2,2,2,Color.argb(0x77, 0xFF, 0xFF, 0xFF));		
		
       }
		
		String time;
		// Branches on size and exact divisibility. Example: 3 723 000 ms takes the last branch:
		// hours (3 723 000 − 123 000) / 3 600 000 = 1, minutes (123 000 − 3 000) / 60 000 = 2,
		// seconds 3 000 / 1 000 = 3, giving "01:02:03"; 45 000 ms gives "00:00:45".
		if(timerStartTime < 60*1000)
			time = "00:00:" + twoDigits(timerStartTime/1000);
		else if(timerStartTime >= 60*1000 && timerStartTime < 60*60*1000){
			if(timerStartTime % (60*1000) == 0)
				time = "00:" + twoDigits(timerStartTime/(60*1000)) + ":00";
			else
				time = "00:" + 
					twoDigits((timerStartTime-timerStartTime%(60*1000))/(60*1000)) + ":" +
					twoDigits(timerStartTime%(60*1000)/1000);
		}else{
			if(timerStartTime % (60*60*1000) == 0)
				time = twoDigits(timerStartTime/(60*60*1000)) + ":00:00";
			else if(timerStartTime % (60*1000) == 0)
				time = twoDigits((timerStartTime-timerStartTime%(60*60*1000))/(60*60*1000)) +
					":" + twoDigits(timerStartTime%(60*60*1000)/(60*1000)) + ":00";
			else
				time = twoDigits((timerStartTime-timerStartTime%(60*60*1000))/(60*60*1000)) + ":" +
					twoDigits((timerStartTime%(60*60*1000)-timerStartTime%(60*1000))/(60*1000)) + ":" +
					twoDigits(timerStartTime%(60*1000)/1000);
		}
		timeText.setText(time);
		
		 //ボタンの色・形の変更
		Button start_btn = (Button)this.findViewById(R.id.start_timer_start_button);
		start_btn.setTextColor(color);
		start_btn.setBackgroundResource(R.drawable.btn);
	    
		//TimerStartの機能追加
		start_btn.setOnClickListener(new StartTimerClickListener(this));
		
		//ボタンの色・形の変更
		Button cancel_btn = (Button)this.findViewById(R.id.start_timer_cancel_button);
		cancel_btn.setTextColor(color);
		cancel_btn.setBackgroundResource(R.drawable.btn);
		
		//TimerCancelの機能追加
		cancel_btn.setOnClickListener(new CancelClickListener3(this));
		
		// API 9以上なら広告を表示
		if (Build.VERSION.SDK_INT > 8) {
		  adView = (AdView) findViewById(R.id.ad2); 
	      adRequest = new AdRequest.Builder().build();
		  adView.loadAd(adRequest); 
		}
		
		 //ボタンの色・形の変更
		Button back_btn = (Button) this.findViewById(R.id.timer_run_normalring_button);
		back_btn.setTextColor(color);
		back_btn.setBackgroundResource(R.drawable.btn);
		
		 //ボタンへのリスナー
	    back_btn.setOnClickListener(new StartRingerNormalListener(this));

		 //ボタンの色の変更
	    Button home_btn = (Button) this.findViewById(R.id.timer_run_silentring_button);
	    home_btn.setTextColor(color);
	    home_btn.setBackgroundResource(R.drawable.btn);
		
		 //ボタンへのリスナー
	    home_btn.setOnClickListener(new StartRingerSilentListener(this));
		
	}
	/**
	 * Pads 0 to 9 with a leading zero, 7 giving "07"; values of 10 or more print as they are, so
	 * 100 hours shows three digits.
	 */
	private static String twoDigits(int num){
		String two;
		if(num > 9)
			two = String.valueOf(num);
		else
				two = "0" + num;
		return two;
	}

	/**
	 * タイマーをアラームとして登録し、カウントダウン画面を表示する.
	 */
	void startTimer(int time, int id) {
		// Same offset as the countdown screen: id 1 gives key "11".
		String alarmKey = String.valueOf(id + 10);
		Alarm alarm = new Alarm(this, alarmKey);
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(System.currentTimeMillis());
		// Stores the absolute end time, now plus the duration.
		alarm.saveTime(this, calendar.getTimeInMillis() + time, alarm.alarmId);
		// The calendar is moved to the end time so the hour and minute saved below are that
		// moment's local clock time.
		calendar.setTimeInMillis(calendar.getTimeInMillis() + time);

		editor = prefs.edit();
		editor.putInt("keyHour" + alarmKey, calendar.getTime().getHours());
		editor.putInt("keyMinutes" + alarmKey, calendar.getTime().getMinutes());
		// Id 1 gets one label, every other id the other.
		if(id == 1)
			editor.putString("keylabel" + alarmKey, getString(R.string.checked_label));
		else
			editor.putString("keylabel" + alarmKey, getString(R.string.unchecked_label));
		editor.putString("keyID" + alarmKey, alarmKey);
		editor.putBoolean("keyenable" + alarmKey, true);
		editor.commit();

		// commit is synchronous, so the values above are already stored when the alarm is
		// scheduled.
		Alarms.setNextAlert(this, alarm.alarmId);

		String message;
		// Picks the toast text by exact divisibility: 120 000 ms uses the minutes form with 2, 90
		// 000 ms the minutes-and-seconds form with 1 and 30, 7 200 000 ms the hours form with 2.
		if(time < 60*1000)
			message = getString(R.string.timer_started_s, time/1000);
		else if(time >= 60*1000 && time < 60*60*1000){
			if(time % (60*1000) == 0)
				message = getString(R.string.timer_started_m, time/(60*1000));
			else
				message = getString(R.string.timer_started_m_s, (time-time%(60*1000))/(60*1000),
					time%(60*1000)/1000);
		}else{
			if(time % (60*60*1000) == 0)
				message = getString(R.string.timer_started_h, time/(60*60*1000));
			else if(time % (60*1000) == 0)
				message = getString(R.string.timer_started_h_m, (time-time%(60*60*1000))/(60*60*1000),
					time%(60*60*1000)/(60*1000));
			else
				message = getString(R.string.timer_started_h_m_s, (time-time%(60*60*1000))/(60*60*1000),
					(time%(60*60*1000)-time%(60*1000))/(60*1000), time%(60*1000)/1000);
		}
		Toast.makeText(this, message, Toast.LENGTH_LONG).show();

		editor = prefs.edit();
		// Clearing any pause marker keeps the new countdown from being treated as paused.
		editor.remove("timer_pause_time");
		// For id 1 the key is "timer_start_time11".
		editor.putInt("timer_start_time" + alarmKey, time);
		editor.commit();

		// Passes the plain id; the countdown screen adds 10 itself to find the stored alarm.
		Intent intent = new Intent(getApplicationContext(), TimerCountdownActivity.class);
		intent.putExtra("alarmid", id);
		startActivity(intent);
		// Closing here keeps back on the countdown screen from returning to this one.
		finish();
	}
	
	/**
	 * On API 11 and above the home item just closes the screen; on older APIs it falls through to
	 * the default handler.
	 */
	public boolean onOptionsItemSelected(MenuItem item) {
		if(Build.VERSION.SDK_INT >= 11){
		switch (item.getItemId()) {
		case android.R.id.home:
			this.finish();
			return true;
		}
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onPause() {
		super.onPause();
		if (adView != null) {

			if (Build.VERSION.SDK_INT > 8) {
				adView.pause();
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (adView != null) {

			if (Build.VERSION.SDK_INT > 8) {
				adView.resume();
			}
		}

	}
	
	@Override
	protected void onDestroy(){
		super.onDestroy();
		
		 //ADMOB広告停止
	   if (adView != null){

              if (Build.VERSION.SDK_INT > 8) {
                   try{
                   adView.destroy();
                   }
                   catch(Exception e){}
               }

           }
	}
	
}
