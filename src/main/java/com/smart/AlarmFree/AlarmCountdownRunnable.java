/*
 * Builds and shows a countdown dialog, then starts a repeating once-per-second task and wires four
 * buttons to their listeners. run() reads the pre-alarm duration from the activity and turns it
 * into a minutes, hours, or hours-and-minutes label. That label is used in the message, on the
 * first button, and by the update task. The update task and all four button listeners receive this
 * runnable, the same Timer and the same dialog, so they share one countdown and one dialog.
 * pendingState is set on the activity before the message is formatted with it.
 */
package com.smart.AlarmFree;

import android.app.AlertDialog;
import android.os.Handler;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Timer;

final class AlarmCountdownRunnable implements Runnable  {

		
		final AlarmActivity activity;
		
		AlarmCountdownRunnable(AlarmActivity activity) {
			this.activity = activity;
			
		}	
		
		public final void run() {		
			LinearLayout verticalLayout = new LinearLayout(activity);
			verticalLayout.setOrientation(LinearLayout.VERTICAL);
			final TextView messageView = new TextView(activity);
			messageView.setTextSize(20);
			activity.pendingState = 21;
			final int BASE_TIME;
			// preAlarmMinutes is in minutes, except "-2", where preAlarmSeconds holds seconds.
			// Dividing by 60 drops leftover seconds: 5415 becomes 90.
			if (Integer.parseInt(activity.preAlarmMinutes) != -2)
				BASE_TIME = Integer.parseInt(activity.preAlarmMinutes);
			else
				BASE_TIME = Integer
						.parseInt(AlarmActivity.preAlarmSeconds) / 60;

			final String time;
			// Under 60 minutes, only minutes are shown. Otherwise hours alone are shown when
			// minuteRemainder is zero, and hours plus the remainder in any other case.
			if (BASE_TIME < 60) {
				time = activity.getString(R.string.minute_only, BASE_TIME);
			} else if ((AlarmActivity.minuteRemainder(BASE_TIME) == 0)) {
				time = activity
						.getString(R.string.hour_only, AlarmActivity
								.minutesToHours(BASE_TIME));
			} else {
				time = activity
						.getString(R.string.hour_and_minute,
								AlarmActivity
										.minutesToHours(BASE_TIME),
								AlarmActivity
										.minuteRemainder(BASE_TIME));
			}
			messageView.setText(activity
					.getString(R.string.alarm_will_stop, activity.pendingState, time));
			messageView.setPadding(10, 0, 10, 20);
			Button stopAlarmBtn = new Button(activity);
			stopAlarmBtn.setText(activity.getString(
					R.string.alarm_stop_button_label,
					time));
			stopAlarmBtn.setTextSize(16);
			Button stopPlayBtn = new Button(activity);
			stopPlayBtn.setText(activity
					.getString(R.string.stop_play_alarm));
			stopPlayBtn.setTextSize(16);
			Button stopTimerBtn = new Button(activity);
			stopTimerBtn.setText(activity
					.getString(R.string.stop_timer));
			stopTimerBtn.setTextSize(16);
			LinearLayout horizonLayout = new LinearLayout(activity);
			horizonLayout.setOrientation(LinearLayout.HORIZONTAL);
			horizonLayout.setGravity(Gravity.CENTER);
			// A weight sum of 2 with weight 1 per button gives each of the two row buttons half of
			// the spare width.
			horizonLayout.setWeightSum(2);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			params.weight = 1;
			horizonLayout.addView(stopPlayBtn, params);
			horizonLayout.addView(stopTimerBtn, params);
			Button cancelBtn = new Button(activity);
			cancelBtn.setText(activity
					.getString(R.string.setting_duration_button_label));
			cancelBtn.setTextSize(16);
			verticalLayout.addView(messageView);
			// Children stack top to bottom in the order added: message, stop button, the
			// two-button row, then the duration button.
			verticalLayout.addView(stopAlarmBtn);			
			verticalLayout.addView(horizonLayout);		
			verticalLayout.addView(cancelBtn);
			verticalLayout.setPadding(10, 10, 10, 10);
			AlertDialog.Builder d = new AlertDialog.Builder(activity);
			d.setTitle(activity.getString(R.string.timer_is_runing));
			d.setView(verticalLayout);
			final AlertDialog alert = d.create();
			// Back presses and outside taps do not dismiss the dialog, so the button listeners,
			// which each receive it, are how it is handled.
			alert.setCancelable(false);
			alert.show();
			// A no-argument Handler binds to the looper of the thread calling run(). It is passed
			// to the task, whose Timer runs on its own background thread.
			final Handler handler = new Handler();
			final Timer timer = new Timer();
			// Delay 0 and period 1000 ms: the task runs at once, then every second.
			timer.schedule(new UpdateTimerTask(this,handler,timer,alert,messageView,time)
				,0,1000);
			// Each listener gets the same timer and dialog, so any of them can act on the running
			// countdown.
			stopAlarmBtn.setOnClickListener(new TimerCancelListener(this,timer,alert));
			stopPlayBtn.setOnClickListener(new TimerCancelListener2(this,timer,alert));
			stopTimerBtn.setOnClickListener(new CancelTimerClickListener(this,timer,alert));
			cancelBtn.setOnClickListener(new ShowDurationDialogListener(this,timer,alert));
		}
}
