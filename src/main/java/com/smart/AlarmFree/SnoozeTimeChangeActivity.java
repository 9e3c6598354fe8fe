/*
 * Offers three choices once a snooze is cancelled: change the snooze time, stop the alarm, or
 * snooze. The activity reads the alarm ID from the "alarmid" extra, schedules a Timer that
 * finishes it one second before the alarm's stored time, and shows a non-cancelable dialog whose
 * button listeners receive this activity and the dialog. finishAlarm routes by stop type either to
 * SnoozeCancelActivity or to stopping the alarm directly, and toHours and toMinutes split a minute
 * count into hours and leftover minutes.
 */
package com.smart.AlarmFree;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.PaintDrawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.util.Timer;

public class SnoozeTimeChangeActivity extends Activity {
	SharedPreferences preferences;
	String alarmId;

	NotificationManager notificationManager;

	private Timer timeoutTimer;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		Bundle extras = getIntent().getExtras();
		// getExtras returns null when the intent has no extras, so an "alarmid" extra is required.
		alarmId = (String) extras.get("alarmid");
		if (Build.VERSION.SDK_INT >= 14){
			getActionBar().setDisplayShowHomeEnabled(false);
		}

		// タイムアウトしたら終了する
		Long endTimer = preferences.getLong("keyTime" + alarmId, 0) - System.currentTimeMillis() - 1000;
		FinishSnoozeTimerTask finishSnoozeTimerTask = new FinishSnoozeTimerTask(this);
		timeoutTimer = new Timer();
		// Stored time minus now minus 1000 ms; a missing key (0) or past time gives a non-positive
		// delay and no task is scheduled.
		if (endTimer > 0) {
			timeoutTimer.schedule(finishSnoozeTimerTask, endTimer);
		}

		LinearLayout buttonLayout = new LinearLayout(this);
		buttonLayout.setOrientation(LinearLayout.VERTICAL);
		// スヌーズ設定へ
		Button snoozetimeButton = new Button(this);
		snoozetimeButton.setText(getString(R.string.snoozetime));
		// アラーム停止
		Button finishButton = new Button(this);
		finishButton.setText(getString(R.string.stop_alarm_button));
		// スヌーズにする
		Button snoozeButton = new Button(this);
		snoozeButton.setText(getString(R.string.snooze));

		buttonLayout.addView(snoozetimeButton);
		buttonLayout.addView(finishButton);
		buttonLayout.addView(snoozeButton);
		buttonLayout.setPadding(10, 10, 10, 10);

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getString(R.string.push_time_change_title));
		builder.setView(buttonLayout);
		AlertDialog dialog = builder.create();
		// キャンセル無効とする
		dialog.setCancelable(false);
		// Being non-cancelable, the dialog ignores back presses and outside taps, so only the
		// three buttons can close it.
		dialog.show();

		// Listeners are attached after show; each gets the dialog so it can dismiss it before
		// acting.
		snoozetimeButton.setOnClickListener(new SnoozeDurationClickListener(this, dialog));
		finishButton.setOnClickListener(new DialogCancelClickListener(this, dialog));
		snoozeButton.setOnClickListener(new DialogFinishClickListener(this, dialog));

		ThemeSettings themeSetting = new ThemeSettings(this);
		PaintDrawable paintDrawable = new PaintDrawable(Color.argb(themeSetting.transmittance, themeSetting.red, themeSetting.green, themeSetting.blue));
		this.getWindow().setBackgroundDrawable(paintDrawable);

	}

	/**
	 * 停止種別に応じてアラームを停止するか停止用画面を開き、終了します。
	 */
	static void finishAlarm(SnoozeTimeChangeActivity activity) {
		String stopButtonType = activity.preferences.getString("keystopbutton" + activity.alarmId, "0");
		// Any type other than 0 or 14 still requires the quiz, so the cancel activity is opened
		// for the same alarm instead of stopping it here.
		if (!"0".equals(stopButtonType) && !"14".equals(stopButtonType)) {
			Intent cancelIntent = new Intent(activity.getApplicationContext(), SnoozeCancelActivity.class);
			cancelIntent.putExtra("alarmid", activity.alarmId);
			cancelIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			activity.startActivity(cancelIntent);
		} else {
			Alarms.checkandsetNextAlert(activity, activity.alarmId);
			AppLogger.log(activity, "alarmID:" + activity.alarmId);

			activity.notificationManager = (NotificationManager) activity.getSystemService(NOTIFICATION_SERVICE);
			// The alarm ID is parsed as an int to form the notification ID.
			activity.notificationManager.cancel(Integer.parseInt(activity.alarmId));

			Toast toast = Toast.makeText(activity, activity.getString(R.string.finishalarm), Toast.LENGTH_LONG);
			ToastManager.show(toast);
			toast.show();
		}
		// This activity finishes in both branches, whether the alarm was stopped or handed on.
		activity.finish();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if(timeoutTimer != null) {
			timeoutTimer.cancel();
			timeoutTimer.purge();
		}
	}

	/**
	 * 分数から時間部分を返します。
	 */
	static int toHours(SnoozeTimeChangeActivity activity, int minutes) {
		// Integer division already floors, so 135 minutes gives 2; anything below 60, including
		// negative input, gives 0.
		return minutes >= 60 ? (int) Math.floor(minutes / 60) : 0;
	}

	/**
	 * 分数から時間を除いた分部分を返します。
	 */
	static int toMinutes(SnoozeTimeChangeActivity activity, int minutes) {
		// Returns the remainder after whole hours: 135 gives 15, 120 gives 0, and zero or negative
		// input gives 0.
		return minutes > 0 ? (int) Math.floor(minutes % 60) : 0;
	}
}
