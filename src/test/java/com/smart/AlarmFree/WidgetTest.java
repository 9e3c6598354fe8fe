/*
 * Pins the clock, stores alarms under per-slot preference keys and schedules them through Alarms,
 * and places each widget provider on Robolectric's widget host. The tests then click widget views
 * or turn alarms off, and after each step fireDueAlarms delivers pending broadcasts and due alarms
 * so the providers refresh. Each test finishes by reading texts back from the hosted views. The
 * five parallel arrays give, per provider, its initial layout, time view, label view and no-alarm
 * strings. The shadow override sends updates addressed by provider to every placed widget of that
 * provider.
 */
package com.smart.AlarmFree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.TextView;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowSystem;
import org.robolectric.shadows.ShadowToast;

/**
 * The five home-screen widgets placed on a host, fed by the app's own update alarms and buttons. The app's
 * classes are instrumented so their System.currentTimeMillis() reads Robolectric's clock.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.smart.AlarmFree", shadows = WidgetTest.ShadowWidgetManager.class)
public class WidgetTest {

	/** Robolectric's AppWidgetManager drops updates by ComponentName; the system gives them to every placed widget. */
	@Implements(AppWidgetManager.class)
	public static class ShadowWidgetManager extends ShadowAppWidgetManager {
		/**
		 * Expands the provider to all ids created for it and updates each one; without this,
		 * updates sent by ComponentName would never reach the views that createWidget placed.
		 */
		@Implementation
		protected void updateAppWidget(ComponentName provider, RemoteViews views) {
			updateAppWidget(getAppWidgetIds(provider), views);
		}
	}

	/**
	 * Index i lines up across WIDGETS, INITIAL, TIME, LABEL, NO_ALARM and the roots array in
	 * widgetBackgroundPicksTheLayout, so reordering one array means reordering them all.
	 */
	@SuppressWarnings("unchecked")
	private static final Class<? extends AppWidgetProvider>[] WIDGETS = new Class[] {NextAlarmBlueIconWidget.class,
			NextAlarmPinkIconWidget.class, NextAlarmSingleWidget.class, NextAlarmSinglePinkIconWidget.class,
			NextAlarmSkipDisableWidget.class};
	private static final int[] INITIAL = {R.layout.app_widget_layout_blue_1, R.layout.nextalarm_pink_icon_widget1,
			R.layout.main_singlewidget_blue, R.layout.widgetsingle40b, R.layout.widget_script1};
	private static final int[] TIME = {R.id.time, R.id.nextalarmwidgetTime89, R.id.singlewidget_textalarmtime,
			R.id.textNextAlarmTime, R.id.nextalarmtime};
	private static final int[] LABEL = {R.id.alarm_time, R.id.widget_89, R.id.singlewidget_textlabel, R.id.textNextAlarm,
			R.id.nextalarmlabel};
	/**
	 * Each pair is a widget's label line and second line; joined by a newline, they are the
	 * expected label text once no alarm is enabled.
	 */
	private static final int[][] NO_ALARM = {{R.string.no_label, R.string.br_no_alarms},
			{R.string.next_alarm_noalarm, R.string.disabled_alarm_text}, {R.string.nextalarm, R.string.noalarmset},
			{R.string.widget_noname, R.string.nothing_label}, {R.string.defalult_alarm_name, R.string.disabled}};

	private Application app;
	private SharedPreferences prefs;
	private ShadowAppWidgetManager widgets;
	private Calendar today;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		prefs = PreferenceManager.getDefaultSharedPreferences(app);
		widgets = shadowOf(AppWidgetManager.getInstance(app));
		// 3:00 local time, so 6:30 today comes before 7:15 today.
		today = Calendar.getInstance();
		today.set(2025, Calendar.JUNE, 10, 3, 0, 0);
		today.set(Calendar.MILLISECOND, 0);
		// Every test starts from this instant, so the widgets' next-alarm times and countdowns are
		// computed against 3:00 on the same day.
		SystemClock.setCurrentTimeMillis(today.getTimeInMillis());
	}

	@Test
	public void nextAlarmWidgetsShowTheNextAlarmAndFollowOnOff() {
		addAlarm(1, 6, 30, 0);
		addAlarm(2, 7, 15, 0);
		int[] ids = new int[WIDGETS.length];
		for (int i = 0; i < WIDGETS.length; i++) {
			// createWidget runs the provider's update, so the time read here comes from the views
			// the provider pushed, not from the bare initial layout.
			ids[i] = widgets.createWidget(WIDGETS[i], INITIAL[i]);
			assertEquals(WIDGETS[i].getSimpleName(), "6:30", text(ids[i], TIME[i]));
		}

		// Turning 6:30 off as the list's switch does: the widgets hear of it through the time-0 update alarms.
		turnOff(1);
		for (int i = 0; i < WIDGETS.length; i++) {
			assertEquals(WIDGETS[i].getSimpleName(), "7:15", text(ids[i], TIME[i]));
		}

		// With both alarms off, each widget hides its time view and puts its no-alarm pair into
		// the label view.
		turnOff(2);
		for (int i = 0; i < WIDGETS.length; i++) {
			assertEquals(WIDGETS[i].getSimpleName(), app.getString(NO_ALARM[i][0]) + "\n" + app.getString(NO_ALARM[i][1]),
					text(ids[i], LABEL[i]));
			assertEquals(View.GONE, widgets.getViewFor(ids[i]).findViewById(TIME[i]).getVisibility());
		}
	}

	@Test
	public void skipWidgetSkipsARepeatingAlarmAndTurnsItOff() {
		addAlarm(1, 6, 30, 127);
		int id = widgets.createWidget(NextAlarmSkipDisableWidget.class, R.layout.widget_script1);
		// At 3:00, the 6:30 alarm is still due today, so the title carries today's date.
		assertEquals(date(today), text(id, R.id.alarm_next_title));

		click(id, R.id.skipwidget);
		assertEquals(app.getString(R.string.info_skip), ShadowToast.getTextOfLatestToast());
		assertTrue(prefs.getBoolean("skipalarm1", false));
		// Seconds and milliseconds are already zero from setUp, so only the day, hour and minute
		// need changing to get the post-skip trigger time.
		Calendar tomorrow = (Calendar) today.clone();
		tomorrow.add(Calendar.DAY_OF_YEAR, 1);
		tomorrow.set(Calendar.HOUR_OF_DAY, 6);
		tomorrow.set(Calendar.MINUTE, 30);
		assertEquals(tomorrow.getTimeInMillis(), Alarms.getNextTime(app, false)[0]);
		assertEquals(date(tomorrow), text(id, R.id.alarm_next_title));
		assertEquals("6:30", text(id, R.id.nextalarmtime));

		click(id, R.id.offwidget);
		assertEquals(app.getString(R.string.alarm_off), ShadowToast.getTextOfLatestToast());
		assertFalse(prefs.getBoolean("keyenable1", true));
		// Turning the alarm off also removes its skip flag rather than setting it false.
		assertFalse(prefs.contains("skipalarm1"));
		assertEquals(app.getString(R.string.defalult_alarm_name) + "\n" + app.getString(R.string.disabled),
				text(id, R.id.nextalarmlabel));

		// A one-time alarm can't be skipped, and a locked alarm stays on.
		addAlarm(2, 7, 15, 0);
		prefs.edit().putBoolean("alarmonofflock2", true).commit();
		click(id, R.id.skipwidget);
		assertEquals(app.getString(R.string.info_cannot_skip), ShadowToast.getTextOfLatestToast());
		assertFalse(prefs.getBoolean("skipalarm2", false));
		click(id, R.id.offwidget);
		assertEquals(app.getString(R.string.alarmlock), ShadowToast.getTextOfLatestToast());
		assertTrue(prefs.getBoolean("keyenable2", false));
		assertEquals("7:15", text(id, R.id.nextalarmtime));
	}

	@Test
	public void iconTapCyclesNextAlarmCountdownAndTimer() {
		addAlarm(1, 6, 30, 0);
		int id = widgets.createWidget(NextAlarmBlueIconWidget.class, R.layout.app_widget_layout_blue_1);

		click(id, R.id.buttoninit);
		String label = app.getString(R.string.no_label);
		// From 3:00 to 6:30 is 3 hours 30 minutes, the two numbers formatted into the countdown
		// string.
		assertEquals(label + "\n" + app.getString(R.string.h_m_countdown, 3, 30) + app.getString(R.string.for_time_countdown_2),
				text(id, R.id.alarm_time));
		// The countdown refreshes itself on the next minute.
		SystemClock.setCurrentTimeMillis(today.getTimeInMillis() + 60 * 1000);
		fireDueAlarms();
		assertEquals(label + "\n" + app.getString(R.string.h_m_countdown, 3, 29) + app.getString(R.string.for_time_countdown_2),
				text(id, R.id.alarm_time));

		// The icon button cycles modes: next alarm, then countdown, then stopwatch showing
		// placeholder dashes, then back to next alarm.
		click(id, R.id.buttoninit);
		assertEquals(app.getString(R.string.stopwatch), text(id, R.id.alarm_time));
		assertEquals("--:--:--", text(id, R.id.time));

		click(id, R.id.buttoninit);
		assertEquals("6:30", text(id, R.id.time));
	}

	@Test
	public void widgetBackgroundPicksTheLayout() {
		prefs.edit().putString("keywidgetbackground", "4").commit();
		// The root view ids each provider's layout uses for background "4"; a wrong layout choice
		// shows up as a different root id.
		int[] roots = {R.id.preview_background_4, R.id.nextalarmiconwidgetpink5, R.id.singlewidget_layout_graytate,
				R.id.nexttimer_widget_setbt40n, R.id.widget_main5};
		for (int i = 0; i < WIDGETS.length; i++) {
			int id = widgets.createWidget(WIDGETS[i], INITIAL[i]);
			assertEquals(WIDGETS[i].getSimpleName(), roots[i], widgets.getViewFor(id).getId());
		}
	}

	/** Stores an enabled alarm in its slot and schedules it, as HandleSetAlarm does. */
	private void addAlarm(int slot, int hour, int minutes, int repeat) {
		// commit writes synchronously, so the Alarm built on the next line reads these values.
		prefs.edit().putString("keyID" + slot, String.valueOf(slot)).putBoolean("keyenable" + slot, true)
				.putInt("keyHour" + slot, hour).putInt("keyMinutes" + slot, minutes).putInt("keyRepeat" + slot, repeat)
				.commit();
		Alarms.setAlarm(app, new Alarm(app, String.valueOf(slot)));
		// Delivers the broadcasts and time-0 alarms that scheduling sends, so placed widgets
		// refresh before the caller continues.
		fireDueAlarms();
	}

	/** The calls of SmartAlarmActivity.updateAlarmEnabled when a switch is turned off. */
	private void turnOff(int slot) {
		// The same three calls, in the same order, as the list's switch makes.
		Alarm.updateperf(app, false, String.valueOf(slot), false, prefs);
		Alarms.enableAlarm(app, slot, false);
		Alarms.checkAlarmsforStatusBarIcon(app);
		fireDueAlarms();
	}

	private void click(int widgetId, int viewId) {
		// The click runs the pending intent that the provider set on this view, and fireDueAlarms
		// then delivers whatever it sent or scheduled.
		widgets.getViewFor(widgetId).findViewById(viewId).performClick();
		fireDueAlarms();
	}

	/** Delivers the broadcasts sent so far and fires every alarm whose time has come. */
	private void fireDueAlarms() {
		ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
		// Idling first runs queued broadcasts, which may schedule alarms, before the schedule is
		// inspected.
		shadowOf(Looper.getMainLooper()).idle();
		// Peeks again after each fire because firing can schedule or cancel alarms; the loop stops
		// at the first alarm still in the future or when none are left.
		for (ShadowAlarmManager.ScheduledAlarm a = alarms.peekNextScheduledAlarm();
				a != null && a.getTriggerAtMs() <= ShadowSystem.currentTimeMillis(); a = alarms.peekNextScheduledAlarm()) {
			alarms.fireAlarm(a);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private String text(int widgetId, int viewId) {
		// Throws ClassCastException if the view id names something other than a TextView.
		return ((TextView) widgets.getViewFor(widgetId).findViewById(viewId)).getText().toString();
	}

	private static String date(Calendar c) {
		// Builds the expected title text: the medium date in the default locale, then a space and
		// the abbreviated weekday.
		return DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault()).format(c.getTime())
				+ new SimpleDateFormat(" E", Locale.getDefault()).format(c.getTime());
	}
}
