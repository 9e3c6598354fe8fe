/*
 * Shows the snooze-cancel challenge for one alarm, whose ID arrives in the "alarmid" intent extra.
 * onCreate reads that alarm's stop type from default shared preferences and schedules a Timer that
 * finishes the activity one second before the alarm's stored time. It then opens either a plain
 * push/finish dialog (type 1) or, through showQuestion, a quiz dialog (types 2–13). showQuestion
 * draws a random number or arithmetic problem, keeps its answer in expectedAnswer, and builds an
 * input field, optional on-screen ten-key rows and a flip button into one AlertDialog whose
 * listeners all receive this activity. The static helpers stopAlarmAndFinish and cancelAndFinish
 * end the screen with or without calling Alarms.checkandsetNextAlert and clearing the
 * notification, and onDestroy cancels both timers.
 */
package com.smart.AlarmFree;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.PaintDrawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Random;
import java.util.Timer;

/**
 * 二度寝停止用アクティビティです。
 * パラメータはインテントで受け取ります。
 */
public class SnoozeCancelActivity extends Activity {
	SharedPreferences preferences;
	SharedPreferences.Editor editor;
	/**
	 * Alarm ID read from the "alarmid" extra; it is also parsed as an int to form the notification
	 * ID, so it must hold a decimal number.
	 */
	String alarmId;
	/**
	 * Created anew by each showQuestion call and set to null whenever it is cancelled, so the null
	 * checks below guard against a double teardown.
	 */
	Timer keyboardTimer;
	private Timer timeoutTimer;
	/**
	 * Starts at 1 and is formatted into the explanation strings for stop types 6–13.
	 */
	int attemptCount = 1;

	NotificationManager notificationManager;
	/**
	 * Stored under "keystopbutton" plus the alarm ID with default "0"; every switch parses it with
	 * Integer.parseInt, so a non-numeric value throws NumberFormatException.
	 */
	String stopButtonType;
	/**
	 * Answer to the problem currently on screen, overwritten by every showQuestion call.
	 */
	int expectedAnswer;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		Bundle extras = getIntent().getExtras();
		// getExtras returns null when the intent carries no extras, so starting this activity
		// without an "alarmid" extra fails here.
		alarmId = (String) extras.get("alarmid");
		stopButtonType = preferences.getString("keystopbutton" + alarmId, "0");
		// The home icon is hidden only on API level 14 and above.
		if (Build.VERSION.SDK_INT >= 14){
			getActionBar().setDisplayShowHomeEnabled(false);
		}

		// タイムアウトしたら終了する
		Long endTimer = preferences.getLong("keyTime" + alarmId, 0) - System.currentTimeMillis() - 1000;
		FinishActivityTask finishActivityTask = new FinishActivityTask(this);
		timeoutTimer = new Timer();
		// The delay is the stored alarm time minus now minus 1000 ms; for example a stored time
		// 61,000 ms ahead gives a 60,000 ms delay. A missing key (0) or a past time gives a delay
		// of zero or less, so no task is scheduled, though the Timer object still exists until
		// onDestroy.
		if (endTimer > 0) {
			timeoutTimer.schedule(finishActivityTask, endTimer);
		}

		// Types 0 and 14, or any value outside 1–13, match no case, so no dialog opens and only
		// the themed background below is set.
		switch(Integer.parseInt(stopButtonType))
		{
		case 1:
			// 停止種別がボタンのときは、ボタン処理後即終わらせる
			AlertDialog.Builder alertDialog =
					new AlertDialog.Builder(this);
	        // Both buttons and the key listener receive this activity, so their handlers decide
	        // whether to stop the alarm or just leave.
	        alertDialog.setTitle(R.string.snoozestop_title).setMessage(R.string.snoozestop_message)
	        .setIcon(R.drawable.ic_dialog_alert)
	        .setPositiveButton(R.string.push, new ActivityActionClickListener(this))
	        .setNegativeButton(R.string.finish, new SecondActivityActionClickListener(this))
	        .setOnKeyListener(new BackKeyDismissListener(this))
	        .show();
	        break;
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
		case 7:
		case 8:
		case 9:
		case 10:
		case 11:
		case 12:
		case 13:
			// An empty message makes showQuestion show only the explanation text.
			showQuestion("");
			break;
		}

