/*
 * Shows a running countdown for one timer, whose stored alarm key is the launching alarm id plus
 * 10. onCreate reads the end time from preferences, wires the stop, pause, delete and ringer
 * buttons, then starts a one-second display timer and a one-shot expiry timer. It also starts a
 * nested service that registers two screen receivers held in static fields: screen off stops the
 * display timer and screen on restarts it. onStop and onRestart stop and restart that machinery,
 * and back or up goes through confirmExit, which asks before leaving a paused timer.
 */
package com.smart.AlarmFree;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.PaintDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Timer;

public class TimerCountdownActivity extends Activity {

	/**
	 * Drives TimerUpdateTask once per second; null whenever the display timer is stopped.
	 */
	private Timer tickTimer;
	/**
	 * Loaded once in onCreate and only compared in onRestart, so later changes to the stored end
	 * time are not seen here.
	 */
	private static long endTime; // タイマーの終了時刻
	private Intent serviceIntent;
	static SharedPreferences prefs;
	SharedPreferences.Editor editor;
	TextView timeText;
	Timer finishTimer;
	Handler handler;
	private AdView adView;
	private AdRequest adRequest;
	/**
	 * Static so the static getRemainingSeconds can build the same preference key; the timer's own
	 * key is this value plus 10.
	 */
	static int alarmId;
	/**
	 * Static so the nested static service can register them; onCreate must assign both before it
	 * starts the service.
	 */
	static BroadcastReceiver screenOnReceiver = null;
	static BroadcastReceiver screenOffReceiver = null;

