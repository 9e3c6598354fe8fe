package com.smart.AlarmFree;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;
import org.junit.After;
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
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** The main screen (SmartAlarmActivity) started as the launcher starts it, with its list, menus and dialogs. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.smart.AlarmFree") // the app's System.currentTimeMillis() follows SystemClock
public class MainScreenTest {
	static final int MON_FRI = 31, SAT_SUN = 96;
	final TimeZone zone = TimeZone.getDefault();
	final Locale locale = Locale.getDefault();
	Application app;
	SharedPreferences p;
	AlarmManager am;
	ActivityController<SmartAlarmActivity> c;
	SmartAlarmActivity a;

	@Before
	public void setUp() {
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"));
		Locale.setDefault(Locale.US);
		app = RuntimeEnvironment.getApplication();
		p = PreferenceManager.getDefaultSharedPreferences(app);
		am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		// Friday 17 January 2025, 06:00
		SystemClock.setCurrentTimeMillis(at(17, 6, 0));
	}

	@After
	public void tearDown() {
		TimeZone.setDefault(zone);
		Locale.setDefault(locale);
	}

	static long at(int day, int hour, int minute) {
		Calendar c = Calendar.getInstance();
		c.clear();
		c.set(2025, Calendar.JANUARY, day, hour, minute);
		return c.getTimeInMillis();
	}

	/** Not the first launch: no seeding and no disclaimer. */
	void installed() {
		p.edit().putBoolean("keyfirstlaunch", false).putBoolean("disclaimers_pref", false).commit();
	}

	/** Stores an alarm's keys as the editor does; an enabled one is scheduled as the editor does. */
	void store(int id, int hour, int minute, boolean on, int repeat, int nthDay, String label, int group) {
		p.edit().putString("keyID" + id, "" + id).putBoolean("keyenable" + id, on).putInt("keyHour" + id, hour)
				.putInt("keyMinutes" + id, minute).putInt("keyRepeat" + id, repeat).putInt("keyNthdaysrepeat" + id, nthDay)
				.putString("keylabel" + id, label).putString("keygroup" + id, "" + group).commit();
		if (on) {
			Alarms.setAlarm(app, new Alarm(app, "" + id));
		}
	}

	/** Starts the screen from the manifest's launcher intent and waits for its start-up thread. */
	void launch() throws InterruptedException {
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(SmartAlarmActivity.class.getName(), launch.getComponent().getClassName());
		Set<Thread> before = Thread.getAllStackTraces().keySet();
		c = Robolectric.buildActivity(SmartAlarmActivity.class, launch).setup();
		a = c.get();
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (!before.contains(t) && t.getName().startsWith("Thread-")) {
				t.join();
			}
		}
		idle();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Alarm ids in list order. */
	List<String> ids() {
		List<String> ids = new ArrayList<String>();
		for (int i = 0; i < a.alarmListView.getAdapter().getCount(); i++) {
			ids.add(((AlarmItem2) a.alarmListView.getAdapter().getItem(i)).tone);
		}
		return ids;
	}

	/** The list row of alarm id, laid out as on a 480x800 screen. */
	View row(String id) {
		View root = a.getWindow().getDecorView();
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		ListView list = a.alarmListView;
		for (int i = 0; i < list.getChildCount(); i++) {
			if (((AlarmItem2) list.getItemAtPosition(list.getFirstVisiblePosition() + i)).tone.equals(id)) {
				return list.getChildAt(i);
			}
		}
		throw new AssertionError("no row for alarm " + id);
	}

	/** Trigger time of alarm id's broadcast in AlarmManager, 0 when none is scheduled. */
	long scheduled(int id) {
		return scheduled(id, AlarmReceiver.class);
	}

	long scheduled(int requestCode, Class<?> receiver) {
		for (ScheduledAlarm s : shadowOf(am).getScheduledAlarms()) {
			Intent sent = shadowOf(s.operation).getSavedIntent();
			if (shadowOf(s.operation).getRequestCode() == requestCode && sent.getComponent() != null
					&& sent.getComponent().getClassName().equals(receiver.getName())) {
				return s.getTriggerAtMs();
			}
		}
		return 0;
	}

	int icon(String id) {
		return shadowOf(((ImageView) row(id).findViewById(R.id.second_view_3_5)).getDrawable()).getCreatedFromResId();
	}