		ThemeSettings themeSetting = new ThemeSettings(this);
		// The window background colour uses the theme's transmittance as its alpha and the theme's
		// red, green and blue as its channels.
		PaintDrawable paintDrawable = new PaintDrawable(Color.argb(themeSetting.transmittance, themeSetting.red, themeSetting.green, themeSetting.blue));
		this.getWindow().setBackgroundDrawable(paintDrawable);

	}

	/**
	 * ダイアログ中のメソッドの切りだし
	 */
	final void showQuestion(String message) {
		/* 入力欄 */
		final EditText editText = new EditText(this);
		// Number-only input, since every answer is a positive integer.
		editText.setInputType(android.text.InputType.TYPE_CLASS_NUMBER);
		editText.setMaxLines(1);
		editText.setTextSize(40);
		editText.setGravity(Gravity.CENTER);

		/* 入力フィールドにフォーカスがあたったあとにキーボードを表示するようスレッド */
		keyboardTimer = new Timer();
		final InputMethodManager inputMethodManager = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
		// The keyboard task runs on the timer's background thread 200 ms after the dialog is
		// shown, and only when the ten-key option is off.
		final ShowKeyboardTask3 showKeyboard = new ShowKeyboardTask3(this, inputMethodManager, editText);
		editText.setOnFocusChangeListener(new KeyboardFocusListener(this, inputMethodManager));

		/* 計算問題 */
		final TextView exercise = new TextView(this);
		Random rand = new Random();
		// Problem groups: 2, 12 and 13 show a four-digit number to copy; 3, 6 and 9 one-digit
		// arithmetic; 4, 7 and 10 two-digit; 5, 8 and 11 three-digit.
		switch(Integer.parseInt(stopButtonType))
		{
		case 2: // 4桁の計算
		case 12:
		case 13:
			// nextInt(9000) gives 0–8999, so the number is always 1000–9999 and has exactly four
			// digits.
			expectedAnswer = rand.nextInt(9000) + 1000;
			exercise.setText(String.valueOf(expectedAnswer));
			break;
		case 3: // 一桁の四則計算
		case 6:
		case 9:
			// 一桁の四則演算
			int opMode = rand.nextInt(4);
			if (opMode == 0) {
				//足し算
				int exer1 = rand.nextInt(10) + 1;
				int exer2 = rand.nextInt(10) + 1;
				expectedAnswer = exer1 + exer2;
				exercise.setText(String.valueOf("" + exer1) +
						 		getString(R.string.plus) + String.valueOf(exer2) +
					getString(R.string.equalQuestion));
			} else if (opMode == 1) {
				//引き算
				int exer1 = rand.nextInt(10) + 1;
				int exer2 = rand.nextInt(10) + 1;
				// Subtraction is built backwards so the answer is never negative: for a=3, b=7 it
				// shows "10 − 7" and expects 3.
				expectedAnswer = exer1;
				int exer3 = exer2 + exer1;
				exercise.setText(String.valueOf("" + exer3) +
						 		getString(R.string.minus) + String.valueOf(exer2) +
					getString(R.string.equalQuestion));
			} else if (opMode == 2) {
				//掛け算
				int exer1 = rand.nextInt(10) + 1;
				int exer2 = rand.nextInt(10) + 1;
				expectedAnswer = exer1 * exer2;
				exercise.setText(String.valueOf("" + exer1) +
						 		getString(R.string.multiply) + String.valueOf(exer2) +
					getString(R.string.equalQuestion));
			} else {
				//割り算
				int exer1 = rand.nextInt(10) + 1;
				int exer2 = rand.nextInt(10) + 1;
				// Division shows the product divided by one factor, so the quotient is always
				// exact: for a=4, b=6 it shows "24 ÷ 6" and expects 4.
				expectedAnswer = exer1;
				int exer3 = exer2 * exer1;
				exercise.setText(String.valueOf("" + exer3) +
						 		getString(R.string.split) + String.valueOf(exer2) +
					getString(R.string.equalQuestion));
			}
			break;
		case 4: // 二桁の四則計算
		case 7:
		case 10:
			// 二桁の四則演算
			int opMode2 = rand.nextInt(4);
			if (opMode2 == 0) {
				//足し算
				int exer1 = rand.nextInt(100) + 1;
				int exer2 = rand.nextInt(100) + 1;
				expectedAnswer = exer1 + exer2;
				exercise.setText(String.valueOf("" + exer1) +
						 		getString(R.string.plus) + String.valueOf(exer2) +
					getString(R.string.equalQuestion));
			} else if (opMode2 == 1) {
				//引き算
				int exer1 = rand.nextInt(100) + 1;
				int exer2 = rand.nextInt(100) + 1;
				expectedAnswer = exer1;
				int exer3 = exer2 + exer1;
				exercise.setText(String.valueOf("" + exer3) +
						 		getString(R.string.minus) + String.valueOf(exer2) +
					getString(R.string.equalQuestion));
			} else if (opMode2 == 2) {
				//掛け算
				int exer1 = rand.nextInt(20) + 1;
				int exer2 = rand.nextInt(20) + 1;
				expectedAnswer = exer1 * exer2;
				exercise.setText(String.valueOf("" + exer1) +
						 		getString(R.string.multiply) + String.valueOf(exer2) +
					getString(R.string.equalQuestion));
			} else {
				//割り算
				int exer1 = rand.nextInt(20) + 1;
				int exer2 = rand.nextInt(20) + 1;
				expectedAnswer = exer1;
				int exer3 = exer2 * exer1;
				exercise.setText(String.valueOf("" + exer3) +
						 		getString(R.string.split) + String.valueOf(exer2) +
					getString(R.string.equalQuestion));
			}
			break;
		case 5: // 三桁の四則計算
		case 8:
		case 11:
			// 三桁の四則演算
			int opMode3 = rand.nextInt(4);
			if (opMode3 == 0) {
				//足し算
				int exer1 = rand.nextInt(1000) + 1;
				int exer2 = rand.nextInt(1000) + 1;
				// Three operands of 1–1000 each give sums of 3–3000.
				int exer3 = rand.nextInt(1000) + 1;
				expectedAnswer = exer1 + exer2 + exer3;
				exercise.setText(String.valueOf("" + exer1) +
						 		getString(R.string.plus) + String.valueOf(exer2) + 
						 		getString(R.string.plus) + String.valueOf(exer3) +
					getString(R.string.equalQuestion));
			} else if (opMode3 == 1) {
				//引き算
				int exer1 = rand.nextInt(1000) + 1;
				int exer2 = rand.nextInt(1000) + 1;
				int exer3 = rand.nextInt(1000) + 1;
				expectedAnswer = exer1;

				// Shows the total minus the other two operands: for a=5, b=200, c=30 it shows "235
				// − 200 − 30" and expects 5.
				int exer4 = exer1+exer2+exer3;
				exercise.setText(String.valueOf("" + exer4) +
						 		getString(R.string.minus) + String.valueOf(exer2) + 
						 		getString(R.string.minus) + String.valueOf(exer3) +
						 		getString(R.string.equalQuestion));
			} else if (opMode3 == 2) {
				//掛け算
				int exer1 = rand.nextInt(100) + 1;
				int exer2 = rand.nextInt(100) + 1;
				expectedAnswer = exer1 * exer2;
				exercise.setText(String.valueOf("" + exer1) +
						 		getString(R.string.multiply) + String.valueOf(exer2) +
					getString(R.string.equalQuestion));
			} else {
				//割り算
				int exer1 = rand.nextInt(100) + 1;
				int exer2 = rand.nextInt(100) + 1;
				expectedAnswer = exer1;
				int exer3 = exer2 * exer1;
				exercise.setText(String.valueOf("" + exer3) +
						 		getString(R.string.split) + String.valueOf(exer2) +
					getString(R.string.equalQuestion));
			}
			break;
		}
		exercise.setTextSize(36);
		exercise.setGravity(Gravity.CENTER);

		/* 説明文 */
		TextView text = new TextView(this);
		String explain = "";
		// Types 6–13 use format strings that embed attemptCount; types 2–5 use fixed texts.
		switch(Integer.parseInt(stopButtonType))
		{
		case 2:
			explain = getString(R.string.answer4digit);
			break;
		case 3:
		case 4:
		case 5:
			explain = getString(R.string.answerCalculate);
			break;
		case 6:
		case 7:
		case 8:
			explain = getString(R.string.answerLoadCalculate, attemptCount);
			break;
		case 9:
		case 10:
		case 11:
			explain = getString(R.string.answerLoadCalculate5, attemptCount);
			break;
		case 12:
			explain = getString(R.string.answerLoad4digit, attemptCount);
			break;
		case 13:
			explain = getString(R.string.answerLoad4digit5, attemptCount);
			break;
		}
		
		if ("".equals(message)) {
			text.setText(explain);
		} else {
			// A non-empty message is shown above the explanation, separated by a blank line.
			text.setText(message+"\n\n" + explain);
		}
		text.setTextSize(20);
		text.setPadding(20,0,20,0);

		/* レイアウトに入れていく */
		LinearLayout parentLayout = new LinearLayout(this);
		parentLayout.setOrientation(LinearLayout.VERTICAL);

		LinearLayout messageLayout = new LinearLayout(this);
		messageLayout.setOrientation(LinearLayout.VERTICAL);
		messageLayout.setGravity(Gravity.CENTER);
		messageLayout.addView(text);
		messageLayout.addView(exercise);
		messageLayout.addView(editText);
		
		Button flipButton = new Button(this);
		flipButton.setTextSize(16);
		messageLayout.addView(flipButton);
		
		
		// グリッドレイアウトの為のレイアウトパラメータを設置
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// One weight-1 params object is shared by every key; with weightSum 5 each digit key takes
		// a fifth of its row, and with weightSum 2 the back and cancel buttons take half each.
		layoutParams.weight = 1.0f;

		// テンキー最上段
		Button number1 =new Button(this);
		bindDigitButton( editText, number1, "1" );
		number1.setPadding(12,8,12,20);
		// bindDigitButton has just set size 24, so this later call wins and the key text ends up
		// at 35; swapping the order would shrink the keys.
		number1.setTextSize(35);

		Button number2 =new Button(this);
		bindDigitButton( editText, number2, "2" );
		number2.setPadding(12,8,12,20);
		number2.setTextSize(35);

		Button number3 =new Button(this);
		bindDigitButton( editText, number3, "3" );
		number3.setPadding(12,8,12,20);
		number3.setTextSize(35);
		
		Button number4 =new Button(this);
		bindDigitButton( editText, number4, "4" );
		number4.setPadding(12,8,12,20);
		number4.setTextSize(35);

		Button number5 =new Button(this);
		bindDigitButton( editText, number5, "5" );
		number5.setPadding(12,8,12,20);
		number5.setTextSize(35);

		LinearLayout digitLayout = new LinearLayout(this);
		digitLayout.setOrientation(LinearLayout.HORIZONTAL);
		digitLayout.setGravity(Gravity.CENTER);
		digitLayout.setWeightSum(5);

		digitLayout.addView(number1, layoutParams);
		digitLayout.addView(number2, layoutParams);
		digitLayout.addView(number3, layoutParams);
		digitLayout.addView(number4, layoutParams);
		digitLayout.addView(number5, layoutParams);
		
		// テンキー真ん中段
		Button number6 =new Button(this);
		bindDigitButton( editText, number6, "6" );
		number6.setPadding(12,8,12,20);
		number6.setTextSize(35);

		Button number7 =new Button(this);
		bindDigitButton( editText, number7, "7" );
		number7.setPadding(12,8,12,20);
		number7.setTextSize(35);

		Button number8 =new Button(this);
		bindDigitButton( editText, number8, "8" );
		number8.setPadding(12,8,12,20);
		number8.setTextSize(35);

		Button number9 =new Button(this);
		bindDigitButton( editText, number9, "9" );
		number9.setPadding(12,8,12,20);
		number9.setTextSize(35);

		Button number0 =new Button(this);
		bindDigitButton( editText, number0, "0" );
		number0.setPadding(12,8,12,20);
		number0.setTextSize(35);

		LinearLayout digitLayout2 = new LinearLayout(this);
		digitLayout2.setOrientation(LinearLayout.HORIZONTAL);
		digitLayout2.setGravity(Gravity.CENTER);
		digitLayout2.setWeightSum(5);

		digitLayout2.addView(number6, layoutParams);
		digitLayout2.addView(number7, layoutParams);
		digitLayout2.addView(number8, layoutParams);
		digitLayout2.addView(number9, layoutParams);
		digitLayout2.addView(number0, layoutParams);

		// 最下段
		Button backButton = new Button(this);
		backButton.setText(R.string.back);
		backButton.setTextSize(16); 
		// Back deletes from the same input field the digit keys append to.
		backButton.setOnClickListener(new BackspaceClickListener3(this, editText));

		Button cancelButton = new Button(this);
		cancelButton.setText(R.string.tenkey_cancel);
		// Its click listener is attached only after the dialog exists, because the listener needs
		// the dialog to cancel it.
		cancelButton.setTextSize(16); 

		LinearLayout cancel = new LinearLayout(this);
		cancel.setOrientation(LinearLayout.HORIZONTAL);
		cancel.setGravity(Gravity.CENTER);
		cancel.setWeightSum(2);
		cancel.addView(backButton, layoutParams);
		cancel.addView(cancelButton, layoutParams);

		/* ダイアログに入れていく */
		parentLayout.addView(messageLayout);

		// USE_TENKEY defaults to false, so without the preference the keypad rows are left out and
		// the flip button offers to switch to the ten-key.
		if(preferences.getBoolean("USE_TENKEY", false)) {
			parentLayout.addView(digitLayout);
			parentLayout.addView(digitLayout2);
			parentLayout.addView(cancel);
			flipButton.setText(R.string.flip_to_keyboard);
		} else {
			flipButton.setText(R.string.flip_to_tenkey);
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		ScrollView sv = new ScrollView(this);
		// Wrapping in a ScrollView lets the content scroll when it is taller than the dialog, as
		// it can be with all three keypad rows.
		sv.addView(parentLayout);
		builder.setView(sv);
		builder.setTitle(R.string.snoozestop_title);
		builder.setIcon(R.drawable.ic_dialog_alert);
		// Confirm and dismiss listeners both get the input manager and field, so they can read the
		// answer and hide the soft keyboard.
		builder.setPositiveButton(R.string.confirm_snooze_cancel,new SnoozeCancelConfirmListener(this, inputMethodManager, editText));
		builder.setNegativeButton(R.string.stop_snooze_cancel_auth,new SnoozeCancelDismissListener(this, inputMethodManager, editText));
		builder.setOnKeyListener(new BackKeyFilter(this));
		final AlertDialog alertDialog = builder.create();

		// The dialog is shown before the keyboard task is scheduled and before the flip and cancel
		// listeners, which need the created dialog, are attached.
		alertDialog.show();

		if(!preferences.getBoolean("USE_TENKEY", false)) {
			keyboardTimer.schedule(showKeyboard, 200);
		}
		// The flip listener receives the parent layout and all three keypad rows so it can switch
		// between the ten-key and the soft keyboard in place.
		flipButton.setOnClickListener(new TenKeyToggleListener2(this, parentLayout, digitLayout, digitLayout2, cancel, inputMethodManager, editText, flipButton, alertDialog));

		cancelButton.setOnClickListener( new CancelDialogClickListener(this, alertDialog));
	}
	
	private void bindDigitButton(EditText editText, Button digButton, String digit) {
		digButton.setText(digit);
		digButton.setTextSize(24);
		// The listener appends this digit string to the field on each tap.
		digButton.setOnClickListener(new AppendTextClickListener(this, editText, digit));
		
	}

	/**
	 * アラームを停止して終了します。
	 */
	static void stopAlarmAndFinish(SnoozeCancelActivity activity) {
		// Calls Alarms.checkandsetNextAlert for this alarm before logging and clearing its
		// notification.
		Alarms.checkandsetNextAlert(activity, activity.alarmId);
		AppLogger.log(activity, "alarmID:" + activity.alarmId);

		activity.notificationManager = (NotificationManager) activity.getSystemService(NOTIFICATION_SERVICE);
		// The notification ID is the alarm ID parsed as an int, so a non-numeric ID throws here.
		activity.notificationManager.cancel(Integer.parseInt(activity.alarmId));

		Toast toast = Toast.makeText(activity, activity.getString(R.string.finishalarm), Toast.LENGTH_LONG);
		ToastManager.show(toast);
		toast.show();

		// Only the keyboard timer is torn down here; the timeout timer is cancelled in onDestroy.
		if (activity.keyboardTimer != null) {
			activity.keyboardTimer.cancel();
			activity.keyboardTimer.purge();
			activity.keyboardTimer = null;
		}
		activity.finish();
	}

	/**
	 * アラームを停止せずに終了します。
	 */
	static void cancelAndFinish(SnoozeCancelActivity activity) {
		// Same teardown as stopAlarmAndFinish but leaves the alarm and its notification untouched.
		if (activity.keyboardTimer != null) {
			activity.keyboardTimer.cancel();
			activity.keyboardTimer.purge();
			activity.keyboardTimer = null;
		}
		activity.finish();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// cancel stops the timer's background thread and purge drops its cancelled tasks;
		// repeating cancel on an already cancelled Timer has no effect.
		if(timeoutTimer != null) {
			timeoutTimer.cancel();
			timeoutTimer.purge();
		}
		if (keyboardTimer != null) {
			keyboardTimer.cancel();
			keyboardTimer.purge();
			keyboardTimer = null;
		}
	}
}
