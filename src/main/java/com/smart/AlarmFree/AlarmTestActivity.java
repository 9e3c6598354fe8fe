/*
 * Shows the full-screen ringing screen for one alarm id: it wakes the device, shows over the lock
 * screen, starts the AlarmTestKlaxon service, and lets the user stop or snooze with buttons or
 * hardware keys, either at once, after a confirmation dialog, or after answering a number
 * challenge. onCreate reads the stop, snooze and timeout settings from one of three sources chosen
 * by the id. It reads display and key settings from the Alarm built with the argument 1, picks a
 * layout, and schedules timers for the clock refresh, auto-silence and pre-alarm. Stop and snooze
 * both end in finishSteps, which stops the service, cancels the ongoing notification and every
 * timer, removes the ongoing preference flag, releases the wake lock after a delay and finishes.
 * onDestroy repeats that cleanup, and the nulled fields let the second pass skip work already
 * done.
 */
package com.smart.AlarmFree;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AlignmentSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;


import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Calendar;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class AlarmTestActivity extends Activity {
	
	private Button snoozeButton;
	/**
	 * Static, so every instance shares one reference. Each createNumberDialog call points it at
	 * the answer button of the newest dialog.
	 */
	static Button answerButton = null;
	
	/**
	 * Chooses what stopsteps does: 0 stops at once, 1 asks for confirmation, and 2 to 13 open a
	 * number challenge. In onKeyDown, 14 stops on a long key press, and any other value does
	 * nothing in stopsteps.
	 */
	protected int stopStep;
	int snoozeStep;
	/**
	 * Counters start at 1 and are formatted into the challenge messages for steps 6 to 13 of the
	 * matching button.
	 */
	int stopAttempts = 1;
	int snoozeAttempts = 1;
	/**
	 * Overwritten by every createNumberDialog call, so it always holds the answer to the most
	 * recently built challenge.
	 */
	int expectedAnswer;
	/**
	 * Decides whether each new answer button starts enabled.
	 */
	boolean answerEnabled = true;
	
	protected SharedPreferences prefs;
	/**
	 * snoozeAlarm posts its message text to this handler.
	 */
	protected Handler messageHandler = new ToastHandler(this);
    protected Alarm alarm;
    protected String alarmId;
	/**
	 * All six timers are cancelled, purged and nulled in both finishSteps and onDestroy, so
	 * whichever runs second finds them null and skips them.
	 */
	protected Timer autoSilenceTimer;
	protected Timer snoozeTimer;
	protected Timer countdownTimer;
	protected Timer preAlarmTimer;
	protected Timer extraTimer;
	protected Timer clockTimer;
	/**
	 * Set only by callService and nulled after stopService, so the service is stopped at most once
	 * across finishSteps and onDestroy.
	 */
	protected Intent klaxonIntent;
	
	private String orientationMode;
	
	Button stopButton;
	private String stopButtonLarge;
	private String snoozeButtonLarge;
	private String stopIconStyle;
	private String snoozeIconStyle;
	private int volumeKeyMode;
	private int backKeyMode;
	private int menuKeyMode;
	
	private String notifyFlag;
	
	SharedPreferences.Editor prefsEditor;
	/**
	 * Auto-stop code: "0" means no auto stop, "-1" means poll until the media ends, "-2" means use
	 * timeoutSecondsAlt as seconds, and any other value is a number of seconds.
	 */
	private String timeoutSeconds;
	private String timeoutSecondsAlt;
	protected int pendingState;
	protected boolean keepSnoozeTime;
	protected boolean dismissed;
	protected String preAlarmMinutes;
	/**
	 * Static, so the value last assigned by any instance is the one that every instance reads.
	 */
	protected static String preAlarmSeconds;
	/**
	 * Snooze limit as text. "0" never counts as reached; any other value counts as reached when it
	 * equals the alarm's current snooze times.
	 */
	protected String snoozeCount;
	boolean snoozeAllowed;
	
    String alarmSound;
    
    PowerManager.WakeLock wakeLock;
    
    private AdView adView;
    private AdRequest adRequest;
    
    /**
     * A TimerTask can be scheduled only once, and onCreate schedules this one in at most one of
     * its auto-silence branches.
     */
    private TimerTask autoStopTask = new AutoStopTask(this);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
       	// Dismisses the keyguard, shows over the lock screen and keeps the screen on; onResume
       	// later re-adds only the first two flags.
       	this.getWindow().addFlags(
       						WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
       						WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
       						WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
       	// When the intent has no extras, bundle is null and bundle.get throws. The catch then
       	// falls back to the "new_alarm_id" preference.
       	Bundle bundle = getIntent().getExtras();
       	
       	prefs = PreferenceManager.getDefaultSharedPreferences(this);
       	try {
           	alarmId = (String) bundle.get("alarmid");
       	} catch (Exception e) {
       		alarmId = prefs.getString("new_alarm_id","1999");
       		AppLogger.log(this, "OccurreException!!\talarmID:" + alarmId);
       		
       		// If the fallback yields its default "1999", the screen finishes at once and returns
       		// before any timer, view or service is set up.
       		if ("1999".equals(alarmId)) {
       			finishSteps();
       			return;
       		}
       	}
		
		// Below API 14 the title bar is removed with requestWindowFeature before any
		// setContentView call. From API 14 on, the action bar is hidden instead, and the exception
		// thrown when there is no action bar is ignored.
		if (Build.VERSION.SDK_INT < 14) {
			if (prefs.getBoolean("keyshowstatusbar", false) == false) {
				this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
	        	this.requestWindowFeature(Window.FEATURE_NO_TITLE);
			}
		} else {
			if (prefs.getBoolean("keyshowstatusbar", false) == false)
				this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			try {this.getActionBar().hide();} catch (Exception e) {}
		}
		
		keepSnoozeTime = prefs.getBoolean("keysnoozetimechange", false);
		dismissed = false;
		
		int wakeLockKey;
    	// Per-alarm screen light code: 1 gives a dim lock, 2 gives a partial lock, and 0 or any
    	// other number gives a bright lock. Non-numeric text makes parseInt throw.
    	switch(Integer.parseInt(prefs.getString("keyscreenlight" + alarmId,"0"))) {
    	case 1: wakeLockKey = PowerManager.SCREEN_DIM_WAKE_LOCK; break;
    	case 2: wakeLockKey = PowerManager.PARTIAL_WAKE_LOCK; break;
    	case 0:
    	default: wakeLockKey = PowerManager.SCREEN_BRIGHT_WAKE_LOCK;
    	}

    	PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
    	// ACQUIRE_CAUSES_WAKEUP turns the screen on when the lock is taken, and ON_AFTER_RELEASE
    	// keeps it lit briefly after release. The lock is released by WakeLockReleaseTask 2 s
    	// after finishSteps, or directly in onDestroy.
    	wakeLock = pm.newWakeLock(wakeLockKey | PowerManager.ACQUIRE_CAUSES_WAKEUP | 
    			PowerManager.ON_AFTER_RELEASE, "disableLock");
    	wakeLock.acquire();
    	
    	AppLogger.log(this, "LaunchAlarmScreen\talarmID:" + alarmId);
		// Marks the alarm as ongoing under the getOngoing key until cleanup removes it. It also
		// drops "new_alarm_id" so a later launch without extras cannot pick up this id again.
		// commit writes synchronously.
		prefsEditor = prefs.edit();
		prefsEditor.putBoolean(getOngoing(), true);
		prefsEditor.remove("new_alarm_id");
		prefsEditor.commit();
		
		// Clear a leftover status bar notification
		(( NotificationManager )getSystemService( NOTIFICATION_SERVICE )).cancel( 100000 );
		
		alarm = new Alarm(this, alarmId);
		
		// Source of the stop, snooze and timeout settings: ids -1 and 10000 read SettingAlarm, 0
		// reads SetAlarm, and any other id reads the stored Alarm. A non-numeric id makes parseInt
		// throw here.
		switch (Integer.parseInt(alarmId)) {
		case -1:
		case 10000: setperfAsSetingAlarm();break;
		case 0: setperfAsSetAlarm();break;
		default: setperfAsList(alarmId);
		}
		
		// The sound service is started for every id except "1999", and finishSteps and onDestroy
		// use the same test before stopping it.
		if (!"1999".equals(alarmId)) {
			callService();
		}
		
		createNotification();
		
		ThemeSettings ts = new ThemeSettings(this);
		// The theme's transmittance is used as the alpha of the window background colour.
		Drawable back_color = new PaintDrawable(Color.argb(ts.transmittance, ts.red, ts.green, ts.blue));
		getWindow().setBackgroundDrawable(back_color);
		
		// Button size, button colour, key modes, orientation and related values come from this
		// Alarm built with the argument 1, not from the alarm being rung.
		Alarm commonAlarm = new Alarm(this,1);
    	stopButtonLarge = commonAlarm.stopButtonSize;
    	snoozeButtonLarge = commonAlarm.snoozeButtonSize;
    	stopIconStyle = commonAlarm.stopButtonColor;
    	snoozeIconStyle = commonAlarm.snoozeButtonColor;
    	volumeKeyMode = Integer.parseInt(commonAlarm.sideKey);
    	backKeyMode = Integer.parseInt(commonAlarm.backKey);
    	menuKeyMode = Integer.parseInt(commonAlarm.menuKey);
    	orientationMode = commonAlarm.alarmOrientation;
    	alarmSound = commonAlarm.alarmAutoStopInfo;
    	String scheduledAlarm = commonAlarm.alarmLaunch;
    	notifyFlag = commonAlarm.snoozeLaunchTiming;
		
    	// "0" locks the screen to portrait, "1" locks it to landscape, and any other value leaves
    	// orientation to the device.
    	if ("0".equals(orientationMode)) {
    		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    	} else if ("1".equals(orientationMode)) {
    		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    	}
    	
    	// Picks one of four layouts from the stop-size and snooze-size pair. Where a layout
    	// depends on orientation, a code other than "0" or "1" follows the current configuration.
    	if ("0".equals(stopButtonLarge) && "0".equals(snoozeButtonLarge)) {
    		setContentView(R.layout.normal);
    	} else if ("1".equals(stopButtonLarge) && "0".equals(snoozeButtonLarge)) {
    		if ("0".equals(orientationMode)) {
    			setContentView(R.layout.large_stop_sp);
    		} else if ("1".equals(orientationMode)) {
    			setContentView(R.layout.large_stop_lp);
    		} else {
    			if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
    				setContentView(R.layout.large_stop_sp);
    			} else {
    				setContentView(R.layout.large_stop_lp);
    			}
    		}
    	} else if ("0".equals(stopButtonLarge) && "1".equals(snoozeButtonLarge)) {
    		// The large-snooze layout falls back to normal when snooze is off or the limit is
    		// reached, the same two cases that hide the snooze button. For example, with
    		// snoozeCount "3" and 3 snoozes done, the normal layout is used.
    		if (snoozeAllowed == false) { //スヌーズなし
    			setContentView(R.layout.normal);
    		} else if (!"0".equals(snoozeCount) && Integer.parseInt(snoozeCount) == alarm.getSnoozeTimes(this,alarm.alarmId)) { //スヌーズ回数オーバー
    			setContentView(R.layout.normal);
    		} else {
	    		if ("0".equals(orientationMode)) {
        			setContentView(R.layout.large_snooze_sp);
	    		} else if ("1".equals(orientationMode)) {
	    			setContentView(R.layout.large_snooze_lp);
	    		} else {
	    			if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
	    				setContentView(R.layout.large_snooze_sp);
	    			} else {
	    				setContentView(R.layout.large_snooze_lp);
	    			}
	    		}
    		}
    	} else if ("1".equals(stopButtonLarge) && "1".equals(snoozeButtonLarge)) {
    		if ("0".equals(orientationMode)) {
        		setContentView(R.layout.large_all_sp);
    		} else if ("1".equals(orientationMode)) {
    			setContentView(R.layout.large_all_lp);
    		} else {
    			if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
    				setContentView(R.layout.large_all_sp);
    			} else {
    				setContentView(R.layout.large_all_lp);
    			}
    		}
    	}
    	
    	final TextView label = ((TextView) findViewById(R.id.alarm_test_timer_label));
    	String labelName = alarm.getLabelOrDefault(this, alarmId);
    	label.setText(labelName);
    	
    	// With the preference on and at least one snooze taken, the label gets a second line with
    	// the snooze count, and the whole text is centred.
    	if (prefs.getBoolean("keysnoozetimedisplay", false) && (alarm.getSnoozeTimes(this,alarm.alarmId) > 0)) {
    		SpannableStringBuilder span = new SpannableStringBuilder();
    		span.append(labelName).append(System.getProperty("line.separator"));
    		span.append(getString(R.string.snoozetime) + " " + alarm.getSnoozeTimes(this,alarm.alarmId) + getString(R.string.times));
    		int spanlength = span.length();
    		span.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, spanlength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    		label.setText(span);
    	}
    	
    	final TextView time = ((TextView) findViewById(R.id.alarm_test_timer));
    	final TextView date = ((TextView) findViewById(R.id.alarm_test_date));
    	final TextView ampm = ((TextView) findViewById(R.id.alarm_test_ampm));
		final TextView week = ((TextView) findViewById(R.id.alarm_test_week));
    	final TextView music = ((TextView) findViewById(R.id.alarm_test_music));
		
		if (prefs.getBoolean("keymusicname", true) == false) music.setVisibility(View.GONE);
		
		// A user preference or a label longer than 40 characters shrinks the texts. For example, a
		// 41-character label gives a 24 sp label and a 40 sp clock.
		if (prefs.getBoolean("keysmallfontalarm", false) ||
				labelName.length() > 40) { //小サイズにする
			label.setTextSize(24.0f);
			time.setTextSize(40.0f);
		}
		
		// The handler is created on the UI thread so that ViewUpdateTask, which runs on the timer
		// thread, can post view changes. The clock refreshes every 1000 ms, starting immediately.
		final Handler handler = new Handler();
		clockTimer = new Timer();
		final TimerTask task =  new ViewUpdateTask(this, handler, music);
		clockTimer.schedule(task, 0, 1000);
		
		// The same colour, and optionally the same white shadow, is applied to all six texts.
		int fontColor = TextColorPrefs.getTextColor(prefs);
		boolean addShadow = TextColorPrefs.isShadowEnabled(prefs);
		
		label.setTextColor(fontColor);
		time.setTextColor(fontColor);
		date.setTextColor(fontColor);
		ampm.setTextColor(fontColor);
		week.setTextColor(fontColor);
		music.setTextColor(fontColor);
		
		if (addShadow) {
			label.setShadowLayer(2, 1, 1, Color.WHITE);
			time.setShadowLayer(2, 1, 1, Color.WHITE);
			date.setShadowLayer(2, 1, 1, Color.WHITE);
			ampm.setShadowLayer(2, 1, 1, Color.WHITE);
			week.setShadowLayer(2, 1, 1, Color.WHITE);
			music.setShadowLayer(2, 1, 1, Color.WHITE);
		}
		
		// Examples: "30" runs autoStopTask after 30000 ms, "-2" with alt "90" runs it after 90000
		// ms, "-2" with alt "0" schedules nothing, and "-1" polls MediaFinishStopTask every
		// second.
		if ("0".equals(timeoutSeconds)) {
	    	//目覚ましの自動アラーム停止無効
		} else if ("-1".equals(timeoutSeconds)) {
			//曲の演奏が終わるまで鳴らす
			countdownTimer = new Timer();
			TimerTask task2 = new MediaFinishStopTask(this);
			countdownTimer.schedule(task2
					, 0, 1000);
		} else if ("-2".equals(timeoutSeconds)) {
			if (!"0".equals(timeoutSecondsAlt)) {
				autoSilenceTimer = new Timer();
				autoSilenceTimer.schedule(autoStopTask, Integer.parseInt(timeoutSecondsAlt)*1000);
			}
		} else {
			autoSilenceTimer = new Timer();
			autoSilenceTimer.schedule(autoStopTask, Integer.parseInt(timeoutSeconds)*1000);
		}
		
		/**********予告アラーム**********/
		if ("1".equals(notifyFlag) && snoozeAllowed &&
				(("0".equals(snoozeCount) || Integer.parseInt(snoozeCount) > alarm.getSnoozeTimes(this,alarm.alarmId)))) {//スヌーズありで回数オーバーでない
			TimerTask task3 = new SnoozeAlarmTask(this);
			// Examples: preAlarmMinutes "5" gives a delay of 5 × 60000 − 5000 = 295000 ms. With
			// "-2", preAlarmSeconds "60" gives 55000 ms. The interval must exceed 5 s, because
			// Timer.schedule rejects a negative delay.
			if (Integer.parseInt(preAlarmMinutes) != -2) {
				//分指定
				preAlarmTimer = new Timer();
				preAlarmTimer.schedule(task3, 
						Integer.parseInt(preAlarmMinutes)*60000 - 5000);
			} else {
				//秒指定
				preAlarmTimer = new Timer();
				preAlarmTimer.schedule(task3, 
						Integer.parseInt(preAlarmSeconds)*1000 - 5000);
			}
		}
		
		// NextAlarmStopScheduler runs on its own thread, apart from the UI thread.
		new Thread(new NextAlarmStopScheduler(this)).start();
		
		// Ads load only above API 8, and the later adView calls check the same condition plus
		// null.
		if (Build.VERSION.SDK_INT > 8) {
			this.adView = (AdView) findViewById(R.id.adView);
			this.adRequest = new AdRequest.Builder().build();
		    this.adView.loadAd(adRequest);
		}
		
		/**********stop botton**********/
		stopButton = (Button) findViewById(R.id.stop_button);
		stopButton.setTextColor(fontColor);
			// Index 0 selects the stop icon style for the stop button's background.
			int bottonResource = getStopBottonColor(0);
			stopButton.setBackgroundResource(bottonResource);
		stopButton.setOnClickListener(new PushStopClickListener(this));
		stopButton.setOnLongClickListener(new StopButtonLongClickListener(this));
		if ("1".equals(stopButtonLarge)) stopButton.setTextSize(40.0f);

		
		/**********snooze botton**********/
		snoozeButton = (Button) findViewById(R.id.snooze_button);
		snoozeButton.setTextColor(fontColor);
			bottonResource = getStopBottonColor(1);
			snoozeButton.setBackgroundResource(bottonResource);
		if (snoozeAllowed == false){ //スヌーズなし
			snoozeButton.setVisibility(View.GONE);
		} else if (!"0".equals(snoozeCount) && Integer.parseInt(snoozeCount) == alarm.getSnoozeTimes(this,alarm.alarmId)) { //スヌーズ回数オーバー
			snoozeButton.setVisibility(View.GONE);
		}
		snoozeButton.setOnClickListener(new SnoozeButtonClickListener(this));
		snoozeButton.setOnLongClickListener(new SnoozeLongClickListener(this));
		if ("1".equals(snoozeButtonLarge)) snoozeButton.setTextSize(40.0f);
		
		AppLogger.log(this, "CreatedAlarmScreen\talarmID:" + alarmId);
	}
	
	/**
	 * Keeps the intent in klaxonIntent so that finishSteps and onDestroy can stop the same service
	 * later.
	 */
	protected void callService() {
		klaxonIntent = new Intent(getApplicationContext(), AlarmTestKlaxon.class);
		klaxonIntent.putExtra("alarmid",alarmId);
		startService(klaxonIntent);
	}
	
	/**
	 * 0 snoozes at once, 1 asks for confirmation, and 2 to 13 open the number challenge for the
	 * snooze button. Any other value does nothing.
	 */
	final void snoozesteps() {
		switch (snoozeStep) {
		case 0://none
			snoozeAlarm(); 
			break;
		case 1://confilm
			AlertDialog.Builder snoozeDialog = new AlertDialog.Builder(this); 
			snoozeDialog.setTitle(R.string.snooze_alarm);
			snoozeDialog.setMessage(R.string.snoozeconfilm);
			snoozeDialog.setIcon(R.drawable.noise_notification);
			snoozeDialog.setPositiveButton(R.string.ok, new SnoozeConfirmListener(this));
			snoozeDialog.setNegativeButton(R.string.cancel, new NoOpClickListener(this));
			snoozeDialog.show();
			break;
		case 2: //Japanese	
		case 3: //Homework
		case 4: //easycalc	
		case 5: //Midiumcalc
		case 6: //Homework
		case 7: //easycalc
		case 8: //Midiumcalc
		case 9: //Homework
		case 10: //easycalc
		case 11: //midiumcalc
		case 12: //kokua	
		case 13: //okiba
			createNumberDialog(snoozeButton, "");
			break;
		}
	}
	
	/**
	 * Follows the same scheme as snoozesteps, but drives stopAlarm and the stop button.
	 */
	final void stopsteps() {
		switch (stopStep) {
		case 0://none
			stopAlarm();
			break;
		case 1://confilm
			AlertDialog.Builder stopDialog = new AlertDialog.Builder(this); 
			stopDialog.setTitle(R.string.stop_notification);
			stopDialog.setMessage(R.string.stopconfilm);
			stopDialog.setIcon(R.drawable.noise_notification);
			stopDialog.setPositiveButton(R.string.ok, new StopAlarmClickListener(this));
			stopDialog.setNegativeButton(R.string.cancel, new NoOpDialogListener2(this));
			stopDialog.show();
			break;
		case 2: //Japanese
		case 3: //Homework
		case 4: //easycalc	
		case 5: //Midiumcalc
		case 6: //Homework
		case 7: //easycalc
		case 8: //Midiumcalc
		case 9: //Homework
		case 10: //easycalc
		case 11: //midiumcalc
		case 12: //kokua	
		case 13: //okiba
			createNumberDialog(stopButton, "");
			break;
		}
	}
	
	/**
	 * Builds the challenge dialog. Which button is passed decides both the step and the attempt
	 * counter used, and a non-empty finally_message is shown above the prompt, separated by a
	 * blank line.
	 */
	final void createNumberDialog(Button button, String finally_message) {
		final EditText	editText = new EditText(this);
		editText.setInputType(InputType.TYPE_CLASS_NUMBER);
		editText.setMaxLines(1);
		editText.setTextSize(40.0f);
		editText.setGravity(Gravity.CENTER);
		
		// When the ten-key is off, this timer shows the soft keyboard 200 ms after the dialog is
		// shown. Otherwise it is cancelled unused.
		final Timer showTimer = new Timer();
		final InputMethodManager imManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		final TimerTask keyboardTask = new ShowKeyboardTask(this, imManager, editText, showTimer);
		
		editText.setOnFocusChangeListener(new FocusKeyboardListener(this, imManager));
		
		Random rnd = new Random();
		final TextView viewEquation = new TextView(this);
		
		int step;
		if (button == stopButton) {
			step = stopStep;
		} else {
			step = snoozeStep;
		}
		// Retype steps 2, 12 and 13 show a random number from 1000 to 9999, which is itself the
		// answer.
		switch (step) {
		case 2: //Japanese
		case 12: //kokua
		case 13: //okiba
			expectedAnswer = rnd.nextInt(9000)+1000;
			viewEquation.setText(String.valueOf(expectedAnswer));
			break;
		case 3: //Homework
		case 6: //Homework
		case 9: //Homework
			// Homework mode picks one of four operations with operands from 1 to 10. Subtraction
			// shows a sum so the answer stays positive: operands 3 and 7 show "10 − 3 =" with
			// answer 7. Division shows a product so it divides exactly: 4 and 6 show "24 ÷ 4 ="
			// with answer 6.
			int mode = rnd.nextInt(4);
			if (mode == 0) {
				//足し算
				int multiplicand1 = rnd.nextInt(10)+1;
				int multiplicand2 = rnd.nextInt(10)+1;
				expectedAnswer = multiplicand1+multiplicand2;
				viewEquation.setText(String.valueOf(multiplicand1)+ getString(R.string.plus) + String.valueOf(multiplicand2) + getString(R.string.equal));
			} else if (mode == 1) {
				//引き算
				int multiplicand1 = rnd.nextInt(10)+1;
				int multiplicand2 = rnd.nextInt(10)+1;
				int multiplicand3 = multiplicand2 + multiplicand1;
				expectedAnswer = multiplicand2;
				viewEquation.setText(String.valueOf(multiplicand3)+ getString(R.string.minus) + String.valueOf(multiplicand1) + getString(R.string.equal));
			} else if (mode == 2) {
				//掛け算
				int multiplicand1 = rnd.nextInt(10)+1;
				int multiplicand2 = rnd.nextInt(10)+1;
				expectedAnswer = multiplicand1*multiplicand2;
				viewEquation.setText(String.valueOf(multiplicand1)+ getString(R.string.multiply_by) + String.valueOf(multiplicand2)+getString(R.string.equal));
			} else {
				//割り算
				int multiplicand1 = rnd.nextInt(10)+1;
				int multiplicand2 = rnd.nextInt(10)+1;
				int multiplicand3 = multiplicand1*multiplicand2;
				expectedAnswer = multiplicand2;
				viewEquation.setText(String.valueOf(multiplicand3)+ getString(R.string.divide_by) + String.valueOf(multiplicand1)+getString(R.string.equal));
			}
			break;
		case 4: //easycalc
		case 7: //easycalc
		case 10: //easycalc
			// The easy level widens the operands to 1–100 for addition and subtraction and to 1–20
			// for multiplication and division, built the same way as the homework cases.
			mode = rnd.nextInt(4);
			if (mode == 0) {
				//足し算
				int multiplicand1 = rnd.nextInt(100)+1;
				int multiplicand2 = rnd.nextInt(100)+1;
				expectedAnswer = multiplicand1+multiplicand2;
				viewEquation.setText(String.valueOf(multiplicand1)+ getString(R.string.plus) + String.valueOf(multiplicand2) + getString(R.string.equal));
			} else if (mode == 1) {
				//引き算
				int multiplicand1 = rnd.nextInt(100)+1;
				int multiplicand2 = rnd.nextInt(100)+1;
				int multiplicand3 = multiplicand2 + multiplicand1;
				expectedAnswer = multiplicand2;
				viewEquation.setText(String.valueOf(multiplicand3)+ getString(R.string.minus) + String.valueOf(multiplicand1) + getString(R.string.equal));
			} else if (mode == 2) {
				//掛け算
				int multiplicand1 = rnd.nextInt(20)+1;
				int multiplicand2 = rnd.nextInt(20)+1;
				expectedAnswer = multiplicand1*multiplicand2;
				viewEquation.setText(String.valueOf(multiplicand1)+ getString(R.string.multiply_by) + String.valueOf(multiplicand2)+getString(R.string.equal));
			} else {
				//割り算
				int multiplicand1 = rnd.nextInt(20)+1;
				int multiplicand2 = rnd.nextInt(20)+1;
				int multiplicand3 = multiplicand1*multiplicand2;
				expectedAnswer = multiplicand2;
				viewEquation.setText(String.valueOf(multiplicand3)+ getString(R.string.divide_by) + String.valueOf(multiplicand1)+getString(R.string.equal));
			}
			break;
		case 5: //midiumcalc
		case 8: //midiumcalc
		case 11: //midiumcalc
			mode = rnd.nextInt(4);
			// The medium level adds three operands from 1 to 1000. Its subtraction shows their
			// total minus the first two, so 100, 200 and 300 give "600 − 100 − 200 =" with answer
			// 300. Its products use operands from 1 to 100, so they reach at most 10000.
			if (mode == 0) {
				//足し算
				int multiplicand1 = rnd.nextInt(1000)+1;
				int multiplicand2 = rnd.nextInt(1000)+1;
				int multiplicand3 = rnd.nextInt(1000)+1;
				expectedAnswer = multiplicand1+multiplicand2+multiplicand3;
				viewEquation.setText(String.valueOf(multiplicand1)+ getString(R.string.plus) + String.valueOf(multiplicand2) + getString(R.string.plus) + String.valueOf(multiplicand3) + getString(R.string.equal));
			} else if (mode == 1) {
				//引き算
				int multiplicand1 = rnd.nextInt(1000)+1;
				int multiplicand2 = rnd.nextInt(1000)+1;
				int multiplicand3 = rnd.nextInt(1000)+1;
				int multiplicand4 = multiplicand1+multiplicand2+multiplicand3;
				expectedAnswer = multiplicand3;
				viewEquation.setText(String.valueOf(multiplicand4)+ getString(R.string.minus) + String.valueOf(multiplicand1) + getString(R.string.minus) + String.valueOf(multiplicand2) + getString(R.string.equal));
			} else if (mode == 2) {
				//掛け算
				int multiplicand1 = rnd.nextInt(100)+1;
				int multiplicand2 = rnd.nextInt(100)+1;
				expectedAnswer = multiplicand1*multiplicand2;
				viewEquation.setText(String.valueOf(multiplicand1)+ getString(R.string.multiply_by) + String.valueOf(multiplicand2)+getString(R.string.equal));
			} else {
				//割り算
				int multiplicand1= rnd.nextInt(100)+1;
				int multiplicand2 = rnd.nextInt(100)+1;
				int multiplicand3 = multiplicand1*multiplicand2;
				expectedAnswer = multiplicand2;
				viewEquation.setText(String.valueOf(multiplicand3)+ getString(R.string.divide_by) + String.valueOf(multiplicand1)+getString(R.string.equal));
			}
			break;
		}
		viewEquation.setTextSize(36.0f);
		viewEquation.setGravity(Gravity.CENTER);
		
		final TextView viewDialog = new TextView(this);
		String dialogString = "";
		// Steps 3 to 5 use a plain prompt. Steps 6 to 13 format the attempt counter of the button
		// that opened the dialog into the prompt.
		switch (step) {
		case 2: //Japanese
			dialogString = getString(R.string.japanese);
			break;
		case 3: //Homework
		case 4: //easycalc
		case 5: //Midiumcalc
			dialogString = getString(R.string.calcu_mes);
			break;
		case 6: //Homework
		case 7: //easycalc
		case 8: //Midiumcalc
			if (button == stopButton) {
				dialogString = getString(R.string.initial_easycalcu_num_mes, stopAttempts);
			} else {
				dialogString = getString(R.string.initial_easycalcu_num_mes, snoozeAttempts);
			}
			break;
		case 9: //Homework
		case 10: //easycalc
		case 11: //midiumcalc
			if (button == stopButton) {
				dialogString = getString(R.string.second_easycalcu_num_mes, stopAttempts);
			} else {
				dialogString = getString(R.string.second_easycalcu_num_mes, snoozeAttempts);
			}
			break;
		case 12: //kokua
			if (button == stopButton) {
				dialogString = getString(R.string.kokua_mes, stopAttempts);
			} else {
				dialogString = getString(R.string.kokua_mes, snoozeAttempts);
			}
			break;
		case 13: //okiba
			if (button == stopButton) {
				dialogString = getString(R.string.okiba_mes, stopAttempts);
			} else {
				dialogString = getString(R.string.okiba_mes, snoozeAttempts);
			}
			break;
		}
		if ("".equals(finally_message)) {
			viewDialog.setText(dialogString);
		} else {
			viewDialog.setText(finally_message + "\n\n" + dialogString);
		}
		viewDialog.setTextSize(20.0f);
		viewDialog.setPadding(20,0,20,0);
		
		// A fresh answer button is built for each dialog, and the static field is repointed to it.
		answerButton = new Button(this);
		answerButton.setText(R.string.answer_btn);
		answerButton.setTextSize(16.0f);
		if (answerEnabled) {
			answerButton.setEnabled(true);
		} else {
			answerButton.setEnabled(false);
		}
		answerButton.setOnClickListener(new PauseAlarmClickListener(this));
		
		final LinearLayout primaryLayout = new LinearLayout(this);
		primaryLayout.setOrientation(LinearLayout.VERTICAL);
		
		LinearLayout linearLayout = new LinearLayout(this);
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		linearLayout.setGravity(Gravity.CENTER);
		linearLayout.addView(viewDialog);
		linearLayout.addView(viewEquation);
		linearLayout.addView(editText);
		
		final Button switchButton = new Button(this);
		switchButton.setTextSize(16.0f);
		// One params object with weight 1 is shared by every row button. Each row's weightSum
		// equals its button count (2 or 5), so the buttons split the row equally.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.weight = 1f;
		LinearLayout subLayout = new LinearLayout(this);
		subLayout.setOrientation(LinearLayout.HORIZONTAL);
		subLayout.setGravity(Gravity.CENTER);
		subLayout.setWeightSum(2);
		subLayout.addView(switchButton, params);
		subLayout.addView(answerButton, params);
		linearLayout.addView(subLayout);
		
		//************************
		//*********ten key********
		//************************
		Button tentenKeyButton0;
		Button tentenKeyButton1;
		Button tentenKeyButton2;
		Button tentenKeyButton3;
		Button tentenKeyButton4;
		Button tentenKeyButton5;
		Button tentenKeyButton6;
		Button tentenKeyButton7;
		Button tentenKeyButton8;
		Button tentenKeyButton9;
		Button clearButton;
		Button cancelButton;
		
		tentenKeyButton1 = new Button(this);
		tenKeyButtonSet(editText,tentenKeyButton1, "1");
		tentenKeyButton1.setPadding(12, 8, 12, 20);
		tentenKeyButton1.setTextSize(35.0f);
		
		tentenKeyButton2 = new Button(this);
		tenKeyButtonSet(editText,tentenKeyButton2, "2");
		tentenKeyButton2.setPadding(12, 8, 12, 20);
		tentenKeyButton2.setTextSize(35.0f);
		
		tentenKeyButton3 = new Button(this);
		tenKeyButtonSet(editText,tentenKeyButton3, "3");
		tentenKeyButton3.setPadding(12, 8, 12, 20);
		tentenKeyButton3.setTextSize(35.0f);
		
		tentenKeyButton4 = new Button(this);
		tenKeyButtonSet(editText,tentenKeyButton4, "4");
		tentenKeyButton4.setPadding(12, 8, 12, 20);
		tentenKeyButton4.setTextSize(35.0f);
		
		tentenKeyButton5 = new Button(this);
		tenKeyButtonSet(editText,tentenKeyButton5, "5");
		tentenKeyButton5.setPadding(12, 8, 12, 20);
		tentenKeyButton5.setTextSize(35.0f);
		
		final LinearLayout firstLine = new LinearLayout(this);
		firstLine.setOrientation(LinearLayout.HORIZONTAL);
		firstLine.setGravity(Gravity.CENTER);
		firstLine.setWeightSum(5);
		firstLine.addView(tentenKeyButton1, params);
		firstLine.addView(tentenKeyButton2, params);
		firstLine.addView(tentenKeyButton3, params);
		firstLine.addView(tentenKeyButton4, params);
		firstLine.addView(tentenKeyButton5, params);

		tentenKeyButton6 = new Button(this);
		tenKeyButtonSet(editText,tentenKeyButton6, "6");
		tentenKeyButton6.setPadding(12, 8, 12, 20);
		tentenKeyButton6.setTextSize(35.0f);
		
		tentenKeyButton7 = new Button(this);
		tenKeyButtonSet(editText,tentenKeyButton7, "7");
		tentenKeyButton7.setPadding(12, 8, 12, 20);
		tentenKeyButton7.setTextSize(35.0f);
		
		tentenKeyButton8 = new Button(this);
		tenKeyButtonSet(editText,tentenKeyButton8, "8");
		tentenKeyButton8.setPadding(12, 8, 12, 20);
		tentenKeyButton8.setTextSize(35.0f);
		
		tentenKeyButton9 = new Button(this);
		tenKeyButtonSet(editText,tentenKeyButton9, "9");
		tentenKeyButton9.setPadding(12, 8, 12, 20);
		tentenKeyButton9.setTextSize(35.0f);
		
		tentenKeyButton0 = new Button(this);
		tenKeyButtonSet(editText,tentenKeyButton0, "0");
		tentenKeyButton0.setPadding(12, 8, 12, 20);
		tentenKeyButton0.setTextSize(35.0f);
		
		final LinearLayout secondLine = new LinearLayout(this);
		secondLine.setOrientation(LinearLayout.HORIZONTAL);
		secondLine.setGravity(Gravity.CENTER);
		secondLine.setWeightSum(5);
		secondLine.addView(tentenKeyButton6, params);
		secondLine.addView(tentenKeyButton7, params);
		secondLine.addView(tentenKeyButton8, params);
		secondLine.addView(tentenKeyButton9, params);
		secondLine.addView(tentenKeyButton0, params);
		
		clearButton = new Button(this);
		clearButton.setText(R.string.clear_btn);
		clearButton.setTextSize(16.0f);
		clearButton.setOnClickListener(new ClearInputListener(this, editText));
		cancelButton = new Button(this);
		cancelButton.setText(R.string.cancel_btn);
		cancelButton.setTextSize(16.0f);
		final LinearLayout thirdLine = new LinearLayout(this);
		thirdLine.setOrientation(LinearLayout.HORIZONTAL);
		thirdLine.setGravity(Gravity.CENTER);
		thirdLine.setWeightSum(2);
		thirdLine.addView(clearButton, params);
		thirdLine.addView(cancelButton, params);
		
		primaryLayout.addView(linearLayout);
		// The three ten-key rows are attached only when USE_TENKEY is on. The switch button's
		// label names the input mode that is not currently shown.
		if (prefs.getBoolean("USE_TENKEY",false)) {
			primaryLayout.addView(firstLine);
			primaryLayout.addView(secondLine);
			primaryLayout.addView(thirdLine);
			switchButton.setText(R.string.show_keyboard);
		} else {
			switchButton.setText(R.string.show_ten_key);
		}
		
		final AlertDialog.Builder dialog = new AlertDialog.Builder(this); 
		final ScrollView sv = new ScrollView(this);
		sv.addView(primaryLayout);
		if (button == stopButton) {
			dialog.setTitle(R.string.stop_notification);
		} else {
			dialog.setTitle(R.string.snooze_alarm);
		}
		dialog.setView(sv);
		dialog.setIcon(R.drawable.noise_notification);
		// The OK listener receives the input field, the originating button and the step, and the
		// Cancel listener receives the input field and the input manager.
		dialog.setPositiveButton(R.string.dialog_ok,new AnswerConfirmListener(this, imManager, editText, button,step));
		dialog.setNegativeButton(R.string.dialog_cancel,new HideKeyboardListener(this, imManager, editText));
		AlertDialog alertDialog = dialog.create();
		alertDialog.show();
		
		// The keyboard task is scheduled only after show(), so the dialog already exists when the
		// task runs.
		if (prefs.getBoolean("USE_TENKEY",false) == false) {
			showTimer.schedule(keyboardTask, 200);
		} else {
			showTimer.cancel();
		}
		
		// These two listeners are attached after create() because each of them needs the
		// AlertDialog instance.
		switchButton.setOnClickListener(new TenKeyToggleListener(this, primaryLayout,firstLine,
				secondLine,thirdLine, imManager,editText, switchButton,alertDialog));
		
		
		cancelButton.setOnClickListener(new OpenNumberDialogListener(this, alertDialog, button));
		
	}
	
	/**
	 * Sets a 24 sp size, but every caller sets 35 sp right after this call, and that later size is
	 * the one that applies.
	 */
	private void tenKeyButtonSet(EditText edittext, Button button, String num) {
		button.setText(num);
		button.setTextSize(24.0f);
		button.setOnClickListener(new AppendTextListener(this, edittext, num));
	}
	
	/**
	 * Index 0 reads the stop style and any other index reads the snooze style. Codes 1 to 4 map to
	 * black, grey, blue and red, and anything else maps to white; for example, "3" gives the blue
	 * drawable.
	 */
	private int getStopBottonColor(int i) {
		int resource;
		String iconType;
		switch (i) {
		case 0: iconType = stopIconStyle;break;
		case 1:
		default: iconType = snoozeIconStyle;
		}
		switch (Integer.parseInt(iconType)) {
		case 1: resource = R.drawable.btn_ok_black_wide;break;
		case 2: resource = R.drawable.btn_ok_grey_wide;break;
		case 3: resource = R.drawable.btn_ok_blue_wide;break;
		case 4: resource = R.drawable.btn_ok_red_wide;break;
		case 0:
		default:
			resource = R.drawable.btn_ok_white_wide;
		}
		return resource;
	}
	
	/**
	 * Unlike the other two loaders, this one parses the step codes without a fallback, so
	 * non-numeric text throws.
	 */
	private void setperfAsList(String alarmId) {
		timeoutSeconds = alarm.duration;
		timeoutSecondsAlt = alarm.customDuration;
		stopStep = Integer.parseInt(alarm.stopButton);
		snoozeStep = Integer.parseInt(alarm.snoozeButton);
		snoozeAllowed = alarm.snooze;
		preAlarmMinutes = alarm.snoozeInterval;
		preAlarmSeconds = alarm.customSnoozeInterval;
		snoozeCount = alarm.snoozeTimes;
	}
	
	/**
	 * A step code that fails to parse becomes 0, so that button acts at once.
	 */
	private void setperfAsSetAlarm() {
		timeoutSeconds = SetAlarm.getDuration();
		timeoutSecondsAlt = SetAlarm.getCustomDuration();
		try {
			stopStep = Integer.parseInt(SetAlarm.getStopStep());
		} catch (Exception e) {
			stopStep = 0;
		}
		try {
			snoozeStep = Integer.parseInt(SetAlarm.getSnoozeStep());
		} catch (Exception e) {
			snoozeStep = 0;
		}
		snoozeAllowed = SetAlarm.isSnoozeEnabled();
		preAlarmMinutes = SetAlarm.getPreAlarmMinutes();
		preAlarmSeconds = SetAlarm.getPreAlarmSeconds();
		snoozeCount = SetAlarm.getSnoozeCount();
	}
	
	private void setperfAsSetingAlarm() {
		timeoutSeconds = SettingAlarm.getDuration();
		timeoutSecondsAlt = SettingAlarm.getCustomDuration();
		try {
			stopStep = Integer.parseInt(SettingAlarm.getStopStep());
		} catch (Exception e) {
			stopStep = 0;
		}
		try {
			snoozeStep = Integer.parseInt(SettingAlarm.getSnoozeStep());
		} catch (Exception e) {
			snoozeStep = 0;
		}
		snoozeAllowed = SettingAlarm.isSnoozeEnabled();
		preAlarmMinutes = SettingAlarm.getPreAlarmMinutes();
		preAlarmSeconds = SettingAlarm.getPreAlarmSeconds();
		snoozeCount = SettingAlarm.getSnoozeCount();
	}

    /**
     * Clears the time-over notification and refreshes the status bar alarm icon before the shared
     * teardown.
     */
    protected void stopAlarm() {
    	cleartimeovernotification();
    	Alarms.checkAlarmsforStatusBarIcon(this);
		finishSteps();
    }
    
    /**
     * Message.obtain(msg) posts a pooled copy that carries the same obj, and then the shared
     * teardown runs just as in stopAlarm.
     */
    protected void snoozeAlarm() {
		String message = getString(R.string.snooze_message);
		Message msg = new Message();
		msg.obj = message;
		messageHandler.sendMessage(Message.obtain(msg));
    	cleartimeovernotification(); 
    	Alarms.checkAlarmsforStatusBarIcon(this);
		finishSteps();
    }
	
	//alarm screen
	protected void createNotification() {
		Context context = getApplicationContext();
		String alarmTitle = alarm.getLabelOrDefault(context, alarmId);
        String timeString = this.getString(R.string.alarm_notification_text);

		//Create notification
        Intent notificationIntent = new Intent(this.getApplicationContext(), AlarmTestActivity.class);
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        PendingIntent pendingIntent = 
        	PendingIntent.getActivity(this, 0, notificationIntent, 0);
        
        Notification.Builder builder = new Notification.Builder(context);
       	builder.setContentIntent(pendingIntent);
       	builder.setSmallIcon(R.drawable.stat_alarm);
       	builder.setContentTitle(alarmTitle);
       	builder.setContentText(timeString);
       	builder.setOngoing(true);
       	
		 // Get the Notification manager service
        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Notify
        nm.notify(0, builder.build());
	}
	
	//notification
	final void timeovernotification(Boolean snoozeOff) {
		String tickerText = getString(R.string.snooze_time_over,
				alarm.getLabelOrDefault(this, alarmId)); //ラベル名付ける
		
		Intent stopIntent = new Intent(getApplicationContext(), SnoozeNotificationReceiver.class);
		stopIntent.setAction("timeover");
        PendingIntent snoozePendingIntent = 
        	PendingIntent.getBroadcast(getApplicationContext(), Integer.parseInt(alarmId)+2000, stopIntent, 0);
		
		Calendar calendar = Calendar.getInstance();
		String caption;
		if (snoozeOff) {
			caption = getString(R.string.snooze_autostop,Alarms.formatTime(getApplicationContext(), calendar));
		} else {
			caption = getString(R.string.snooze_timeover,Alarms.formatTime(getApplicationContext(), calendar));
		}
		
		Context context = getApplicationContext();
		Notification.Builder builder = new Notification.Builder(context);
	   	builder.setContentIntent(snoozePendingIntent);
	   	builder.setTicker(tickerText);
		builder.setSmallIcon(R.drawable.stat_alarm);
		builder.setContentTitle(tickerText);
		builder.setContentText(caption);
		builder.setAutoCancel(true);
		
		NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		nm.notify(Integer.parseInt(alarmId)+2000, builder.build());
	}
	
	protected void cleartimeovernotification() {
        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancel(Integer.parseInt(alarmId)+2000);
	}
	
	/**
	 * Re-adds the lock-screen flags on every resume, without the keep-screen-on flag.
	 */
	@Override
	public void onResume() {
		super.onResume();
		this.getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
				WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
		
		if (this.adView != null && Build.VERSION.SDK_INT > 8) this.adView.resume();
	}
	
	@Override
	public void onPause() {
		// The ad is paused before the superclass pause runs.
		if (this.adView != null && Build.VERSION.SDK_INT > 8) this.adView.pause();
		super.onPause();
	}
	
	/**
	 * Ordered teardown: stop the sound service, cancel notification 0, cancel the timers and clear
	 * the ongoing flag, then finish. The wake lock is handed to a separate timer that releases it
	 * 2 s later, so the screen can stay lit briefly after finish().
	 */
	protected void finishSteps() {
		
		AppLogger.log(this, "alarmID:"+ alarmId);
		
		if (!"1999".equals(alarmId) && klaxonIntent != null) {
			stopService(klaxonIntent);
			klaxonIntent = null;
		}
		
		((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancel(0);
		if (autoSilenceTimer != null) {
			autoSilenceTimer.cancel();
			autoSilenceTimer.purge();
			autoSilenceTimer = null;
		}
		if (snoozeTimer != null) {
			snoozeTimer.cancel();
			snoozeTimer.purge();
			snoozeTimer = null;
		}
		if (countdownTimer != null) {
			countdownTimer.cancel();
			countdownTimer.purge();
			countdownTimer = null;
		}
		if (preAlarmTimer != null) {
			preAlarmTimer.cancel();
			preAlarmTimer.purge();
			preAlarmTimer = null;
		}
		if (extraTimer != null) {
			extraTimer.cancel();
			extraTimer.purge();
			extraTimer = null;
		}
		if (clockTimer != null) {
			clockTimer.cancel();
			clockTimer.purge();
			clockTimer = null;
		}
		
		prefsEditor = prefs.edit();
		prefsEditor.remove(getOngoing());
		prefsEditor.commit();
		
		final Timer timer = new Timer();
		final TimerTask task =  new WakeLockReleaseTask(this, timer);
		timer.schedule(task, 2000);
		
		finish();
	}
	
	/**
	 * Repeats the teardown for the case where the activity is destroyed without going through
	 * finishSteps. The null checks and nulled fields keep a second pass harmless.
	 */
	@Override
	public void onDestroy(){
		super.onDestroy();
		
		if (!"1999".equals(alarmId) && klaxonIntent != null) {
			stopService(klaxonIntent);
			klaxonIntent = null;
		}
		
		if (autoSilenceTimer != null) {
			autoSilenceTimer.cancel();
			autoSilenceTimer.purge();
			autoSilenceTimer = null;
		}
		if (snoozeTimer != null) {
			snoozeTimer.cancel();
			snoozeTimer.purge();
			snoozeTimer = null;
		}
		if (countdownTimer != null) {
			countdownTimer.cancel();
			countdownTimer.purge();
			countdownTimer = null;
		}
		if (preAlarmTimer != null) {
			preAlarmTimer.cancel();
			preAlarmTimer.purge();
			preAlarmTimer = null;
		}
		if (extraTimer != null) {
			extraTimer.cancel();
			extraTimer.purge();
			extraTimer = null;
		}
		if (clockTimer != null) {
			clockTimer.cancel();
			clockTimer.purge();
			clockTimer = null;
		}
		
		prefsEditor = prefs.edit();
		prefsEditor.remove(getOngoing());
		prefsEditor.commit();
		
		AppLogger.log(this, "alarmID:"+ alarmId);
		
		//wakeLockは確認して消す
		if (wakeLock != null && wakeLock.isHeld()) {
			try {
				wakeLock.release();
				wakeLock = null;
			} catch (Exception e) {
				//do nothing
			}
		}
		
		if (this.adView != null && Build.VERSION.SDK_INT > 8) {
			try {this.adView.destroy();} catch (Exception e) {}
		}
		
		// For the "1999" id, this cancels notification 0 and then ends the whole process.
		if ("1999".equals(alarmId)) {
	        ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancel(0);
	        android.os.Process.killProcess(android.os.Process.myPid());
		}
	}
	
    /**
     * Volume key modes: 0 changes the volume, 1 takes the stop path, 2 takes the snooze path if
     * allowed, 3 stops at once, 4 snoozes at once if allowed, and 5 swallows the key. Any other
     * mode falls through to the later checks and then to the superclass.
     */
    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
        	switch (volumeKeyMode) {
        	case 0:
                AlarmKlaxon.volumeDown();
        		return true;
        	case 1:
        		// With step 14 a long press stops directly. A short press calls stopsteps, which
        		// takes no action for step 14.
        		if (stopStep == 14 && event.isLongPress()) {
            		stopAlarm();
            		AppLogger.log(this, "PushEvKeytoStop\talarmID:" + alarmId);
        		} else {
        			stopsteps();
        			AppLogger.log(this, "PushEvKeytoStop\talarmID:" + alarmId);
        		}
        		return true;
        	case 2:
	    		// Snooze is allowed when it is enabled and the limit is "0" or differs from the
	    		// snoozes taken. The key is consumed even when snooze is blocked.
	    		if (snoozeAllowed && (("0".equals(snoozeCount) || Integer.parseInt(snoozeCount) != alarm.getSnoozeTimes(this,alarm.alarmId)))) {
	    			if (snoozeStep == 14 && event.isLongPress()) {
	    				snoozeAlarm();
	    				AppLogger.log(this, "PushEvKeytoSnooze\talarmID:" + alarmId);
	    			} else {
	    				snoozesteps();
	    				AppLogger.log(this, "PushEvKeytoSnooze\talarmID:" + alarmId);
	    			}
	    		}
	    		return true;
        	case 3:
        		stopAlarm();
        		AppLogger.log(this, "PushEvKeytoStop\talarmID:" + alarmId);
        		return true;
        	case 4:
	    		if (snoozeAllowed && (("0".equals(snoozeCount) || Integer.parseInt(snoozeCount) != alarm.getSnoozeTimes(this,alarm.alarmId)))) {
	    			snoozeAlarm();
	    			AppLogger.log(this, "PushEvKeytoSnooze\talarmID:" + alarmId);
	    		}
	    		return true;
        	case 5:
        		//処理なし
        		return true;
        	}
        }        
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
        	switch (volumeKeyMode) {
        	case 0:
        		AlarmKlaxon.volumeUp();
        		return true;
        	case 1:
        		if (stopStep == 14 && event.isLongPress()) {
            		stopAlarm();
            		AppLogger.log(this, "PushEvKeytoStop\talarmID:" + alarmId);
        		} else {
        			stopsteps();
        			AppLogger.log(this, "PushEvKeytoStop\talarmID:" + alarmId);
        		}
        		return true;
        	case 2:
	    		if (snoozeAllowed && (("0".equals(snoozeCount) || Integer.parseInt(snoozeCount) != alarm.getSnoozeTimes(this,alarm.alarmId)))) {
	    			if (snoozeStep == 14 && event.isLongPress()) {
	    				snoozeAlarm();
	    				AppLogger.log(this, "PushEvKeytoSnooze\talarmID:" + alarmId);
	    			} else {
	    				snoozesteps();
	    				AppLogger.log(this, "PushEvKeytoSnooze\talarmID:" + alarmId);
	    			}
	    		}
	    		return true;
        	case 3:
        		stopAlarm();
        		AppLogger.log(this, "PushEvKeytoStop\talarmID:" + alarmId);
        		return true;
        	case 4:
	    		if (snoozeAllowed && (("0".equals(snoozeCount) || Integer.parseInt(snoozeCount) != alarm.getSnoozeTimes(this,alarm.alarmId)))) {
	    			snoozeAlarm();
	    			AppLogger.log(this, "PushEvKeytoSnooze\talarmID:" + alarmId);
	    		}
	    		return true;
        	case 5:
        		//処理なし
        		return true;
        	}
        }     
        // Back key modes match modes 0 to 4 of the volume keys, except that 0 swallows the key.
        // Any other value reaches the superclass handler.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
        	switch (backKeyMode) {
        	case 0: return true;
        	case 1:
        		if (stopStep == 14 && event.isLongPress()) {
            		stopAlarm();
            		AppLogger.log(this, "PushEvKeytoStop\talarmID:" + alarmId);
        		} else {
        			stopsteps();
        			AppLogger.log(this, "PushEvKeytoStop\talarmID:" + alarmId);
        		}
        		return true;
        	case 2:
	    		if (snoozeAllowed && (("0".equals(snoozeCount) || Integer.parseInt(snoozeCount) != alarm.getSnoozeTimes(this,alarm.alarmId)))) {
	    			if (snoozeStep == 14 && event.isLongPress()) {
	    				snoozeAlarm();
	    				AppLogger.log(this, "PushEvKeytoSnooze\talarmID:" + alarmId);
	    			} else {
	    				snoozesteps();
	    				AppLogger.log(this, "PushEvKeytoSnooze\talarmID:" + alarmId);
	    			}
	    		}
	    		return true;
        	case 3:
        		stopAlarm();
        		AppLogger.log(this, "PushEvKeytoStop\talarmID:" + alarmId);
        		return true;
        	case 4:
	    		if (snoozeAllowed && (("0".equals(snoozeCount) || Integer.parseInt(snoozeCount) != alarm.getSnoozeTimes(this,alarm.alarmId)))) {
	    			snoozeAlarm();
	    			AppLogger.log(this, "PushEvKeytoSnooze\talarmID:" + alarmId);
	    		}
	    		return true;
        	}
        }     
        // The menu key uses the same mode table as the back key.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
        	switch (menuKeyMode) {
        	case 0: return true;
        	case 1:
        		if (stopStep == 14 && event.isLongPress()) {
            		stopAlarm();
            		AppLogger.log(this, "PushEvKeytoStop\talarmID:" + alarmId);
        		} else {
        			stopsteps();
        			AppLogger.log(this, "PushEvKeytoStop\talarmID:" + alarmId);
        		}
        		return true;
        	case 2:
	    		if (snoozeAllowed && (("0".equals(snoozeCount) || Integer.parseInt(snoozeCount) != alarm.getSnoozeTimes(this,alarm.alarmId)))) {
	    			if (snoozeStep == 14 && event.isLongPress()) {
	    				snoozeAlarm();
	    				AppLogger.log(this, "PushEvKeytoSnooze\talarmID:" + alarmId);
	    			} else {
	    				snoozesteps();
	    				AppLogger.log(this, "PushEvKeytoSnooze\talarmID:" + alarmId);
	    			}
	    		}
	    		return true;
        	case 3:
        		stopAlarm();
        		AppLogger.log(this, "PushEvKeytoStop\talarmID:" + alarmId);
        		return true;
        	case 4:
	    		if (snoozeAllowed && (("0".equals(snoozeCount) || Integer.parseInt(snoozeCount) != alarm.getSnoozeTimes(this,alarm.alarmId)))) {
	    			snoozeAlarm();
	    			AppLogger.log(this, "PushEvKeytoSnooze\talarmID:" + alarmId);
	    		}
	    		return true;
        	}
        }     
        // Keys not matched above, and unmatched modes, get the default handling.
        return super.onKeyDown(keyCode, event);
    } 
    
    /**
     * Preference key for the ongoing flag. It is protected, so a subclass can supply its own key.
     */
    protected String getOngoing() {
    	return "alarm_test_on_going";
    }
}