	static AlertDialog dialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	static String title(AlertDialog d) {
		return shadowOf(d).getTitle().toString();
	}

	static void press(AlertDialog d, int button) {
		d.getButton(button).performClick();
		idle();
	}

	/** The first view of the given type (and text, if one is given) under v. */
	static <T extends View> T find(View v, Class<T> type, String text) {
		if (type.isInstance(v) && (text == null || text.contentEquals(((TextView) v).getText()))) {
			return type.cast(v);
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			T found = find(((ViewGroup) v).getChildAt(i), type, text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	@Test
	public void freshInstallListsTheSeededAlarmAndAsksForTheDisclaimer() throws Exception {
		launch();
		assertEquals(List.of("1"), ids());
		TextView time = (TextView) row("1").findViewById(R.id.hoursTens);
		assertEquals("7:30", time.getText().toString());
		assertEquals(R.drawable.alarm_state_off, icon("1"));
		assertFalse(p.getBoolean("keyenable1", false));
		assertEquals(0, scheduled(1));
		List<android.app.Dialog> shown = ShadowAlertDialog.getShownDialogs();
		assertEquals("Welcome", title((AlertDialog) shown.get(0)));
		assertEquals("Privacy policy", title((AlertDialog) shown.get(1)));
		// Refusing the disclaimer closes the app; it is asked again on the next start, not the welcome.
		press(dialog(), AlertDialog.BUTTON_NEGATIVE);
		assertTrue(a.isFinishing());

		launch();
		assertEquals(List.of("1"), ids());
		assertEquals(3, ShadowAlertDialog.getShownDialogs().size());
		assertEquals("Privacy policy", title(dialog()));
		press(dialog(), AlertDialog.BUTTON_POSITIVE);
		assertFalse(p.getBoolean("disclaimers_pref", true));
	}

	@Test
	public void eachRowNamesItsSound() throws Exception {
		installed();
		Robolectric.setupContentProvider(SettingsTest.Media.class, "media");
		Uri song = Uri.parse("content://media/external/audio/media/11");
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, song), new ShadowMediaPlayer.MediaInfo(60000, 0));
		store(1, 7, 0, false, 0, 0, "", 0);
		store(2, 8, 0, false, 0, 0, "", 0);
		p.edit().putString("keyalarm1", song.toString()).putString("keyalarm2", "12").putInt("keyalarmsoundid2", 1).commit();
		launch();
		assertEquals("Song A", ((TextView) row("1").findViewById(R.id.alarm_sound)).getText().toString());
		assertEquals("Road trip", ((TextView) row("2").findViewById(R.id.alarm_sound)).getText().toString());
	}

	@Test
	public void startUpTaskSavesHolidaysReschedulesMissedAlarmsAndStartsTheResetTimer() throws Exception {
		Locale.setDefault(Locale.JAPAN);
		installed();
		store(2, 7, 0, false, MON_FRI, 0, "", 0);
		// Alarm 2 is on and was due yesterday at 7:00, but its broadcast is gone (the phone was off).
		p.edit().putBoolean("keyenable2", true).putLong("keyTime2", at(16, 7, 0)).commit();
		launch();
		assertTrue(p.getBoolean("SpecifiedDay2018/1/1", false));
		assertTrue(p.getBoolean("seventeenholidays", false) && p.getBoolean("eighteenholidays", false));
		assertEquals(at(17, 7, 0), scheduled(2));
		assertEquals(at(17, 7, 0), p.getLong("keyTime2", 0));
		// The missed alarm is reported in the Japanese locale.
		assertEquals(a.getString(R.string.disabledalarms_text), title(dialog()));
		// The reset timer: three hours from now (the clock moves a few ms while the screen starts).
		assertEquals(at(17, 9, 0), scheduled(-1000, BootCompletedReceiver.class), 1000);
	}

	@Test
	public void tappingTheIconSchedulesTheAlarmAndTappingAgainCancelsIt() throws Exception {
		store(2, 5, 0, false, MON_FRI, 0, "Work", 0);
		store(3, 9, 0, false, 0, 0, "", 0);
		p.edit().putBoolean("keyalarmnoti", true).commit();
		launch();
		assertEquals(List.of("1", "2", "3"), ids());
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

		row("2").findViewById(R.id.first_view_5).performClick();
		assertTrue(p.getBoolean("keyenable2", false));
		// Today's 5:00 has passed, so the next weekday: Monday the 20th.
		assertEquals(at(20, 5, 0), scheduled(2));
		assertEquals(R.drawable.alarm_state_on_accent, icon("2"));
		assertNotNull(shadowOf(nm).getNotification(100000));
		assertNotNull(ShadowToast.getTextOfLatestToast());
		assertEquals(0, scheduled(3));

		row("2").findViewById(R.id.first_view_5).performClick();
		assertFalse(p.getBoolean("keyenable2", false));
		assertEquals(0, scheduled(2));
		assertEquals(R.drawable.alarm_state_off, icon("2"));
		assertNull(shadowOf(nm).getNotification(100000));
	}

	@Test
	public void quickTimeEditStoresTheNewTimeAndReschedules() throws Exception {
		installed();
		store(2, 5, 0, true, 0, 0, "", 0);
		store(3, 9, 0, false, 0, 0, "", 0);
		p.edit().putBoolean("TIME_DIRECT_INPUT", true).commit();
		launch();
		assertEquals(at(18, 5, 0), scheduled(2));

		// Ten-key: 8 6 5 is no time, two deletes and 0 5 make 8:05.
		row("2").findViewById(R.id.digitalClock1).performClick();
		AlertDialog keys = dialog();
		View pad = keys.getWindow().getDecorView();
		String del = a.getString(R.string.delete_digit);
		for (String key : new String[] { "8", "6", "5" }) {
			find(pad, Button.class, key).performClick();
		}
		assertFalse(keys.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled());
		for (String key : new String[] { del, del, "0", "5" }) {
			find(pad, Button.class, key).performClick();
		}
		assertTrue(keys.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled());
		press(keys, AlertDialog.BUTTON_POSITIVE);
		assertEquals(8, p.getInt("keyHour2", -1));
		assertEquals(5, p.getInt("keyMinutes2", -1));
		assertEquals(at(17, 8, 5), scheduled(2));
		assertEquals("8:05", ((TextView) row("2").findViewById(R.id.hoursTens)).getText().toString());

		// The picker edits a turned-off alarm and turns it on.
		p.edit().putBoolean("TIME_DIRECT_INPUT", false).commit();
		row("3").findViewById(R.id.digitalClock1).performClick();
		AlertDialog wheel = dialog();
		TimePicker t = find(wheel.getWindow().getDecorView(), TimePicker.class, null);
		t.setHour(21);
		t.setMinute(40);
		press(wheel, AlertDialog.BUTTON_POSITIVE);
		assertEquals(21, p.getInt("keyHour3", -1));
		assertEquals(40, p.getInt("keyMinutes3", -1));
		assertTrue(p.getBoolean("keyenable3", false));
		assertEquals(at(17, 21, 40), scheduled(3));
	}

	@Test
	public void deleteMenuRemovesOnlyTheTurnedOffAlarms() throws Exception {
		store(2, 8, 0, true, 0, 0, "", 0);
		store(3, 9, 0, false, 0, 0, "", 0);
		launch();
		assertEquals(List.of("1", "2", "3"), ids());

		shadowOf(a).clickMenuItem(5);
		assertEquals("Delete alarms", title(dialog()));
		shadowOf(dialog()).clickOnItem(0);
		Intent picker = shadowOf(a).getNextStartedActivity();
		assertEquals(DeleteAlarmsActivity.class.getName(), picker.getComponent().getClassName());
		assertEquals(1, picker.getIntExtra("alarmid", 0));

		shadowOf(a).clickMenuItem(5);
		shadowOf(dialog()).clickOnItem(1);
		assertEquals("Delete all turned-off alarms", title(dialog()));
		press(dialog(), AlertDialog.BUTTON_POSITIVE);
		assertEquals("The turned-off alarms were deleted.", ShadowToast.getTextOfLatestToast());
		assertEquals(List.of("2"), ids());
		assertEquals("", p.getString("keyID1", ""));
		assertEquals("", p.getString("keyID3", ""));
		assertEquals(at(17, 8, 0), scheduled(2));
	}

	@Test
	public void addingOpensTheEditorInTheFirstFreeSlotAndAnEleventhShowsTheLimit() throws Exception {
		launch();
		View add = a.findViewById(R.id.title_bar_layout);
		add.performClick();
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(SetAlarm.class.getName(), next.getComponent().getClassName());
		assertEquals("2", next.getStringExtra("alarmid"));
		assertEquals(10000, next.getIntExtra("alarmprefid", 0));
		assertTrue(next.getBooleanExtra("newalarm", false));

		// A row opens its alarm; in "+" mode it is the template of a new one.
		row("1").performClick();
		next = shadowOf(a).getNextStartedActivity();
		assertEquals("1", next.getStringExtra("alarmid"));
		assertFalse(next.getBooleanExtra("newalarm", true));
		a.findViewById(R.id.imageButton1).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		row("1").performClick();
		next = shadowOf(a).getNextStartedActivity();
		assertEquals("2", next.getStringExtra("alarmid"));
		assertEquals(1, next.getIntExtra("alarmprefid", 0));

		for (int id = 2; id <= 10; id++) {
			store(id, 7, id, false, 0, 0, "", 0);
		}
		add.performClick();
		assertNull(shadowOf(a).getNextStartedActivity());
		assertEquals("Alarm limit reached", title(dialog()));
		// Yes opens the store page.
		press(dialog(), AlertDialog.BUTTON_POSITIVE);
		assertEquals("market", shadowOf(a).getNextStartedActivity().getData().getScheme());
	}

	@Test
	public void optionsMenuAndMenuBarOpenTheirScreens() throws Exception {
		installed();
		launch();
		shadowOf(a).clickMenuItem(2);
		assertEquals(SettingsActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		shadowOf(a).clickMenuItem(3);
		assertEquals(com.smart.AlarmFree.SpecifyDay.SpecifiedDayforHoneycombTab.class.getName(),
				shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		shadowOf(a).clickMenuItem(4);
		assertEquals(a.getString(R.string.menu_group), title(dialog()));
		shadowOf(a).clickMenuItem(1);
		assertEquals(a.getString(R.string.quick_timer_setting), shadowOf(dialog()).getItems()[0].toString());

		// The bar shows the first three chosen items (by default quick timer, more and contact).
		Button first = (Button) a.findViewById(R.id.menu_bar_button01);
		Button third = (Button) a.findViewById(R.id.menu_bar_button03);
		assertEquals("Quick timer", first.getText().toString());
		assertEquals("Contact", third.getText().toString());
		third.performClick();
		assertEquals(a.getString(R.string.contact_title), title(dialog()));
		p.edit().putBoolean("menu_button_items1", true).commit();
		c.pause().stop().restart().start().resume();
		assertEquals(a.getString(R.string.menu_preferences), ((Button) a.findViewById(R.id.menu_bar_button02)).getText().toString());
		a.findViewById(R.id.menu_bar_button02).performClick();
		assertEquals(SettingsActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

		// "Menu" hides the bar and remembers it.
		a.findViewById(R.id.menu_bar_button).performClick();
		assertEquals(View.GONE, a.findViewById(R.id.menu_bar_layout).getVisibility());
		assertFalse(p.getBoolean("menu_on_alarm_list", true));
	}

	@Test
	public void listOrderFollowsTheSortSetting() throws Exception {
		installed();
		// id, time, on, weekdays, day of month, label, group. Now is Friday the 17th, 6:00.
		store(1, 7, 30, false, MON_FRI, 0, "Work", 0); // next Fri 7:30
		store(2, 5, 0, true, 0, 0, "Gym", 2);          // Sat 5:00
		store(3, 7, 0, true, MON_FRI, 0, "Gym", 1);    // Fri 7:00
		store(4, 5, 30, false, 0, 0, "Gym", 1);        // Sat 5:30
		store(5, 5, 15, true, 0, 20, "Gym", 1);        // Mon 20th 5:15
		store(6, 6, 45, true, SAT_SUN, 0, "", 1);      // Sat 6:45
		store(7, 5, 45, true, 0, 18, "Work", 2);       // Sat 18th 5:45
		store(8, 6, 30, false, 0, 0, "Gym", 1);        // Fri 6:30
		launch();
		String[] orders = {
				"[1, 2, 3, 4, 5, 6, 7, 8]", // 0: slot
				"[2, 5, 7, 6, 3, 4, 8, 1]", // 1: on first, then time of day
				"[2, 7, 5, 6, 3, 4, 8, 1]", // 2: on first; one-time, then day-of-month by next time, then weekdays by time of day
				"[3, 2, 7, 6, 5, 8, 1, 4]", // 3: on first, each by next time
				"[5, 4, 8, 6, 3, 2, 7, 1]", // 4: by group name, no group last; in a group by time of day
				"[2, 5, 4, 8, 3, 7, 1, 6]", // 5: by label, none last; same label by time of day
				"[3, 6, 5, 8, 4, 2, 7, 1]", // 6: by group, no group last; in a group on first, each by next time
				"[3, 2, 5, 8, 4, 7, 1, 6]", // 7: by label, none last; same label on first, each by next time
				"[8, 3, 1, 2, 4, 7, 6, 5]", // 8: by next time
		};
		for (int sort = 0; sort < orders.length; sort++) {
			p.edit().putString("keyalarmlistsort", "" + sort).commit();
			c.pause().stop().restart().start().resume();
			assertEquals("keyalarmlistsort " + sort, orders[sort], ids().toString());
		}
	}

	@Test
	public void groupMenuTurnsGroupsOnAndOffAndLockedAlarmsStayOn() throws Exception {
		installed();
		store(2, 8, 0, false, MON_FRI, 0, "", 1);
		store(3, 9, 0, false, 0, 0, "", 1);
		store(4, 10, 0, true, MON_FRI, 0, "", 2);
		store(5, 11, 0, true, 0, 0, "", 0);
		launch();

		shadowOf(a).clickMenuItem(4);
		shadowOf(dialog()).clickOnItem(5); // turn on group 1
		assertEquals(at(17, 8, 0), scheduled(2));
		assertEquals(at(17, 9, 0), scheduled(3));
		assertEquals("Alarms in Group 1 were turned on.", ShadowToast.getTextOfLatestToast());
		shadowOf(a).clickMenuItem(4);
		shadowOf(dialog()).clickOnItem(8); // turn off group 2
		assertFalse(p.getBoolean("keyenable4", false));
		assertEquals(0, scheduled(4));
		assertTrue(p.getBoolean("keyenable2", false) && p.getBoolean("keyenable5", false));

		// Skip by group marks only the repeating, turned-on alarms of that group.
		shadowOf(a).clickMenuItem(4);
		shadowOf(dialog()).clickOnItem(3);
		shadowOf(dialog()).clickOnItem(1); // skip group 1
		assertTrue(p.getBoolean("skipalarm2", false));
		assertFalse(p.getBoolean("skipalarm3", false));

		// Lock group 1, then "turn off all unlocked alarms" leaves group 1 on.
		shadowOf(a).clickMenuItem(4);
		shadowOf(dialog()).clickOnItem(4);
		shadowOf(dialog()).clickOnItem(1); // lock group 1
		assertTrue(p.getBoolean("alarmonofflock2", false) && p.getBoolean("alarmonofflock3", false));
		assertFalse(p.getBoolean("alarmonofflock5", false));
		assertEquals(R.drawable.alarm_state_alt_on_accent, icon("2"));
		shadowOf(a).clickMenuItem(4);
		shadowOf(dialog()).clickOnItem(1);
		assertTrue(p.getBoolean("keyenable2", false) && p.getBoolean("keyenable3", false));
		assertFalse(p.getBoolean("keyenable5", false));
		assertEquals(0, scheduled(5));
		assertEquals(at(17, 9, 0), scheduled(3));

		// Turning the group off turns off locked alarms too and clears their lock; "turn on all" turns every alarm on.
		shadowOf(a).clickMenuItem(4);
		shadowOf(dialog()).clickOnItem(6);
		assertEquals(0, scheduled(2));
		assertFalse(p.getBoolean("alarmonofflock2", false));
		shadowOf(a).clickMenuItem(4);
		shadowOf(dialog()).clickOnItem(2);
		assertEquals(List.of(true, true, true, true), List.of(p.getBoolean("keyenable2", false),
				p.getBoolean("keyenable3", false), p.getBoolean("keyenable4", false), p.getBoolean("keyenable5", false)));
		assertEquals(at(17, 10, 0), scheduled(4));
		assertEquals(at(17, 11, 0), scheduled(5));
	}
}
