/*
 * Robolectric tests for the quick timers: they follow each timer from the main screen's options
 * menu through the countdown, start and ringing screens, and check the AlarmManager entries,
 * preference keys and toasts each step leaves. Helpers find a scheduled alarm by its PendingIntent
 * request code, which is the slot number (11 or 12). Other helpers walk a dialog's view tree for
 * buttons, check boxes and pickers, and open the activity that the last one started. The clock
 * moves only through the main looper's idleFor, so an expected trigger time is the now() read just
 * before a click plus the timer's duration.
 */
package com.smart.AlarmFree;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.TimePicker;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowSystem;
import org.robolectric.shadows.ShadowToast;

/**
 * The quick timers (slots 11 and 12). The app's own classes are instrumented so that
 * their System.currentTimeMillis() reads Robolectric's clock.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.smart.AlarmFree")
public class QuickTimerTest {

	/**
	 * The application context the app code runs in; the other two fields come from it.
	 */
	private Context ctx;
	/**
	 * The default preferences, where the app keeps per-slot keys such as keyenable11, keylabel12
	 * and timer_pause_time.
	 */
	private SharedPreferences prefs;
	/**
	 * Its shadow lists what the app scheduled, so the tests can read trigger times and
	 * PendingIntents.
	 */
	private AlarmManager am;

	@Before
	public void setUp() {
		// Frames take no time, so the clock moves only when a test moves it.
		ShadowChoreographer.setFrameDelay(Duration.ZERO);
		ctx = RuntimeEnvironment.getApplication();
		prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
		am = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
	}

	/**
	 * Reads the same shadow clock that the instrumented app classes see, so a value taken just
	 * before a click matches the start time the app uses.
	 */
	private static long now() {
		return ShadowSystem.currentTimeMillis();
	}

	/** Clicks a view; dialog buttons hand their listener to the main looper. */
	private static void click(View v) {
		v.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Runs the main looper forward by the given span. This moves the shadow clock and runs any
	 * delayed messages that fall due, such as the countdown's posted ticks.
	 */
	private static void advance(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** The scheduled alarm with this request code, or null. */
	private ScheduledAlarm alarm(int requestCode) {
		// Returns the first match only. An alarm set with a listener instead of a PendingIntent
		// has no operation and is skipped.
		for (ScheduledAlarm a : shadowOf(am).getScheduledAlarms())
			if (a.operation != null && shadowOf(a.operation).getRequestCode() == requestCode)
				return a;
		return null;
	}

	/** Asserts the slot's alarm fires AlarmReceiver for that slot at the given time. */
	private void assertAlarm(int slot, long at) {
		// A missing alarm fails with the slot in the message; e.g. slot 11 must carry the string
		// extra "11", not an int.
		ScheduledAlarm a = alarm(slot);
		assertNotNull("alarm " + slot, a);
		assertEquals(at, a.getTriggerAtMs());
		Intent fired = shadowOf(a.operation).getSavedIntent();
		assertEquals(AlarmReceiver.class.getName(), fired.getComponent().getClassName());
		assertEquals(String.valueOf(slot), fired.getStringExtra("alarmid"));
	}

	private SmartAlarmActivity mainScreen() {
		// No intent is given, so the screen starts from a default one; setup takes it through
		// create, start and resume.
		return Robolectric.buildActivity(SmartAlarmActivity.class).setup().get();
	}

	/** Opens the main screen's quick-timer list (options item 1). */
	private AlertDialog quickTimerList(SmartAlarmActivity main) {
		// clickMenuItem returns false when no item 1 was handled, which fails the test here
		// instead of later on a null dialog.
		assertTrue(shadowOf(main).clickMenuItem(1));
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static void clickItem(AlertDialog list, String label) {
		// Matches the whole item text and clicks the first match; fail() ends the test when no
		// item has that label.
		CharSequence[] items = shadowOf(list).getItems();
		for (int i = 0; i < items.length; i++)
			if (label.equals(items[i].toString())) {
				shadowOf(list).clickOnItem(i);
				return;
			}
		fail("no item " + label);
	}

	/** Opens the next started activity, which must be of the given class. */
	private static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
		// getNextStartedActivity removes the intent from the shadow's queue, so each call sees a
		// later start.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull(intent);
		assertEquals(type.getName(), intent.getComponent().getClassName());
		// The activity is built from the captured intent, so extras such as alarmid reach it.
		return Robolectric.buildActivity(type, intent).setup();
	}

	/** Runs one tick of the countdown's display task (its Timer runs on wall time) and returns the shown time. */
	private static String display(TimerCountdownActivity act) {
		// Runs the task synchronously on the test thread instead of waiting for the real Timer.
		// The idle then runs whatever the task posted to the main thread before the text is read.
		new TimerUpdateTask(act).run();
		shadowOf(Looper.getMainLooper()).idle();
		return ((TextView) act.findViewById(R.id.timeText)).getText().toString();
	}

	/**
	 * Depth-first and parent before children, so the list follows layout order; results are
	 * appended to out.
	 */
	private static <T extends View> List<T> views(View root, Class<T> type, List<T> out) {
		if (type.isInstance(root))
			out.add(type.cast(root));
		if (root instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
				views(((ViewGroup) root).getChildAt(i), type, out);
		return out;
	}

	/** The views of a type in a dialog, in layout order. */
	private static <T extends View> List<T> views(AlertDialog d, Class<T> type) {
		return views(d.getWindow().getDecorView(), type, new ArrayList<T>());
	}

	private static void press(AlertDialog d, String keys) {
		// Buttons are collected again for each key because a press can change the dialog. Each key
		// is one character, so only single-character labels ever match.
		for (char k : keys.toCharArray())
			for (Button b : views(d, Button.class))
				if (b.getText().toString().equals(String.valueOf(k)))
					b.performClick();
	}

	/** Starts a 3-minute timer from the main screen's list and opens its countdown screen. */
	private ActivityController<TimerCountdownActivity> startThreeMinutes() {
		SmartAlarmActivity main = mainScreen();
		clickItem(quickTimerList(main), ctx.getString(R.string.time_m3));
		return next(main, TimerCountdownActivity.class);
	}

	@Test
	public void presetFromMainScreenStartsTimerAndCountsDown() {
		SmartAlarmActivity main = mainScreen();
		AlertDialog list = quickTimerList(main);
		// Taken before the click, so the expected trigger is start + 180000 for three minutes.
		long start = now();
		clickItem(list, "3 minutes");

		assertEquals("Timer started: 3 min", ShadowToast.getTextOfLatestToast());
		assertAlarm(11, start + 180000);
		assertTrue(prefs.getBoolean("keyenable11", false));
		assertEquals("Timer 1", prefs.getString("keylabel11", null));

		ActivityController<TimerCountdownActivity> c = next(main, TimerCountdownActivity.class);
		TimerCountdownActivity act = c.get();
		// A fresh countdown shows the full 3 minutes; after 60000 ms of looper time it shows 2
		// minutes left.
		assertEquals("00:03:00", display(act));
		advance(60000);
		assertEquals("00:02:00", display(act));

		// The service relays screen off and on, which stop and restart the ticking.
		Intent service = shadowOf(act).getNextStartedService();
		assertEquals(TimerCountdownActivity.TimerCountDownService.class.getName(), service.getComponent().getClassName());
		// The service has to be created and started by hand before the screen broadcasts reach it.
		Robolectric.buildService(TimerCountdownActivity.TimerCountDownService.class, service).create().startCommand(0, 1);
		ctx.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		shadowOf(Looper.getMainLooper()).idle();
		// Screen off drops the activity's handler, and screen on makes a new one.
		assertNull(act.handler);
		ctx.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
		shadowOf(Looper.getMainLooper()).idle();
		assertNotNull(act.handler);
		// Adding 125000 brings the total to 185000 ms, past the 180000 ms timer, and the display
		// then shows dashes.
		advance(125000);
		assertEquals("--:--:--", display(act));

		// With timer 1 running the list preselects timer 2, which takes slot 12.
		list = quickTimerList(main);
		long second = now();
		clickItem(list, "1 minute");
		assertAlarm(12, second + 60000);
		assertEquals("Timer 2", prefs.getString("keylabel12", null));
		assertAlarm(11, start + 180000);
		// Destroying the countdown lets its timer and service relay end before the next test.
		c.pause().stop().destroy();
	}

	@Test
	public void pauseAndResumeStopAndRestartCountAndAlarm() {
		ActivityController<TimerCountdownActivity> c = startThreeMinutes();
		TimerCountdownActivity act = c.get();
		Button pause = (Button) act.findViewById(R.id.timer_pause_btn);
		advance(60000);

		// After 60000 ms of a 3-minute timer, pausing cancels the alarm and stores the 120000 ms
		// left.
		pause.performClick();
		assertNull(alarm(11));
		assertNull(act.finishTimer);
		assertNull(act.handler);
		assertEquals(120000, prefs.getLong("timer_pause_time", 0));
		assertEquals("Resume", pause.getText().toString());

		// The 300000 ms spent paused does not count: resuming schedules the alarm for the stored
		// 120000 ms from the resume time.
		advance(300000);
		long resumed = now();
		pause.performClick();
		assertAlarm(11, resumed + 120000);
		assertNotNull(act.finishTimer);
		assertFalse(prefs.contains("timer_pause_time"));
		assertEquals("Pause", pause.getText().toString());
		assertEquals("00:02:00", display(act));

		// Leaving a paused timer asks first; OK ends it.
		pause.performClick();
		// Back on a paused timer opens a confirmation instead of finishing; its positive button
		// turns the slot off and closes the screen.
		act.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(act.isFinishing());
		click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
		assertTrue(act.isFinishing());
		assertFalse(prefs.getBoolean("keyenable11", false));
		c.pause().stop().destroy();
	}

	@Test
	public void stopAndDeleteCancelTheTimerAndCloseTheScreen() {
		ActivityController<TimerCountdownActivity> c = startThreeMinutes();
		// Stop acts at once with no dialog, unlike delete below.
		c.get().findViewById(R.id.timer_stop_btn).performClick();
		assertNull(alarm(11));
		assertFalse(prefs.getBoolean("keyenable11", false));
		assertTrue(c.get().isFinishing());
		c.pause().stop().destroy();

		// Delete asks first: cancel keeps the timer, OK cancels it.
		c = startThreeMinutes();
		// The negative button leaves both the alarm and the screen as they were; only the positive
		// one cancels.
		c.get().findViewById(R.id.timer_delete_btn).performClick();
		click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE));
		assertNotNull(alarm(11));
		assertFalse(c.get().isFinishing());
		c.get().findViewById(R.id.timer_delete_btn).performClick();
		click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
		assertNull(alarm(11));
		assertTrue(c.get().isFinishing());
		c.pause().stop().destroy();
	}

	@Test
	public void expiryRingsAndStartScreenOffersRestart() {
		SmartAlarmActivity main = mainScreen();
		AlertDialog list = quickTimerList(main);
		// With the first check box ticked, choosing a preset opens the start screen and does not
		// schedule anything yet.
		views(list, CheckBox.class).get(0).setChecked(true);
		clickItem(list, "3 minutes");
		assertNull(alarm(11));
		TimerStartScreenActivity screen = next(main, TimerStartScreenActivity.class).get();
		assertEquals("00:03:00", ((TextView) screen.findViewById(R.id.timeText)).getText().toString());

		long start = now();
		screen.findViewById(R.id.start_timer_start_button).performClick();
		assertAlarm(11, start + 180000);
		assertTrue(screen.isFinishing());
		ActivityController<TimerCountdownActivity> c = next(screen, TimerCountdownActivity.class);
		// The countdown is moved to the background so that only the alarm path runs when the timer
		// expires.
		c.pause().stop();

		// 181000 ms is one second past the 180000 ms expiry.
		advance(181000);
		// Clearing earlier services means the next started service is the one started by the fired
		// alarm.
		shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
		// Delivers the slot's PendingIntent; idling then lets AlarmReceiver handle it and start
		// LaunchAlarm.
		shadowOf(am).fireAlarm(alarm(11));
		shadowOf(Looper.getMainLooper()).idle();
		Intent launch = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(LaunchAlarm.class.getName(), launch.getComponent().getClassName());
		assertEquals("11", launch.getStringExtra("alarmid"));
		Robolectric.buildService(LaunchAlarm.class, launch).create().startCommand(0, 1);
		Intent ring = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(AlarmActivity.class.getName(), ring.getComponent().getClassName());
		assertEquals("11", ring.getStringExtra("alarmid"));

		// Setting up the ringing screen starts AlarmKlaxon; its stop button leads back to a start
		// screen with the same 3 minutes.
		AlarmActivity alarmScreen = Robolectric.buildActivity(AlarmActivity.class, ring).setup().get();
		assertEquals(AlarmKlaxon.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
		alarmScreen.findViewById(R.id.stop_button).performClick();
		screen = next(alarmScreen, TimerStartScreenActivity.class).get();
		assertEquals("00:03:00", ((TextView) screen.findViewById(R.id.timeText)).getText().toString());
		long again = now();
		screen.findViewById(R.id.start_timer_start_button).performClick();
		assertAlarm(11, again + 180000);

		// Back on the expired countdown, the screen closes.
		c.restart();
		// Restarted after its time has passed, the countdown finishes itself.
		assertTrue(c.get().isFinishing());
		c.stop().destroy();
	}

	@Test
	public void customDurationFromKeypadAndPicker() {
		SmartAlarmActivity main = mainScreen();
		// The flag is set after the main screen starts but before the dialog opens, and it picks
		// the ten-key form.
		prefs.edit().putBoolean("TIMER_TIME_DIRECT_INPUT", true).commit();
		clickItem(quickTimerList(main), "Timer settings");
		AlertDialog keypad = ShadowAlertDialog.getLatestAlertDialog();
		Button ok = keypad.getButton(AlertDialog.BUTTON_POSITIVE);
		assertFalse(ok.isEnabled());
		// A lone 0 is no duration. With "10203" the entry reads 010203, which is 1 h 2 min 3 s =
		// 3723 s = 3723000 ms.
		press(keypad, "0");
		assertFalse(ok.isEnabled());
		press(keypad, "10203"); // 010203: 1 h 2 min 3 s
		assertTrue(ok.isEnabled());
		long start = now();
		click(ok);
		assertEquals("Timer started: 1 h 2 min 3 s", ShadowToast.getTextOfLatestToast());
		assertAlarm(11, start + 3723000);

		// The picker (the default form) starts timer 2, as timer 1 is running.
		prefs.edit().putBoolean("TIMER_TIME_DIRECT_INPUT", false).commit();
		clickItem(quickTimerList(main), "Timer settings");
		AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
		ok = picker.getButton(AlertDialog.BUTTON_POSITIVE);
		assertFalse(ok.isEnabled());
		// The toast shows that the first picker's minute field gives minutes and the second's
		// gives seconds: 2 and 30 make 150000 ms.
		List<TimePicker> pickers = views(picker, TimePicker.class);
		pickers.get(0).setMinute(2);
		pickers.get(1).setMinute(30);
		assertTrue(ok.isEnabled());
		start = now();
		click(ok);
		assertEquals("Timer started: 2 min 30 s", ShadowToast.getTextOfLatestToast());
		// Slot 11 is still running, so this timer takes slot 12.
		assertAlarm(12, start + 150000);
	}

	@Test
	public void presetEditedInSettingAddTimerTimeIsOfferedByTheList() {
		SettingAddTimerTime settings = Robolectric.buildActivity(SettingAddTimerTime.class).setup().get();
		assertEquals("Not set", settings.timer1.getSummary().toString());
		// Row 0 edits the first preset; 0 h 25 min is 1500000 ms, and the summary changes from
		// "Not set" to "25 min".
		shadowOf(settings.getListView()).performItemClick(0);
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		List<TimePicker> pickers = views(d, TimePicker.class);
		pickers.get(0).setHour(0);
		pickers.get(0).setMinute(25);
		click(d.getButton(AlertDialog.BUTTON_POSITIVE));
		assertEquals("25 min", settings.timer1.getSummary().toString());

		SmartAlarmActivity main = mainScreen();
		AlertDialog list = quickTimerList(main);
		// The saved preset appears as the list's second item.
		assertEquals("25 min", shadowOf(list).getItems()[1].toString());
		long start = now();
		clickItem(list, "25 min");
		assertAlarm(11, start + 1500000);

		// The sort box orders the list by duration, and the preset sits among the fixed times.
		shadowOf(settings.getListView()).performItemClick(3);
		// Row 3 turns on duration sorting. The list then places the preset at index 8, just after
		// "20 minutes".
		assertTrue(prefs.getBoolean("keyquicktimersort", false));
		list = quickTimerList(main);
		assertEquals("20 minutes", shadowOf(list).getItems()[7].toString());
		assertEquals("25 min", shadowOf(list).getItems()[8].toString());
		start = now();
		clickItem(list, "25 min");
		// The first 25-minute timer still holds slot 11, so this one goes to slot 12.
		assertAlarm(12, start + 1500000);

		// The list's last item opens the preset screen.
		clickItem(quickTimerList(main), "Custom");
		assertEquals(SettingAddTimerTime.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void timerStartedTextsUsePinnedFormats() {
		// These are parallel arrays of duration, clock text and toast text. Zero units are left
		// out of the toast, e.g. 3720000 gives 01:02:00 and "1 h 2 min".
		int[] times = { 45000, 180000, 90000, 7200000, 3720000, 3723000 };
		String[] shown = { "00:00:45", "00:03:00", "00:01:30", "02:00:00", "01:02:00", "01:02:03" };
		String[] toasts = { "45 s", "3 min", "1 min 30 s", "2 h", "1 h 2 min", "1 h 2 min 3 s" };
		for (int i = 0; i < times.length; i++) {
			Intent intent = new Intent(ctx, TimerStartScreenActivity.class);
			// alarmid is an int extra here. Each start is scheduled in slot 12 and stores its
			// duration under timer_start_time12.
			intent.putExtra("alarmid", 2);
			intent.putExtra("timer_start_time", times[i]);
			TimerStartScreenActivity screen = Robolectric.buildActivity(TimerStartScreenActivity.class, intent).setup().get();
			assertEquals(shown[i], ((TextView) screen.findViewById(R.id.timeText)).getText().toString());
			long start = now();
			screen.findViewById(R.id.start_timer_start_button).performClick();
			assertEquals("Timer started: " + toasts[i], ShadowToast.getTextOfLatestToast());
			assertAlarm(12, start + times[i]);
			assertEquals(times[i], prefs.getInt("timer_start_time12", 0));
		}
		// The label is checked once after the loop; starting the timer six times keeps "Timer 2".
		assertEquals("Timer 2", prefs.getString("keylabel12", null));
	}
}
