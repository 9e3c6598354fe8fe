package com.smart.AlarmFree;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.PowerManager;
import android.os.SystemClock;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;
import java.util.Calendar;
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
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** SetAlarm, the editor of one alarm slot, and the repeat rules it sets. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.smart.AlarmFree") // the app's System.currentTimeMillis() follows SystemClock
public class SetAlarmTest {
	static final int WEEKDAYS = 31; // Monday..Friday, Monday at bit 0
	final TimeZone zone = TimeZone.getDefault();
	Application app;
	SharedPreferences p;
	AlarmManager am;

	@Before
	public void setUp() {
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"));
		app = RuntimeEnvironment.getApplication();
		p = PreferenceManager.getDefaultSharedPreferences(app);
		am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		// Friday 8 January 2100, 06:59:30 (Robolectric's clock only moves forward)
		SystemClock.setCurrentTimeMillis(at(1, 8, 6, 59) + 30000);
	}

	@After
	public void tearDown() {
		TimeZone.setDefault(zone);
	}

	static long at(int month, int day, int hour, int minute) {
		Calendar c = Calendar.getInstance();
		c.clear();
		c.set(2100, month - 1, day, hour, minute);
		return c.getTimeInMillis();
	}

	/** The trigger time of alarm id's broadcast, or 0 when none is scheduled. */
	long scheduled(int id) {
		for (ScheduledAlarm a : shadowOf(am).getScheduledAlarms())
			if (shadowOf(a.operation).isBroadcastIntent() && shadowOf(a.operation).getRequestCode() == id)
				return a.triggerAtTime;
		return 0;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static AlertDialog dialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	static void press(int button) {
		dialog().getButton(button).performClick();
		idle();
	}

	/** The first view of the type (and, if given, the text) in the latest dialog. */
	static <T extends View> T find(Class<T> type, String text) {
		return find(dialog().getWindow().getDecorView(), type, text);
	}

	static <T extends View> T find(View view, Class<T> type, String text) {
		if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString())))
			return type.cast(view);
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				T found = find(((ViewGroup) view).getChildAt(i), type, text);
				if (found != null) return found;
			}
		return null;
	}

	/** Taps the dialog's own button with the text (the time steps and keys). */
	static void tap(String text) {
		find(Button.class, text).performClick();
		idle();
	}

	SetAlarm open(Intent intent) {
		assertEquals(SetAlarm.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(SetAlarm.class, intent).setup().get();
	}

	/** Taps a row of the editor's preference list. */
	static void click(SetAlarm s, Preference pref) {
		ListView list = s.getListView();
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			if (list.getAdapter().getItem(i) == pref)
				list.performItemClick(null, i, i);
		idle();
	}

	/** Edits a new alarm to 6:45, Monday to Friday, labelled "Work", through the rows' dialogs. */
	static void edit(SetAlarm s) {
		click(s, s.timePref);
		TimePicker picker = find(TimePicker.class, null);
		picker.setHour(6);
		picker.setMinute(45);
		press(DialogInterface.BUTTON_POSITIVE);

		click(s, s.repeatPref);
		shadowOf(dialog()).clickOnItem(2); // weekdays
		idle();
		for (int day = 0; day < 5; day++)
			shadowOf(dialog().getListView()).performItemClick(day);
		press(DialogInterface.BUTTON_POSITIVE);

		EditTextPreference label = (EditTextPreference) s.findPreference("keylabel");
		click(s, label);
		label.getEditText().setText("Work");
		press(DialogInterface.BUTTON_POSITIVE);
	}

	/** The main list's row of alarm id, as the list shows it. */
	static View row(SmartAlarmActivity main, String id) {
		ListView list = main.alarmListView;
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			if (id.equals(((AlarmItem2) list.getAdapter().getItem(i)).tone))
				return list.getAdapter().getView(i, null, list);
		return null;
	}

	@Test
	public void newAlarmFromMainScreenIsSavedScheduledAndShownAgain() {
		ActivityController<SmartAlarmActivity> controller = Robolectric.buildActivity(SmartAlarmActivity.class).setup();
		SmartAlarmActivity main = controller.get();
		main.findViewById(R.id.title_bar_layout).performClick();
		Intent add = shadowOf(main).getNextStartedActivity();
		assertEquals("2", add.getStringExtra("alarmid")); // slot 1 holds the sample alarm of the first launch
		controller.pause().stop();
		SetAlarm s = open(add);
		edit(s);
		shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
		s.findViewById(R.id.setalarm_save_button).performClick();
		idle();

		assertTrue(s.isFinishing());
		assertEquals("2", p.getString("keyID2", ""));
		assertTrue(p.getBoolean("keyenable2", false));
		assertEquals(6, p.getInt("keyHour2", -1));
		assertEquals(45, p.getInt("keyMinutes2", -1));
		assertEquals(WEEKDAYS, p.getInt("keyRepeat2", -1));
		assertEquals("Work", p.getString("keylabel2", ""));
		assertEquals(at(1, 11, 6, 45), scheduled(2)); // Monday
		for (ScheduledAlarm a : shadowOf(am).getScheduledAlarms())
			if (shadowOf(a.operation).getRequestCode() == 2)
				assertTrue(a.allowWhileIdle); // rings in Doze, also with the app exempt from battery optimization
		assertEquals("Alarm set for 2 days 23 hours 45 minutes from now.", ShadowToast.getTextOfLatestToast());

		controller.restart().resume();
		row(main, "2").performClick();
		SetAlarm again = open(shadowOf(main).getNextStartedActivity());
		assertEquals("6:45 AM", again.timePref.getSummary());
		assertEquals("Mon, Tue, Wed, Thu, Fri", again.repeatPref.getSummary());
		assertEquals("Work", again.findPreference("keylabel").getSummary());
	}

	/** The intent of a tap on alarm id's row in the main list. */
	Intent rowIntent(String id) {
		return new Intent(app, SetAlarm.class).putExtra("alarmid", id).putExtra("alarmprefid", Integer.parseInt(id))
				.putExtra("newalarm", false);
	}

	/** The intent of the main screen's add for the free slot id. */
	Intent addIntent(String id) {
		return new Intent(app, SetAlarm.class).putExtra("alarmid", id).putExtra("alarmprefid", 10000)
				.putExtra("newalarm", true);
	}

	@Test
	public void unsavedEditAsksBeforeLeaving() {
		SetAlarm untouched = open(addIntent("2"));
		untouched.onBackPressed();
		assertTrue(untouched.isFinishing());

		SetAlarm s = open(addIntent("2"));
		ListPreference group = (ListPreference) s.findPreference("keygroup");
		click(s, group);
		dialog().getListView().performItemClick(null, 2, 0);
		idle();
		s.onBackPressed();
		idle();
		AlertDialog ask = dialog();
		assertTrue(ask.isShowing());
		assertFalse(s.isFinishing());
		press(DialogInterface.BUTTON_NEGATIVE); // No: stay
		assertFalse(s.isFinishing());

		s.onBackPressed();
		idle();
		press(DialogInterface.BUTTON_POSITIVE); // Yes: leave without saving
		assertTrue(s.isFinishing());
		assertEquals("", p.getString("keyID2", ""));
	}

	@Test
	public void deleteEmptiesTheSlotAndCancelsItsAlarm() {
		SetAlarm s = open(addIntent("2"));
		edit(s);
		s.findViewById(R.id.setalarm_save_button).performClick();
		idle();
		assertEquals(at(1, 11, 6, 45), scheduled(2));

		SetAlarm again = open(rowIntent("2"));
		again.findViewById(R.id.setalarm_delete_button).performClick();
		idle();
		press(DialogInterface.BUTTON_NEGATIVE); // cancel keeps it
		assertEquals("2", p.getString("keyID2", ""));
		assertFalse(again.isFinishing());

		again.findViewById(R.id.setalarm_delete_button).performClick();
		idle();
		press(DialogInterface.BUTTON_POSITIVE);
		assertTrue(again.isFinishing());
		assertEquals("", p.getString("keyID2", ""));
		assertFalse(p.contains("keyHour2"));
		assertFalse(p.contains("keylabel2"));
		assertEquals(0, scheduled(2));
	}

	@Test
	public void timeStepsWrapAtMidnightAndTenKeyEntryChecksTheTime() {
		SetAlarm s = open(addIntent("2"));
		click(s, s.timePref);
		TimePicker picker = find(TimePicker.class, null);
		picker.setHour(23);
		picker.setMinute(55);
		tap("+10");
		assertEquals(0, picker.getHour());
		assertEquals(5, picker.getMinute());
		tap("-5");
		tap("-5");
		assertEquals(23, picker.getHour());
		assertEquals(55, picker.getMinute());
		tap("-10");
		press(DialogInterface.BUTTON_POSITIVE);
		assertEquals("11:45 PM", s.timePref.getSummary());

		p.edit().putBoolean("TIME_DIRECT_INPUT", true).commit();
		click(s, s.timePref);
		Button ok = dialog().getButton(DialogInterface.BUTTON_POSITIVE);
		for (String key : new String[] { "2", "4", "0", "0" })
			tap(key);
		assertFalse(ok.isEnabled()); // 24:00
		tap("Del");
		tap("Del");
		tap("Del");
		tap("7");
		tap("5");
		assertFalse(ok.isEnabled()); // 2:75
		tap("Del");
		tap("Del");
		tap("4");
		tap("5");
		assertTrue(ok.isEnabled()); // 2:45
		press(DialogInterface.BUTTON_POSITIVE);
		assertEquals("2:45 AM", s.timePref.getSummary());
	}

	/** The next ring of an alarm at hour:minute, as Alarms computes it (no date, no only-on days). */
	long next(int hour, int minute, int days, boolean skip, long everyN, int n, int nthDay, int nthWeekday) {
		return Alarms.calculateAlarm(app, hour, minute, new RepeatDays(days), skip, false, false, false, 0, everyN, n,
				nthDay, nthWeekday, false, false, false, false).getTimeInMillis();
	}

	String describe(int days, long everyN, int n, int nthDay, int nthWeekday) {
		return new RepeatDays(days).describe(app, false, 0, false, everyN, n, nthDay, nthWeekday);
	}

	void mark(int month, int day) {
		p.edit().putBoolean("SpecifiedDay2100/" + month + "/" + day, true).commit();
	}

	/** In the GetCalendar that editor started: "5" and the first day numbered day that it takes, then OK. */
	static void fiveDaysFromCalendar(Activity editor, int day) {
		Intent intent = shadowOf(editor).getNextStartedActivity();
		GetCalendar calendar = Robolectric.buildActivity(GetCalendar.class, intent).setup().get();
		calendar.spinner.setSelection(3);
		GridView grid = (GridView) calendar.findViewById(R.id.calendar_grid);
		for (int i = 0; calendar.selectedDays.isEmpty(); i++) {
			View cell = grid.getAdapter().getView(i, null, grid);
			if (String.valueOf(day).equals(((TextView) cell.findViewById(R.id.calendar_date)).getText().toString()))
				grid.performItemClick(cell, i, i);
		}
		calendar.findViewById(R.id.sure).performClick();
		shadowOf(editor).receiveResult(intent, Activity.RESULT_OK, shadowOf(calendar).getResultIntent());
		idle();
	}

	@Test
	public void calendarFilePickerAndTestRingGetTheEditedValues() {
		Robolectric.setupContentProvider(SettingsTest.Media.class, "media");
		SetAlarm s = open(addIntent("2"));
		click(s, s.repeatPref);
		shadowOf(dialog()).clickOnItem(10); // every N days
		idle();
		tap(app.getString(R.string.setalarm_open_calendar));
		fiveDaysFromCalendar(s, 20);
		press(DialogInterface.BUTTON_POSITIVE);
		assertEquals(5, s.everyNDaysRepeat);
		// a date picked in the calendar is set at once, and a one-off date asks about deleting
		click(s, s.repeatPref);
		shadowOf(dialog()).clickOnItem(12);
		idle();
		tap(app.getString(R.string.setalarm_open_calendar));
		Calendar today = Calendar.getInstance(); // the dialogs take their range from the real clock
		fiveDaysFromCalendar(s, today.get(Calendar.DAY_OF_MONTH));
		Calendar picked = Calendar.getInstance();
		picked.setTimeInMillis(s.specifyDay);
		assertEquals(today.get(Calendar.DAY_OF_YEAR), picked.get(Calendar.DAY_OF_YEAR));
		assertEquals(0, s.everyNDaysRepeat);
		shadowOf(dialog()).clickOnItem(1); // delete after it rings
		assertTrue(s.deleteAfterDismiss);

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		click(s, s.findPreference("keyalarm"));
		shadowOf(dialog()).clickOnItem(3); // one song
		idle();
		shadowOf(dialog()).clickOnItem(5); // browse files
		idle();
		Intent browse = shadowOf(s).getNextStartedActivity();
		assertEquals(Intent.ACTION_GET_CONTENT, browse.getAction());
		Uri song = Uri.parse("content://media/external/audio/media/12");
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, song), new ShadowMediaPlayer.MediaInfo(60000, 0));
		shadowOf(s).receiveResult(browse, Activity.RESULT_OK, new Intent().setData(song));
		assertEquals("Song B", s.findPreference("keyalarm").getSummary());
		s.findViewById(R.id.setalarm_save_button).performClick();
		idle();
		SmartAlarmActivity main = Robolectric.buildActivity(SmartAlarmActivity.class).setup().get();
		assertEquals("Song B", ((TextView) row(main, "2").findViewById(R.id.alarm_sound)).getText().toString());
		s = open(rowIntent("2"));

		click(s, s.findPreference("keyscreenlight"));
		shadowOf(dialog()).clickOnItem(2); // off
		idle();
		click(s, s.findPreference("keytestalarm"));
		Robolectric.buildActivity(AlarmTestActivity.class, shadowOf(s).getNextStartedActivity()).create();
		assertEquals(PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE,
				(int) ReflectionHelpers.getField(ShadowPowerManager.getLatestWakeLock(), "mFlags"));
	}

	@Test
	public void weeklyRepeatRules() {
		// Friday 8 January, 06:59:30
		assertEquals("Never", describe(0, 0, 0, 0, 0));
		assertEquals(at(1, 8, 7, 0), next(7, 0, 0, false, 0, 0, 0, 0)); // later today
		assertEquals(at(1, 9, 6, 59), next(6, 59, 0, false, 0, 0, 0, 0)); // this minute counts as passed
		assertEquals("Every day", describe(127, 0, 0, 0, 0));
		assertEquals(at(1, 9, 6, 45), next(6, 45, 127, false, 0, 0, 0, 0));
		assertEquals("Sunday", describe(64, 0, 0, 0, 0));
		assertEquals(at(1, 10, 6, 45), next(6, 45, 64, false, 0, 0, 0, 0));
		assertEquals("Mon, Tue, Wed, Thu, Fri", describe(WEEKDAYS, 0, 0, 0, 0));

		assertEquals("Skipped on: Holidays (specified days)", RepeatDays.describeExtras(app, true, false, false, false));
	}

	@Test
	public void monthlyAndEveryNDaysRules() {
		// Sunday 1 August 2100, 06:00. calculateAlarm also reads the real date (Calendar.getInstance(), which
		// Robolectric does not fix): on the 1st its nth-weekday check never moves the month, and an every-N-days
		// start ahead of both clocks is not stepped on.
		SystemClock.setCurrentTimeMillis(at(8, 1, 6, 0));
		assertEquals("Day 15 of every month", describe(0, 0, 0, 15, 0));
		assertEquals(at(8, 15, 6, 45), next(6, 45, 0, false, 0, 0, 15, 0));
		assertEquals(at(9, 1, 5, 0), next(5, 0, 0, false, 0, 0, 1, 0)); // today's has passed
		mark(8, 15);
		assertEquals(at(9, 15, 6, 45), next(6, 45, 0, true, 0, 0, 15, 0));
		assertEquals("Last day of every month", describe(0, 0, 0, 32, 0));
		assertEquals(at(8, 31, 6, 45), next(6, 45, 0, false, 0, 0, 32, 0));

		assertEquals("Every month on the second Monday", describe(0, 0, 0, 0, 21));
		assertEquals(at(8, 9, 6, 45), next(6, 45, 0, false, 0, 0, 0, 21));
		assertEquals("Every month on the last Friday", describe(0, 0, 0, 0, 65));
		assertEquals(at(8, 27, 6, 45), next(6, 45, 0, false, 0, 0, 0, 65)); // August has no fifth Friday

		// every 3 days from Tuesday the 3rd, which is marked
		long start = at(8, 3, 0, 0);
		assertTrue(describe(0, start, 3, 0, 0).endsWith("and repeats every 3 days"));
		assertEquals(at(8, 3, 6, 45), next(6, 45, 0, false, start, 3, 0, 0));
		mark(8, 3);
		assertEquals(at(8, 6, 6, 45), next(6, 45, 0, true, start, 3, 0, 0));

		// Monday of week 1: 1 September is a Wednesday and 1 October a Friday, so the next is 1 November.
		SystemClock.setCurrentTimeMillis(at(9, 1, 6, 0));
		assertEquals(at(11, 1, 6, 45), next(6, 45, 0, false, 0, 0, 0, 11));
	}
}
