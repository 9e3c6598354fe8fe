/*
 * Preference screen for three preset timer durations and a quick-timer sort checkbox. onCreate
 * sets the themed background and loads the layout. onStart reads the stored hours, minutes and
 * seconds into fields, writes readable summaries with formatDuration and applies the text-colour
 * row layout. A tap on a timer row opens a dialog with two TimePickers, one for hours and minutes
 * and one whose minute column gives seconds. Listeners defined elsewhere receive the pickers, the
 * label and the dialog to save and relabel values.
 */
package com.smart.AlarmFree;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.PaintDrawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

public class SettingAddTimerTime extends PreferenceActivity {

	/**
	 * Copies of the stored durations, refreshed in each onStart and used only to build the
	 * summaries.
	 */
	private int timer1Hours;
	private int timer1Minutes;
	private int timer1Seconds;
	private int timer2Hours;
	private int timer2Minutes;
	private int timer2Seconds;
	private int timer3Hours;
	private int timer3Minutes;
	private int timer3Seconds;

	SharedPreferences.Editor editor;
	SharedPreferences preferences;
	Preference timer1;
	Preference timer2;
	Preference timer3;
	private CheckBoxPreference quicktimerperf;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// load current theme settings
		ThemeSettings ts = new ThemeSettings(SettingAddTimerTime.this);
		int Transmittance = ts.transmittance;
		int Red = ts.red;
		int Green = ts.green;
		int Blue = ts.blue;

		// Background colour built from the theme's alpha and RGB values.
		PaintDrawable pd = new PaintDrawable(Color.argb(Transmittance, Red, Green, Blue));

		getWindow().setBackgroundDrawable(pd);

		addPreferencesFromResource(R.layout.timer_preset_prefs);

		// The action bar exists only from API 14 on here; its up arrow is handled in
		// onOptionsItemSelected.
		if (Build.VERSION.SDK_INT >= 14) {
			ActionBar actionBar = getActionBar();
			actionBar.setDisplayShowHomeEnabled(false);
			actionBar.setDisplayHomeAsUpEnabled(true);
		}

	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onStart() {

		super.onStart();

		// Preferences and rows are looked up in onStart rather than onCreate, so summaries are
		// rebuilt each time the screen returns to the foreground.
		preferences = PreferenceManager.getDefaultSharedPreferences(this);

		editor = preferences.edit();

		timer1 = (Preference) findPreference("timer1");
		timer2 = (Preference) findPreference("timer2");
		timer3 = (Preference) findPreference("timer3");
		quicktimerperf = (CheckBoxPreference) findPreference("sortperf");
		quicktimerperf.setChecked(preferences.getBoolean("keyquicktimersort", false));
		quicktimerperf.setOnPreferenceChangeListener(new QuickTimerSortPreferenceListener(this));

		// The hour value is stored under a key ending in "_time" plus the timer number, not
		// "_hours".
		timer1Hours = preferences.getInt("additional_timer_duration_time1", 0);
		timer1Minutes = preferences.getInt("additional_timer_duration_minutes1", 0);
		timer1Seconds = preferences.getInt("additional_timer_duration_seconds1", 0);

		timer2Hours = preferences.getInt("additional_timer_duration_time2", 0);
		timer2Minutes = preferences.getInt("additional_timer_duration_minutes2", 0);
		timer2Seconds = preferences.getInt("additional_timer_duration_seconds2", 0);

		timer3Hours = preferences.getInt("additional_timer_duration_time3", 0);
		timer3Minutes = preferences.getInt("additional_timer_duration_minutes3", 0);
		timer3Seconds = preferences.getInt("additional_timer_duration_seconds3", 0);

		timer1.setSummary(formatDuration(timer1Hours, timer1Minutes, timer1Seconds));
		timer2.setSummary(formatDuration(timer2Hours, timer2Minutes, timer2Seconds));
		timer3.setSummary(formatDuration(timer3Hours, timer3Minutes, timer3Seconds));

		int layout = 0;

		String tl = preferences.getString("keysettingstextcolor", "0");

		// Values "1" to "8" choose a themed row layout for all four rows; "0" keeps the default
		// rows.
		if (!"0".equals(tl)) {

			if ("1".equals(preferences.getString("keysettingstextcolor", "0"))) {
				layout = R.layout.black_preference;
			} else if ("2".equals(preferences.getString("keysettingstextcolor", "0"))) {
				layout = R.layout.preference2;
			} else if ("3".equals(preferences.getString("keysettingstextcolor", "0"))) {
				layout = R.layout.preference3;
			} else if ("4".equals(preferences.getString("keysettingstextcolor", "0"))) {
				layout = R.layout.preference4;
			} else if ("5".equals(preferences.getString("keysettingstextcolor", "0"))) {
				layout = R.layout.preference5;
			} else if ("6".equals(preferences.getString("keysettingstextcolor", "0"))) {
				layout = R.layout.preference6;
			} else if ("7".equals(preferences.getString("keysettingstextcolor", "0"))) {
				layout = R.layout.preference7;
			} else if ("8".equals(preferences.getString("keysettingstextcolor", "0"))) {
				layout = R.layout.preference8;
			}

			timer1.setLayoutResource(layout);
			timer2.setLayoutResource(layout);
			timer3.setLayoutResource(layout);
			quicktimerperf.setLayoutResource(layout);

		}

	}

