/*
 * Covers the alarm picker and the bulk editor. setUp stores three one-time alarms at 07:00, 08:00
 * and 09:00 and schedules them, with the clock at 06:00. A DeleteAlarmsActivity opened with mode 1
 * deletes the picked alarms after a confirmation. With mode 4 it hands the picked ids, in pick
 * order, to SetMultiAlarms. The helpers click list rows, preference rows and dialog buttons, then
 * idle the main looper so the handlers run before the asserts. The asserts read the alarms'
 * preference keys and the trigger times of their AlarmReceiver broadcasts.
 */
package com.smart.AlarmFree;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.SeekBar;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowAlertDialog;

/** Pick alarms in DeleteAlarmsActivity to delete them or edit them together in SetMultiAlarms. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.smart.AlarmFree") // the app's System.currentTimeMillis() follows SystemClock
public class DeleteAndBulkEditTest {
	final TimeZone zone = TimeZone.getDefault();
	Application app;
	SharedPreferences p;
	AlarmManager am;

	@Before
	public void setUp() {
		// A fixed zone keeps at() and the app's computed trigger times on the same local clock.
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"));
		app = RuntimeEnvironment.getApplication();
		p = PreferenceManager.getDefaultSharedPreferences(app);
		am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		// Friday 17 January 2025, 06:00
		SystemClock.setCurrentTimeMillis(at(6, 0));
		store(1, 7, 0, "One");
		store(2, 8, 0, "Two");
		store(3, 9, 0, "Three");
	}

	@After
	public void tearDown() {
		TimeZone.setDefault(zone);
	}

	/**
	 * Builds a time on the fixed test day; clear() zeroes seconds and milliseconds, so the result
	 * compares exactly with trigger times.
	 */
	static long at(int hour, int minute) {
		Calendar c = Calendar.getInstance();
		c.clear();
		c.set(2025, Calendar.JANUARY, 17, hour, minute);
		return c.getTimeInMillis();
	}

	/** Stores a one-time alarm's keys as HandleSetAlarm writes them, then schedules it. */
	void store(int id, int hour, int minute, String label) {
		// keyDeleteAfterDismiss marks each alarm as one-time. Snooze is on at 5 minutes, with a
		// custom snooze of "0".
		p.edit().putString("keyID" + id, "" + id).putBoolean("keyenable" + id, true).putString("keylabel" + id, label)
				.putInt("keyHour" + id, hour).putInt("keyMinutes" + id, minute).putBoolean("keyDeleteAfterDismiss" + id, true)
				.putString("keyalarm" + id, "default").putInt("keyVolume" + id, 10).putString("keyvibrate" + id, "0")
				.putBoolean("keysnooze" + id, true).putString("keysnoozeinter" + id, "5")
				.putString("keycustomsnoozeinter" + id, "0").commit();
		Alarms.setAlarm(app, new Alarm(app, "" + id));
	}

	/** The trigger time of alarm id's AlarmReceiver broadcast, or 0 when none is scheduled. */
	long scheduled(int id) {
		for (ScheduledAlarm a : shadowOf(am).getScheduledAlarms())
			if (shadowOf(a.operation).isBroadcastIntent() && shadowOf(a.operation).getRequestCode() == id
					&& AlarmReceiver.class.getName().equals(shadowOf(a.operation).getSavedIntent().getComponent().getClassName()))
				return a.triggerAtTime;
		return 0;
	}

	/**
	 * Mode 1 is the delete flow and mode 4 is the bulk-edit flow in the tests below.
	 */
	DeleteAlarmsActivity picker(int mode) {
		return Robolectric.buildActivity(DeleteAlarmsActivity.class,
				new Intent(app, DeleteAlarmsActivity.class).putExtra("alarmid", mode)).setup().get();
	}

	/** Clicks the list row showing alarm key (rows are sorted by time). */
	void clickRow(DeleteAlarmsActivity a, String key) {
		ListView list = (ListView) a.findViewById(R.id.delete_alarms_list);
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			if (key.equals(((AlarmItem) list.getAdapter().getItem(i)).key))
				shadowOf(list).performItemClick(i);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Measures and lays the list out at 480 by 800 so it creates child views. The row index is the
	 * visible position, and the background is expected to be a plain ColorDrawable: red for
	 * picked, transparent otherwise.
	 */
	int rowColor(DeleteAlarmsActivity a, int row) {
		ListView list = (ListView) a.findViewById(R.id.delete_alarms_list);
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 800);
		return ((ColorDrawable) list.getChildAt(row).getBackground()).getColor();
	}

	SetMultiAlarms editor(Intent intent) {
		return Robolectric.buildActivity(SetMultiAlarms.class, intent).setup().get();
	}

	/** Clicks a row of the preference list, as a tap on it does. */
	void clickPref(SetMultiAlarms m, Preference pref) {
		ListView list = m.getListView();
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			if (list.getAdapter().getItem(i) == pref)
				list.performItemClick(null, i, i);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The top-level preference row with the given title. */
	Preference row(SetMultiAlarms m, int titleId) {
		for (int i = 0; i < m.preferenceScreen.getPreferenceCount(); i++)
			if (m.getString(titleId).equals(String.valueOf(m.preferenceScreen.getPreference(i).getTitle())))
				return m.preferenceScreen.getPreference(i);
		return null;
	}

	/** Picks the list entry with the given value in a ListPreference's dialog. */
	void choose(SetMultiAlarms m, ListPreference pref, String value) {
		clickPref(m, pref);
		dialog().getListView().performItemClick(null, pref.findIndexOfValue(value), 0);
		shadowOf(Looper.getMainLooper()).idle();
	}

	static AlertDialog dialog() {
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	/**
	 * Idles after the click so the button's listener and anything it posts have run.
	 */
	static void press(AlertDialog d, int which) {
		d.getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@SuppressWarnings("unchecked")
	static <T> T find(View v, Class<T> c) {
		if (c.isInstance(v)) return (T) v;
		if (v instanceof ViewGroup)
			for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++) {
				T t = find(((ViewGroup) v).getChildAt(k), c);
				if (t != null) return t;
			}
		return null;
	}

	/**
	 * Picks alarms 1 and 2 and confirms; every key of theirs must be removed and their broadcasts
	 * cancelled, while alarm 3 is untouched.
	 */
	@Test
	public void deletingTwoPickedAlarmsLeavesTheThird() {
		DeleteAlarmsActivity a = picker(1);
		clickRow(a, "1");
		clickRow(a, "2");
		a.findViewById(R.id.delete_alarms_ok).performClick();
		press(dialog(), DialogInterface.BUTTON_POSITIVE);

		for (int id = 1; id <= 2; id++) {
			assertFalse(p.contains("keyID" + id));
			assertFalse(p.contains("keyHour" + id));
			assertFalse(p.contains("keylabel" + id));
			assertFalse(p.contains("keyTime" + id));
			assertEquals(0, scheduled(id));
		}
		assertEquals("3", p.getString("keyID3", ""));
		assertEquals("Three", p.getString("keylabel3", ""));
		assertEquals(at(9, 0), scheduled(3));
		assertTrue(a.isFinishing());
	}

	@Test
	public void bulkEditWritesSnoozeAndStaggeredTimesAndReschedules() {
		// Picks alarm 2 before alarm 1, so the ids are passed in that order.
		DeleteAlarmsActivity a = picker(4);
		clickRow(a, "2");
		clickRow(a, "1");
		a.findViewById(R.id.delete_alarms_ok).performClick();
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(SetMultiAlarms.class.getName(), next.getComponent().getClassName());
		// The "alarmid" extra carries the number of picked alarms, here 2.
		assertEquals(2, next.getIntExtra("alarmid", 0));
		assertEquals("2", next.getStringExtra("alarmprefid1"));
		assertEquals("1", next.getStringExtra("alarmprefid2"));
		assertTrue(a.isFinishing());

		SetMultiAlarms m = editor(next);
		// The snooze value "10" is saved below as the custom interval "600", which is 10 times 60
		// seconds.
		choose(m, m.snoozeInterPref, "10");
		clickPref(m, m.timePreference);
		AlertDialog d = dialog();
		TimePicker time = find(d.getWindow().getDecorView(), TimePicker.class);
		time.setCurrentHour(6);
		time.setCurrentMinute(30);
		press(d, DialogInterface.BUTTON_POSITIVE);
		clickPref(m, m.intervalPreference);
		d = dialog();
		// With the seek bar at 2, the asserts below expect alarms spaced 10 minutes apart.
		find(d.getWindow().getDecorView(), SeekBar.class).setProgress(2);
		press(d, DialogInterface.BUTTON_POSITIVE);
		m.findViewById(R.id.set_multi_alarms_save).performClick();

		// In pick order, one interval apart.
		assertEquals(6, p.getInt("keyHour2", -1));
		assertEquals(30, p.getInt("keyMinutes2", -1));
		assertEquals(6, p.getInt("keyHour1", -1));
		assertEquals(40, p.getInt("keyMinutes1", -1));
		for (int id = 1; id <= 2; id++) {
			assertEquals("10", p.getString("keysnoozeinter" + id, ""));
			assertEquals("600", p.getString("keycustomsnoozeinter" + id, ""));
		}
		// 06:30 and 06:40 still lie after the 06:00 clock, so both are armed for today.
		assertEquals(at(6, 30), scheduled(2));
		assertEquals(at(6, 40), scheduled(1));
		// Alarm 3 was not picked, so it keeps 09:00 and snooze "5".
		assertEquals(9, p.getInt("keyHour3", -1));
		assertEquals("5", p.getString("keysnoozeinter3", ""));
		assertEquals(at(9, 0), scheduled(3));
		assertTrue(m.isFinishing());
	}

	@Test
	public void bulkEditButtonWithNothingPickedWarns() {
		// With nothing picked, OK must warn, start no editor and keep the picker open.
		DeleteAlarmsActivity a = picker(4);
		a.findViewById(R.id.delete_alarms_ok).performClick();

		assertEquals(app.getString(R.string.warning), shadowOf(dialog()).getTitle());
		assertEquals(app.getString(R.string.selectalarms), shadowOf(dialog()).getMessage());
		assertNull(shadowOf(a).getNextStartedActivity());
		assertFalse(a.isFinishing());
	}

	@Test
	public void selectAllPicksEveryRowAndASecondClickUnpicks() {
		DeleteAlarmsActivity a = picker(4);
		a.findViewById(R.id.delete_alarms_select_all).performClick();
		for (int row = 0; row < 3; row++)
			assertEquals(Color.RED, rowColor(a, row));
		clickRow(a, "2");
		// Rows are sorted by time, so alarm 2 (08:00) is row 1; clicking it after select all
		// unpicks it.
		assertEquals(Color.TRANSPARENT, rowColor(a, 1));
		a.findViewById(R.id.delete_alarms_ok).performClick();

		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(2, next.getIntExtra("alarmid", 0));
		assertEquals("1", next.getStringExtra("alarmprefid1"));
		assertEquals("3", next.getStringExtra("alarmprefid2"));
	}

	@Test
	public void cancellingTheDeleteOrClosingKeepsEveryAlarm() {
		DeleteAlarmsActivity a = picker(1);
		a.findViewById(R.id.delete_alarms_select_all).performClick();
		a.findViewById(R.id.delete_alarms_ok).performClick();
		// The negative button only closes the confirmation; the picker stays open until Close is
		// pressed.
		press(dialog(), DialogInterface.BUTTON_NEGATIVE);
		assertFalse(a.isFinishing());
		a.findViewById(R.id.delete_alarms_close).performClick();

		assertTrue(a.isFinishing());
		for (int id = 1; id <= 3; id++) {
			assertEquals("" + id, p.getString("keyID" + id, ""));
			// at(6 + id, 0) gives 07:00, 08:00 and 09:00, the times setUp stored for ids 1 to 3.
			assertEquals(at(6 + id, 0), scheduled(id));
		}
	}

	@Test
	public void leavingUnsavedAsksAndDiscards() {
		Intent pick = new Intent(app, SetMultiAlarms.class).putExtra("alarmprefid1", "1").putExtra("alarmprefid2", "2")
				.putExtra("alarmid", 2);
		SetMultiAlarms m = editor(pick);
		// Holds the latest dialog, so the first cancel can be shown to open no new dialog when
		// nothing was changed.
		AlertDialog before = dialog();
		m.findViewById(R.id.set_multi_alarms_cancel).performClick();
		assertSame(before, dialog());
		assertTrue(m.isFinishing());

		m = editor(pick);
		clickPref(m, m.timePreference);
		find(dialog().getWindow().getDecorView(), TimePicker.class).setCurrentHour(5);
		press(dialog(), DialogInterface.BUTTON_POSITIVE);
		choose(m, m.snoozeInterPref, "10");
		// After edits, cancel asks whether to discard; the negative button keeps the editor open.
		m.findViewById(R.id.set_multi_alarms_cancel).performClick();
		assertEquals(app.getString(R.string.multi_discard_message), shadowOf(dialog()).getMessage());
		press(dialog(), DialogInterface.BUTTON_NEGATIVE);
		assertFalse(m.isFinishing());
		// The back key raises the same question; the positive button discards the edits without
		// writing any key.
		m.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		press(dialog(), DialogInterface.BUTTON_POSITIVE);

		assertTrue(m.isFinishing());
		assertEquals(7, p.getInt("keyHour1", -1));
		assertEquals("5", p.getString("keysnoozeinter2", ""));
		assertEquals(at(7, 0), scheduled(1));
		assertEquals(at(8, 0), scheduled(2));
	}

	@Test
	public void saveCopiesOnlyTheChangedSettings() {
		// Gives alarm 2 its own volume and vibrate values, so the test can show that only the
		// changed row is copied over.
		p.edit().putInt("keyVolume2", 5).putString("keyvibrate2", "2").commit();
		SetMultiAlarms m = editor(new Intent(app, SetMultiAlarms.class).putExtra("alarmprefid1", "1")
				.putExtra("alarmprefid2", "2").putExtra("alarmid", 2));
		choose(m, (ListPreference) row(m, R.string.setalarm_title_vibrate), "3");
		m.findViewById(R.id.set_multi_alarms_save).performClick();

		assertEquals("3", p.getString("keyvibrate1", ""));
		assertEquals("3", p.getString("keyvibrate2", ""));
		// Alarm 2 keeps its own time, label and volume: the rows shown come from alarm 1.
		assertEquals(8, p.getInt("keyHour2", -1));
		assertEquals("Two", p.getString("keylabel2", ""));
		assertEquals(5, p.getInt("keyVolume2", -1));
		assertEquals(at(8, 0), scheduled(2));
		assertEquals("One", p.getString("keylabel1", ""));
	}

	@Test
	public void repeatChosenInTheBulkEditorIsSavedToEachAlarm() {
		Intent pick = new Intent(app, SetMultiAlarms.class).putExtra("alarmprefid1", "1").putExtra("alarmprefid2", "2")
				.putExtra("alarmid", 2);
		SetMultiAlarms m = editor(pick);
		clickPref(m, row(m, R.string.setalarm_title_repeat));
		// The calendar steps are left to the SetAlarmTest helpers; the asserts expect an N of 5.
		shadowOf(dialog()).clickOnItem(10); // every N days, N picked in the calendar
		SetAlarmTest.tap(app.getString(R.string.setalarm_open_calendar));
		SetAlarmTest.fiveDaysFromCalendar(m, Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
		press(dialog(), AlertDialog.BUTTON_POSITIVE);
		m.findViewById(R.id.set_multi_alarms_save).performClick();
		assertEquals(5, p.getInt("keyeveryNdaysrepeat1", 0));
		assertEquals(5, p.getInt("keyeveryNdaysrepeat2", 0));

		// A specific date: the dialog allows today to a year ahead, on the real clock.
		m = editor(pick);
		Calendar day = Calendar.getInstance();
		// 367 days ahead is past the one-year limit, so an error is shown and specifyDay stays 0.
		day.add(Calendar.DATE, 367);
		pickDate(m, day);
		assertEquals(app.getString(R.string.nextyearmustbelagerthanpresent), shadowOf(dialog()).getMessage());
		assertEquals(0, m.specifyDay);
		// Ten months back leaves about seven months ahead, which is inside the allowed range.
		day.add(Calendar.MONTH, -10);
		pickDate(m, day);
		shadowOf(dialog()).clickOnItem(1); // delete the alarm
		m.findViewById(R.id.set_multi_alarms_save).performClick();
		for (String id : new String[] { "1", "2" }) {
			Calendar saved = Calendar.getInstance();
			// The saved value is in milliseconds; only the day of the year is compared, since the
			// time of day is not checked here.
			saved.setTimeInMillis(p.getLong("keyspecifyday" + id, 0));
			assertEquals(day.get(Calendar.DAY_OF_YEAR), saved.get(Calendar.DAY_OF_YEAR));
			// Choosing a specific date resets the every-N-days value to 0 and marks each alarm for
			// deletion after dismiss.
			assertEquals(0, p.getInt("keyeveryNdaysrepeat" + id, -1));
			assertTrue(p.getBoolean("keyDeleteAfterDismiss" + id, false));
		}
	}

	/** Repeat menu, "A specific date": sets the day on the dialog's picker and presses OK. */
	void pickDate(SetMultiAlarms m, Calendar day) {
		clickPref(m, row(m, R.string.setalarm_title_repeat));
		shadowOf(dialog()).clickOnItem(12);
		AlertDialog dateDialog = dialog();
		find(dateDialog.getWindow().getDecorView(), DatePicker.class)
				.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
		press(dateDialog, DialogInterface.BUTTON_POSITIVE);
	}
}