	@SuppressLint("SetJavaScriptEnabled")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.timer_countdown);
		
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

		// タイマーの起動元からアラームIDを取得
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// The launching intent must carry an integer "alarmid" extra, since the value is unboxed
		// directly.
		alarmId = (Integer) bundle.get("alarmid");

		prefs = PreferenceManager.getDefaultSharedPreferences(this);

		// タイマーの終了時刻をロード
		endTime = prefs.getLong("keyTime" + (alarmId + 10), 0);

		// 停止
		Button stopButton = (Button) findViewById(R.id.timer_stop_btn);
		stopButton.setOnClickListener(new TimerStopClickListener(this));

		// 一時停止
		Button pauseButton = (Button) findViewById(R.id.timer_pause_btn);
		pauseButton.setOnClickListener(new TimerPauseResumeClickListener(this, pauseButton));
		
		// 削除
        Button deleteButton = (Button) findViewById(R.id.timer_delete_btn);
        deleteButton.setOnClickListener(new TimerDeleteClickListener(this));

		//判定
		int color =TextColorPrefs.getTextColor(prefs);
		
		boolean shadow_on_off = TextColorPrefs.isShadowEnabled(prefs);

		timeText = (TextView) findViewById(R.id.timeText);
		timeText.setTextColor(color);
		
		if(shadow_on_off == true){
               
        	timeText.setShadowLayer(2,2,2,Color.argb(0x77, 0xFF, 0xFF, 0xFF));		
		
       }
		
		
		// The display timer ticks at once; the expiry timer is scheduled only if the stored end
		// time is still ahead.
		startTickTimer();
		startFinishTimer();

		// スリープ解除イベントを受信するレシーバー
		screenOnReceiver = new TimerResumedReceiver();
		screenOffReceiver = new TimerPausedReceiver();

		serviceIntent = new Intent(this, TimerCountDownService.class);
		// Also re-run from onRestart, since onStop stops the service.
		startService(serviceIntent);

		// API 9以上なら広告を表示
		if (Build.VERSION.SDK_INT > 8) {
			adView = (AdView) findViewById(R.id.ad2);
			adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);
		}
		
		 //ボタンの色・形の変更
		Button sound =(Button) findViewById(R.id.timer_run_normalring_button);
		sound.setTextColor(color);
		sound.setBackgroundResource(R.drawable.btn);
		 //ボタンへのリスナー
		sound.setOnClickListener(new RingerNormalClickListener(this));
		//ボタンの色の変更
		Button mute =(Button) findViewById(R.id.timer_run_silentring_button);
		mute.setTextColor(color);
		mute.setBackgroundResource(R.drawable.btn);
		//ボタンへのリスナー
		mute.setOnClickListener(new RingerSilentClickListener(this));
		 

	}

	/**
	 * 現在からタイマー終了までの残り時間を秒で取得する.
	 * 
	 * @param preferences
	 *            タイマー情報を含むプリファレンス
	 * @return 終了までの残り時間（秒）
	 */
	static long getRemainingSeconds(SharedPreferences preferences) {

		// Reads the preference afresh on every call instead of using endTime. Example: an end time
		// 10 500 ms ahead gives 10; integer division truncates toward zero, so anything less than
		// a second past the end still gives 0.
		long resumeAt = preferences.getLong("keyTime" + (alarmId + 10), 0);
		long now = System.currentTimeMillis();

		return (resumeAt - now) / 1000;
	}

	/**
	 * タイマー表示用のタイマーを開始する.
	 */
	final void startTickTimer() {
		// Stopping first means repeated starts from onCreate, onRestart and the screen-on receiver
		// never leave two display timers running.
		stopTickTimer();
		// The handler is recreated with each timer and dropped by stopTickTimer, so it lives
		// exactly as long as the timer.
		handler = new Handler();
		tickTimer = new Timer();
		try {
			// First run at once, then every 1000 ms; any scheduling exception is swallowed and the
			// display simply does not tick.
			tickTimer.scheduleAtFixedRate(new TimerUpdateTask(this), 0, 1000);
		} catch (Exception e) {
		}
	}

	/**
	 * タイマー表示用のタイマーを停止する.
	 */
	final void stopTickTimer() {
		if (tickTimer != null) {
			tickTimer.cancel();
			tickTimer.purge();
			tickTimer = null;
		}
		if (handler != null) {
			handler = null;
		}
	}

	/**
	 * 終了時間を管理するタイマーを開始する.
	 */
	final void startFinishTimer() {
		// With zero or less remaining nothing is scheduled, and any existing finish timer is left
		// in place.
		if (getRemainingSeconds(prefs) > 0) {
			stopFinishTimer();
			finishTimer = new Timer();
			TimerExpiryTask finishTask = new TimerExpiryTask(this);
			// Delay is the remaining whole seconds plus one second: 10 seconds left gives 11 000
			// ms, so expiry fires just after the stored end time rather than before it.
			finishTimer.schedule(finishTask, getRemainingSeconds(prefs) * 1000 + 1000);
		}
	}

	/**
	 * 終了時間を管理するタイマーを停止する.
	 */
	final void stopFinishTimer() {
		if (finishTimer != null) {
			finishTimer.cancel();
			finishTimer.purge();
			finishTimer = null;
		}
	}

	@Override
	public void onRestart() {
		super.onRestart();

		// A timer that ran out while the screen was hidden closes instead of resuming.
		if (endTime < System.currentTimeMillis()) {
			finish();
		} else {
			startTickTimer();
			startFinishTimer();
			serviceIntent = new Intent(this, TimerCountDownService.class);
			startService(serviceIntent);
		}
	}

	@Override
	public void onStop() {
		super.onStop();

		stopTickTimer();

		// A stored pause time marks a paused timer; leaving the screen then closes it instead of
		// keeping it in the background.
		if (Long.valueOf(prefs.getLong("timer_pause_time", 0)) > 0) {
			finish();
		}
		// Stopping the service unregisters both screen receivers.
		stopService(serviceIntent);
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

	// Activity終了時に実施

	@Override
	protected void onDestroy() {
		super.onDestroy();

		stopTickTimer();

		// Clearing the pause marker keeps a later countdown from being treated as paused by onStop
		// or confirmExit.
		editor = prefs.edit();
		editor.remove("timer_pause_time");
		editor.commit();

		stopFinishTimer();
		// The expiry timer is cancelled only here, not in onStop, so it can still fire while the
		// screen is hidden.
		stopService(serviceIntent);

		// 広告を破棄する
		if (adView != null) {

			if (Build.VERSION.SDK_INT > 8) {
				try {
					adView.destroy();
				} catch (Exception e) {
				}
			}

		}

	}

	/**
	 * タイマーを停止する: the timer's alarm (id alarmId + 10) is cancelled and the screen closes.
	 */
	final void stopTimer() {
		// Uses the same alarm id plus 10 key the timer was saved under, then refreshes the status
		// bar icon before closing.
		Alarms.deleteAlarm(this, String.valueOf(alarmId + 10));
		Alarms.checkAlarmsforStatusBarIcon(this);
		finish();
	}

	/**
	 * 終了確認.
	 */
	final void confirmExit() {
		// Only a paused timer asks first; OK is handled by TimerDismissListener and Cancel simply
		// closes the dialog.
		if (Long.valueOf(prefs.getLong("timer_pause_time", 0)) > 0) {
			new AlertDialog.Builder(this).setTitle(getString(R.string.pause_exit_dialog_title))
					.setMessage(getString(R.string.pause_exit_dialog_message))
					.setIcon(android.R.drawable.ic_dialog_info).setPositiveButton(android.R.string.ok, new TimerDismissListener(this))
					.setNegativeButton(android.R.string.cancel, null).show();
		} else {
			finish();
		}
	}

	// 戻るボタンをタップした時
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes back so the activity is not closed by the default handler.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			confirmExit();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	// ActionBarのボタンをタップした時
	public boolean onOptionsItemSelected(MenuItem item) {
		// The home item is only handled on API 11 and above; otherwise it falls through to the
		// default handler.
		if(Build.VERSION.SDK_INT >= 11){
		switch (item.getItemId()) {
		case android.R.id.home: {
			confirmExit();
			return true;
		}
		}
		}
		return super.onOptionsItemSelected(item);
	}


	/**
	 * Runs on the main thread; restarts the display timer when the screen comes back on.
	 */
	private class TimerResumedReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {

			// タイマーを再開する
			startTickTimer();
		}
	}

	/**
	 * Stops only the display timer while the screen is off; the expiry timer keeps running.
	 */
	private class TimerPausedReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {

			// タイマーを中断する
			stopTickTimer();
		}
	}

	// スリープ解除イベントを受信するためのサービス
	public static class TimerCountDownService extends Service {

		/**
		 * Started only, never bound, so there is no binder to return.
		 */
		@Override
		public IBinder onBind(Intent intent) {
			return null;
		}

		@Override
		public void onStart(Intent intent, int startid) {
			// Registers again on every start; the receivers come from the static fields set in
			// onCreate.
			IntentFilter filterOn = new IntentFilter(Intent.ACTION_SCREEN_ON);
			registerReceiver(screenOnReceiver, filterOn);

			IntentFilter filterOff = new IntentFilter(Intent.ACTION_SCREEN_OFF);
			registerReceiver(screenOffReceiver, filterOff);
		}

		@Override
		public void onDestroy() {
			super.onDestroy();

			// unregisterReceiver throws for a receiver that is not registered, so each call is
			// guarded on its own and the second still runs if the first fails.
			try {
				unregisterReceiver(screenOnReceiver);
			} catch (Exception e) {
			}

			try {
				unregisterReceiver(screenOffReceiver);
			} catch (Exception e) {
			}

		}

	}

}