	@Override
	public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen, Preference preference) {

		// The checks are independent ifs, and the click is still passed on to the superclass
		// afterwards.
		if (preference == timer1) {
			showTimerDialog(1);
		}

		if (preference == timer2) {
			showTimerDialog(2);
		}

		if (preference == timer3) {
			showTimerDialog(3);
		}

		return super.onPreferenceTreeClick(preferenceScreen, preference);
	}

	/**
	 * num is 1, 2 or 3 and picks the title and the preference keys read here, e.g. num 2 reads
	 * "additional_timer_duration_minutes2".
	 */
	private void showTimerDialog(final int num) {

		AlertDialog.Builder alert = new AlertDialog.Builder(this);

		switch (num) {
		case 1:
			alert.setTitle(R.string.timer1);
			break;
		case 2:
			alert.setTitle(R.string.timer2);
			break;
		case 3:
			alert.setTitle(R.string.timer3);
			break;
		}

		final TimePicker tp1 = new TimePicker(this);
		final TimePicker tp2 = new TimePicker(this);
		// the second picker only uses its minute column, for seconds
		tp2.findViewById(Resources.getSystem().getIdentifier("hour", "id", "android")).setVisibility(View.GONE);

		int localtimerhour = 0;
		int localtimerminutes = 0;
		int localtimerseconds = 0;

		// Values come straight from preferences, not from the cached fields, so the dialog shows
		// what is currently stored.
		localtimerhour = preferences.getInt("additional_timer_duration_time" + num, 0);
		localtimerminutes = preferences.getInt("additional_timer_duration_minutes" + num, 0);
		localtimerseconds = preferences.getInt("additional_timer_duration_seconds" + num, 0);

		tp1.setIs24HourView(true);
		tp1.setCurrentHour(localtimerhour);
		tp1.setCurrentMinute(localtimerminutes);
		tp2.setIs24HourView(true);
		tp2.setCurrentMinute(localtimerseconds);

		LinearLayout layout1 = new LinearLayout(this);
		LinearLayout layout2 = new LinearLayout(this);
		layout1.addView(tp1);
		layout2.addView(tp2);

		// Negative padding trims the pickers' vertical space on API 16 and up; from API 19 the two
		// pickers are also pulled toward each other by 30 pixels.
		if (Build.VERSION.SDK_INT >= 16 && Build.VERSION.SDK_INT < 19) {
			int padding = -60;
			layout1.setPadding(0, padding, 0, padding);
			layout2.setPadding(0, padding, 0, padding);
		} else if (Build.VERSION.SDK_INT >= 19) {
			int padding1 = -60;
			int padding2 = -30;
			layout1.setPadding(0, padding1, padding2, padding1);
			layout2.setPadding(padding2, padding1, 0, padding1);
		}

		LinearLayout timelayout = new LinearLayout(this);

		timelayout.setOrientation(LinearLayout.HORIZONTAL);
		timelayout.addView(layout1);
		timelayout.addView(layout2);
		timelayout.setGravity(Gravity.CENTER);

		LinearLayout mainlayout = new LinearLayout(this);

		mainlayout.setOrientation(LinearLayout.VERTICAL);

		final TextView timertv = new TextView(this);
		timertv.setText(formatDuration(localtimerhour, localtimerminutes, localtimerseconds));
		timertv.setTextSize(24);
		timertv.setGravity(Gravity.CENTER);
		timertv.setPadding(0, 0, 0, 30);
		mainlayout.addView(timertv);
		mainlayout.addView(timelayout);

		int padding = 10;

		mainlayout.setPadding(padding, padding, padding, padding);

		alert.setView(mainlayout);

		// The confirm listener gets both pickers and the timer number so it can read hours,
		// minutes and the seconds column.
		alert.setPositiveButton(R.string.snz_time, new TimerDurationConfirmListener(this, tp1, tp2, num));

		alert.setNegativeButton(R.string.snz_stop, new NoOpTimerClickListener(this));

		AlertDialog dialog = alert.create();
		dialog.show();

		// Change listeners are attached only after show, and each gets the other picker so the
		// label can be rebuilt from both.
		tp1.setOnTimeChangedListener(new TimerDurationTimeChangedListener(this, tp2, timertv, dialog));

		tp2.setOnTimeChangedListener(new TimePickerChangeListener(this, tp1, timertv, dialog));

	}

	/**
	 * Picks one of eight string resources by which of hours, minutes and seconds are zero. For
	 * example, 0 h 5 min 30 s uses timer_explain_5 with 5 and 30, 2 h 0 min 0 s uses
	 * timer_explain_2 with 2, and all zeros gives the reset text.
	 */
	final String formatDuration(int hours, int minutes, int seconds) {

		String timerlabel = "";

		if (hours == 0 && minutes != 0 && seconds != 0)

			timerlabel = this.getString(R.string.timer_explain_5, minutes, seconds);

		else if (hours == 0 && minutes != 0 && seconds == 0)

			timerlabel = this.getString(R.string.timer_explain_1, minutes);

		else if (hours == 0 && minutes == 0 && seconds == 0)

			timerlabel = this.getString(R.string.timer_reset_time);

		else if (hours == 0 && minutes == 0 && seconds != 0)

			timerlabel = this.getString(R.string.timer_explain_8, seconds);

		else if (hours != 0 && minutes == 0 && seconds == 0)

			timerlabel = this.getString(R.string.timer_explain_2, hours);

		else if (hours != 0 && minutes == 0 && seconds != 0)

			timerlabel = this.getString(R.string.timer_explain_6, hours, seconds);

		else if (hours != 0 && minutes != 0 && seconds == 0)

			timerlabel = this.getString(R.string.timer_explain_4, hours, minutes);

		else if (hours != 0 && minutes != 0 && seconds != 0)

			timerlabel = this.getString(R.string.timer_explain_7, hours, minutes, seconds);

		return timerlabel;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// The home arrow closes the screen on API 11 and up; other items go to the superclass.
		if (Build.VERSION.SDK_INT >= 11) {
			switch (item.getItemId()) {
			case android.R.id.home:
				this.finish();
				return true;
			default:
				break;
			}
		}

		return super.onOptionsItemSelected(item);
	}

}
