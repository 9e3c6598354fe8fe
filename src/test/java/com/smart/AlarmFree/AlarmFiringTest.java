/*
 * Drives the whole ringing path under Robolectric. Tests write an alarm's preference keys directly
 * and schedule it. fire() then moves the clock to the trigger time, sends the PendingIntent and
 * runs LaunchAlarm by hand. When LaunchAlarm opens a ringing screen, fire() also starts the
 * AlarmKlaxon service itself. Since the shadow framework only records started services and
 * activities, each hop is built explicitly. click() waits for the background threads the screens
 * start, so that asserts on preferences and schedules see their writes. Each test starts from a
 * Friday morning at 06:59:30 in a fixed zone.
 */
package com.smart.AlarmFree;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.AlarmClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import java.util.Calendar;
import java.util.Set;
import java.util.TimeZone;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** An alarm fires, rings, stops, snoozes, is re-armed at boot and is set by other apps. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.smart.AlarmFree") // the app's System.currentTimeMillis() follows SystemClock
public class AlarmFiringTest {
	static final int WEEKDAYS = 31; // Monday..Friday, Monday at bit 0
	/**
	 * Holds the machine's zone so tearDown can put it back after setUp forces Tokyo.
	 */
	final TimeZone zone = TimeZone.getDefault();
	Application app;
	SharedPreferences p;
	AlarmManager am;
	NotificationManager nm;
	AudioManager audio;
	/**
	 * Set by fire() so a test can destroy the service itself after it has been stopped.
	 */
	ServiceController<AlarmKlaxon> klaxon;

	@Before
	public void setUp() {
		// A fixed zone keeps at() and the app's own Calendar arithmetic on the same local midnight
		// on any machine.
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"));
		app = RuntimeEnvironment.getApplication();
		p = PreferenceManager.getDefaultSharedPreferences(app);
		am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
		// Friday 8 January 2100, 06:59:30 (Robolectric's clock only moves forward)
		SystemClock.setCurrentTimeMillis(at(8, 6, 59) + 30000);
		// Gives the shadow media player a 60-second media entry for the default ringtone URI, so
		// ringing can reach the playing state that ringing() checks.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALL)),
				new ShadowMediaPlayer.MediaInfo(60000, 0));
	}

	@After
	public void tearDown() {
		TimeZone.setDefault(zone);
	}

	/**
	 * clear() zeroes seconds and milliseconds, so results fall exactly on the minute and compare
	 * equal to trigger times the app computes.
	 */
	static long at(int day, int hour, int minute) {
		Calendar c = Calendar.getInstance();
		c.clear();
		c.set(2100, Calendar.JANUARY, day, hour, minute);
		return c.getTimeInMillis();
	}

	/** Stores an alarm's keys as SetAlarm saves them (tests then schedule it with Alarms.setAlarm, as the editor does). */
	void store(int id, int hour, int minute, int repeat, boolean enabled, String stopButton) {
		// Every key ends in the id. A stopButton of "0" is a plain stop, and the puzzle test
		// passes "2". Snooze is on with a 5-minute interval.
		p.edit().putString("keyID" + id, "" + id).putBoolean("keyenable" + id, enabled)
				.putString("keylabel" + id, "Wake " + id).putInt("keyHour" + id, hour).putInt("keyMinutes" + id, minute)
				.putInt("keyRepeat" + id, repeat).putString("keyalarm" + id, "default").putInt("keyVolume" + id, 10)
				.putString("keystopbutton" + id, stopButton).putString("keysnoozebutton" + id, "0")
				.putBoolean("keysnooze" + id, true).putString("keysnoozeinter" + id, "5").commit();
	}

	/**
	 * Returns the first scheduled broadcast whose request code matches, or null. Regular alarms
	 * use their id as the request code, and the snooze tests expect 1000 plus the id.
	 */
	ScheduledAlarm scheduled(int requestCode) {
		for (ScheduledAlarm a : shadowOf(am).getScheduledAlarms())
			if (shadowOf(a.operation).isBroadcastIntent() && shadowOf(a.operation).getRequestCode() == requestCode)
				return a;
		return null;
	}

	AlarmActivity fire(int requestCode) throws Exception {
		return fire(requestCode, 0);
	}

	/** Sends the alarm's PendingIntent late ms after its time and follows it to the ringing screen, if any. */
	AlarmActivity fire(int requestCode, long late) throws Exception {
		// No null check: the alarm must already be scheduled, or the next line throws.
		ScheduledAlarm a = scheduled(requestCode);
		// Moving the clock first makes the app's currentTimeMillis read the trigger time plus
		// late, which is what LaunchAlarm's lateness check sees.
		SystemClock.setCurrentTimeMillis(a.triggerAtTime + late);
		a.operation.send();
		// Idling the main looper delivers the broadcast, and its receiver is expected to start
		// LaunchAlarm.
		shadowOf(Looper.getMainLooper()).idle();
		Intent launch = shadowOf(app).getNextStartedService();
		assertEquals(LaunchAlarm.class.getName(), launch.getComponent().getClassName());
		Robolectric.buildService(LaunchAlarm.class, launch).create().startCommand(0, 1);
		Intent screen = shadowOf(app).getNextStartedActivity();
		// null means LaunchAlarm chose not to show a screen, as for skipped, late or overlapping
		// alarms.
		if (screen == null) return null;
		AlarmActivity activity = Robolectric.buildActivity(AlarmActivity.class, screen).setup().get();
		// The klaxon service is the one the ringing screen asked to start, so it is only built
		// when a screen exists.
		klaxon = Robolectric.buildService(AlarmKlaxon.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
		return activity;
	}

	/** Clicks v and waits for the worker thread (Alarms.updateAllalarms) the ringing screen starts on stop/snooze. */
	static void click(View v) throws InterruptedException {
		// Snapshot of live threads, so only the threads the click creates are joined.
		Set<Thread> before = Thread.getAllStackTraces().keySet();
		v.performClick();
		for (Thread t : Thread.getAllStackTraces().keySet())
			if (!before.contains(t) && !t.getName().startsWith("Timer")) t.join(10000);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Counts as ringing only when the static player is playing and the ongoing notification with
	 * id 0 is posted.
	 */
	boolean ringing() {
		return AlarmKlaxon.mediaPlayer != null && AlarmKlaxon.mediaPlayer.isPlaying()
				&& shadowOf(nm).getNotification(0) != null;
	}

	@Test
	public void firedAlarmRingsAndStopSchedulesNextWeekday() throws Exception {
		// The alarm is at 07:00 on weekdays and the clock reads 06:59:30 on a Friday, so it is due
		// today, 30 seconds from now.
		store(1, 7, 0, WEEKDAYS, true, "0");
		Alarms.setAlarm(app, new Alarm(app, "1"));
		assertEquals(at(8, 7, 0), scheduled(1).triggerAtTime);
		// A known alarm-stream volume of 2, so the test can check that ringing changes it and that
		// stopping restores it.
		audio.setStreamVolume(AudioManager.STREAM_ALARM, 2, 0);

		AlarmActivity screen = fire(1);
		assertEquals("1", screen.getIntent().getStringExtra("alarmid"));
		assertTrue(ringing());
		assertEquals(AlarmKlaxon.getStVol(10), audio.getStreamVolume(AudioManager.STREAM_ALARM)); // 7-step alarm stream
		Notification ring = shadowOf(nm).getNotification(0);
		assertTrue((ring.flags & Notification.FLAG_ONGOING_EVENT) != 0);
		assertEquals("Wake 1", ring.extras.getString(Notification.EXTRA_TITLE));
		assertTrue(p.getBoolean("alarm_on_going", false));

		click(screen.findViewById(R.id.stop_button));
		assertTrue(screen.isFinishing());
		assertEquals(AlarmKlaxon.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
		// Stopping the service through the shadow only records it, so onDestroy is run here to
		// release the player and restore the volume.
		klaxon.destroy();
		assertNull(AlarmKlaxon.mediaPlayer);
		assertEquals(2, audio.getStreamVolume(AudioManager.STREAM_ALARM));
		assertNull(shadowOf(nm).getNotification(0));
		assertFalse(p.getBoolean("alarm_on_going", false));
		// Worked number: Friday is day 8, so Saturday is day 9, Sunday is day 10 and Monday is day
		// 11.
		assertEquals(at(11, 7, 0), scheduled(1).triggerAtTime); // Monday
		assertTrue(p.getBoolean("keyenable1", false));
	}

	@Test
	public void snoozeSchedulesFiveMinutesOnAndItsNotificationCancelsIt() throws Exception {
		store(2, 7, 0, WEEKDAYS, true, "0");
		Alarms.setAlarm(app, new Alarm(app, "2"));
		AlarmActivity screen = fire(2);

		click(screen.findViewById(R.id.snooze_button));
		assertTrue(screen.isFinishing());
		assertNull(shadowOf(nm).getNotification(0));
		// The snooze uses request code 1002, which is 1000 plus the id. The interval key "5" moves
		// 07:00 to 07:05.
		assertEquals(at(8, 7, 5), scheduled(1002).triggerAtTime);
		assertEquals(1, p.getInt("snoozetimes2", 0));
		// The snooze notification is posted under the alarm's own id (2), apart from the ringing
		// one at 0.
		Notification snooze = shadowOf(nm).getNotification(2);
		assertNotNull(snooze);

		// Opening the snooze notification cancels the pending snooze, clears the flag and re-arms
		// the regular weekday schedule.
		snooze.contentIntent.send();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(scheduled(1002));
		assertNull(shadowOf(nm).getNotification(2));
		assertFalse(p.getBoolean("keysnoozeflug2", false));
		assertEquals(at(11, 7, 0), scheduled(2).triggerAtTime);
	}

	@Test
	public void bootReArmsEnabledAlarmsOnly() {
		store(1, 7, 0, WEEKDAYS, true, "0");
		// Alarm 2 has repeat 0, so it is a one-time alarm; 08:30 is still ahead today, so it is
		// armed for today.
		store(2, 8, 30, 0, true, "0");
		store(3, 9, 0, WEEKDAYS, false, "0");
		// A stale ringing flag, which the boot handler is expected to remove.
		p.edit().putBoolean("alarm_on_going", true).commit();

		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(at(8, 7, 0), scheduled(1).triggerAtTime);
		assertEquals(at(8, 8, 30), scheduled(2).triggerAtTime);
		assertNull(scheduled(3));
		assertFalse(p.contains("alarm_on_going"));
	}

	@Test
	public void setAlarmIntentStoresAndSchedulesANewAlarm() {
		store(1, 7, 0, WEEKDAYS, true, "0");
		Intent set = new Intent(AlarmClock.ACTION_SET_ALARM).putExtra(AlarmClock.EXTRA_HOUR, 6)
				.putExtra(AlarmClock.EXTRA_MINUTES, 30).putExtra(AlarmClock.EXTRA_MESSAGE, "Gym");
		// Confirms that the manifest routes the system set-alarm action to HandleSetAlarm.
		ResolveInfo handler = app.getPackageManager().resolveActivity(set, 0);
		assertEquals(HandleSetAlarm.class.getName(), handler.activityInfo.name);

		HandleSetAlarm activity = Robolectric.buildActivity(HandleSetAlarm.class, set).setup().get();
		assertTrue(activity.isFinishing());
		assertEquals("2", p.getString("keyID2", ""));
		assertEquals(6, p.getInt("keyHour2", -1));
		assertEquals(30, p.getInt("keyMinutes2", -1));
		assertEquals("Gym", p.getString("keylabel2", ""));
		assertTrue(p.getBoolean("keyenable2", false));
		assertTrue(p.getBoolean("keyDeleteAfterDismiss2", false));
		// 06:30 has already passed at 06:59:30, so the new one-time alarm is armed for the next
		// day.
		assertEquals(at(9, 6, 30), scheduled(2).triggerAtTime);
		assertEquals(SmartAlarmActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void wrongPuzzleAnswerKeepsRinging() throws Exception {
		// A stop-button value of "2" opens a dialog that asks for the number back before the alarm
		// stops.
		store(3, 7, 0, WEEKDAYS, true, "2"); // retype a 4-digit number
		Alarms.setAlarm(app, new Alarm(app, "3"));
		AlarmActivity screen = fire(3);

		click(screen.findViewById(R.id.stop_button));
		// expectedAnswer plus 1 is never correct, so the dialog stays, the sound goes on and the
		// schedule keeps today's 07:00.
		answer(String.valueOf(screen.expectedAnswer + 1));
		assertFalse(screen.isFinishing());
		assertTrue(ringing());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(at(8, 7, 0), scheduled(3).triggerAtTime);

		answer(String.valueOf(screen.expectedAnswer));
		assertTrue(screen.isFinishing());
		assertEquals(at(11, 7, 0), scheduled(3).triggerAtTime);
	}

	@Test
	public void launchSkipsLateAlarmsAndSnoozesOverlappingOnes() throws Exception {
		for (int id = 4; id <= 7; id++) {
			// Alarms 4 and 5 are set for 07:00, and alarms 6 and 7 for 07:10.
			store(id, 7, id < 6 ? 0 : 10, WEEKDAYS, true, "0");
			Alarms.setAlarm(app, new Alarm(app, "" + id));
		}
		// skipped once: no screen, flag cleared, next weekday armed
		p.edit().putBoolean("skipalarm4", true).commit();
		assertNull(fire(4));
		assertFalse(p.getBoolean("skipalarm4", false));
		assertEquals(at(11, 7, 0), scheduled(4).triggerAtTime);
		// more than 5 minutes late: no screen, re-armed for the next weekday
		assertNull(fire(5, 6 * 60000));
		assertEquals(at(11, 7, 0), scheduled(5).triggerAtTime);
		assertTrue(p.getBoolean("keyenable5", false));

		// alarm 7 arrives while 6 rings: snoozed from its own time, no second screen
		p.edit().putString("keysnoozetimes7", "1").commit();
		AlarmActivity six = fire(6);
		assertNull(fire(7));
		assertTrue(ringing());
		// The snooze is counted from alarm 7's own 07:10 plus 5 minutes, under request code 1007.
		assertEquals(at(8, 7, 15), scheduled(1007).triggerAtTime);
		assertEquals(1, p.getInt("snoozetimes7", 0));
		assertTrue(p.getBoolean("keysnoozeflug7", false));
		assertNotNull(shadowOf(nm).getNotification(7));
		// its snooze arrives while 6 still rings and its one snooze is used up: dropped
		assertNull(fire(1007));
		assertEquals(1, p.getInt("snoozetimes7", 0));
		assertEquals(at(8, 7, 15), p.getLong("keyTime7", 0));
		assertFalse(six.isFinishing());
	}

	@Test
	public void testRingFromTheEditorRingsWithoutTouchingTheSchedule() throws Exception {
		store(1, 7, 0, WEEKDAYS, true, "0");
		Alarms.setAlarm(app, new Alarm(app, "1"));
		// Opens the editor on existing alarm 1 with preference index 1, not as a new alarm.
		Intent edit = new Intent(app, SetAlarm.class).putExtra("alarmid", "1").putExtra("alarmprefid", 1).putExtra("newalarm", false);
		SetAlarm editor = Robolectric.buildActivity(SetAlarm.class, edit).setup().get();
		ListView rows = editor.getListView();
		// The test-ring row is found by identity among the adapter items and clicked the way a tap
		// would.
		for (int i = 0; i < rows.getAdapter().getCount(); i++)
			if (rows.getAdapter().getItem(i) == editor.findPreference("keytestalarm"))
				rows.performItemClick(null, i, rows.getAdapter().getItemId(i));

		Intent test = shadowOf(editor).getNextStartedActivity();
		// The test screen runs under id "0", separate from the real alarm 1.
		assertEquals("0", test.getStringExtra("alarmid"));
		AlarmTestActivity screen = Robolectric.buildActivity(AlarmTestActivity.class, test).setup().get();
		Intent klaxon = shadowOf(app).getNextStartedService();
		assertEquals(AlarmTestKlaxon.class.getName(), klaxon.getComponent().getClassName());
		// The test klaxon is run by hand, like AlarmKlaxon in fire().
		Robolectric.buildService(AlarmTestKlaxon.class, klaxon).create().startCommand(0, 1);
		assertTrue(ringing());
		assertTrue(p.getBoolean("alarm_test_on_going", false));

		click(screen.findViewById(R.id.stop_button));
		assertTrue(screen.isFinishing());
		assertNull(shadowOf(nm).getNotification(0));
		assertFalse(p.getBoolean("alarm_test_on_going", false));
		// A test ring leaves the real alarm's 07:00 trigger and its snooze flag untouched.
		assertEquals(at(8, 7, 0), scheduled(1).triggerAtTime);
		assertFalse(p.getBoolean("keysnoozeflug1", false));
	}

	/**
	 * Types into the first EditText of the latest dialog and presses OK through click(), so worker
	 * threads finish before the asserts.
	 */
	void answer(String text) throws InterruptedException {
		AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
		find(d.getWindow().getDecorView(), EditText.class).setText(text);
		click(d.getButton(AlertDialog.BUTTON_POSITIVE));
	}

	/**
	 * Depth-first search in child order; returns the first view of the type, or null when none is
	 * found.
	 */
	static <T extends View> T find(View v, Class<T> type) {
		if (type.isInstance(v)) return type.cast(v);
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				T found = find(((ViewGroup) v).getChildAt(i), type);
				if (found != null) return found;
			}
		return null;
	}
}
