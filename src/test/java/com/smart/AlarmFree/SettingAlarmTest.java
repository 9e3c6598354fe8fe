/*
 * Robolectric tests drive SettingAlarm, reached from the main screen's menu and the settings list,
 * and read back what it writes into the default shared preferences under keys ending in a slot
 * number: 10000 for the new-alarm template, 11 for the first quick timer. The helpers tap
 * preference rows, pick dialog items and press OK, and each then idles the main looper so that
 * click listeners and new dialogs are in place before the next step. One test opens SetAlarm from
 * the main screen to check that a new alarm starts from the template and saves those values under
 * its own id. Another follows the test ring through AlarmTestActivity into AlarmTestKlaxon, and
 * the repeat test checks that each repeat mode zeroes the keys of the other modes.
 */
package com.smart.AlarmFree;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Vibrator;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ListAdapter;
import android.widget.Spinner;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** SettingAlarm, the default settings of new alarms and the quick timers' sound. */
@RunWith(RobolectricTestRunner.class)
public class SettingAlarmTest {
	/**
	 * A content URI that stands in as the ringtone picker's result, and is registered with
	 * ShadowMediaPlayer when a test has to play it.
	 */
	static final Uri BELL = Uri.parse("content://media/internal/audio/media/7");
	Application app;
	SharedPreferences p;

	@Before
	public void setUp() {
		// No clock is fixed here, so any date-dependent check builds its dates with day(), which
		// follows the real current date.
		app = RuntimeEnvironment.getApplication();
		p = PreferenceManager.getDefaultSharedPreferences(app);
	}

	/** Local midnight days from today; the date dialogs check their range against the real clock (Calendar). */
	static Calendar day(int days) {
		Calendar c = Calendar.getInstance();
		// Setting year, month and day again with 0,0,0 drops the time of day; MILLISECOND has to
		// be cleared separately because this set call leaves it as it was. For example, day(10)
		// called at 15:20 on 3 March gives 13 March at 00:00:00.000, which matches the local
		// midnight the dialogs store.
		c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
		c.set(Calendar.MILLISECOND, 0);
		c.add(Calendar.DAY_OF_MONTH, days);
		return c;
	}

	static void pick(Calendar c) {
		// Takes the first DatePicker of the latest dialog; Calendar.MONTH is 0-based, which is
		// what updateDate expects.
		inDialog(DatePicker.class).get(0).updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
	}

	static AlertDialog dialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Taps the preference's row in the activity's list, as the user does. */
	static void click(PreferenceActivity a, String key) {
		Preference pref = a.findPreference(key);
		ListAdapter adapter = a.getListView().getAdapter();
		for (int i = 0; i < adapter.getCount(); i++)
			if (adapter.getItem(i) == pref) {
				a.getListView().performItemClick(null, i, adapter.getItemId(i));
				ShadowLooper.idleMainLooper();
				return;
			}
		fail("no row for " + key);
	}

	/** Opens a list row and picks the entry with the given value. */
	static void choose(PreferenceActivity a, String key, String value) {
		click(a, key);
		// The position comes from the entry values, so callers name a stored value and do not
		// depend on the order of the entries.
		shadowOf(dialog()).clickOnItem(((ListPreference) a.findPreference(key)).findIndexOfValue(value));
		ShadowLooper.idleMainLooper();
	}

	static void item(int which) {
		shadowOf(dialog()).clickOnItem(which);
		ShadowLooper.idleMainLooper();
	}

	static void ok() {
		dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
	}

	static <T extends View> List<T> find(View view, Class<T> type, List<T> found) {
		// Walks the tree depth-first, parent before children, and collects every match, so get(0)
		// is the first such view in layout order.
		if (type.isInstance(view)) found.add(type.cast(view));
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				find(((ViewGroup) view).getChildAt(i), type, found);
		return found;
	}

	static <T extends View> List<T> inDialog(Class<T> type) {
		return find(dialog().getWindow().getDecorView(), type, new ArrayList<T>());
	}

	/** Opens the settings from the main screen's menu, as the user does. */
	SettingsActivity settings() {
		ActivityController<SmartAlarmActivity> main = Robolectric.buildActivity(SmartAlarmActivity.class).setup();
		// Menu item 2 opens the settings, and the assertion below catches it if it starts anything
		// else.
		shadowOf(main.get()).clickMenuItem(2);
		Intent intent = shadowOf(main.get()).getNextStartedActivity();
		assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
	}

	static SettingAlarm open(Activity from) {
		// getNextStartedActivity consumes the recorded intent, so this has to follow directly
		// after the click that started SettingAlarm.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(SettingAlarm.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(SettingAlarm.class, intent).setup().get();
	}

	/** "Default alarm settings" in the settings list: the template, alarmprefid 10000. */
	SettingAlarm template() {
		SettingsActivity settings = settings();
		click(settings, "alarmdefaultsettinsperf");
		return open(settings);
	}

	@Test
	public void templateSnoozeAndVibrateAreWrittenAndANewAlarmStartsWithThem() {
		SettingAlarm sa = template();
		assertEquals("Default alarm settings", sa.getTitle().toString());
		choose(sa, "keysnoozeinter", "45");
		choose(sa, "keyvibrate", "3");
		assertEquals("45", p.getString("keysnoozeinter10000", null));
		assertEquals("3", p.getString("keyvibrate10000", null));
		// The summary shows the entry label of the chosen value, and "3" is labelled Never.
		assertEquals("Never", sa.findPreference("keyvibrate").getSummary().toString());

		SmartAlarmActivity main = Robolectric.buildActivity(SmartAlarmActivity.class).setup().get();
		main.findViewById(R.id.title_bar_layout).performClick();
		Intent add = shadowOf(main).getNextStartedActivity();
		// The add intent points the editor at the template's keys, so it starts with the snooze
		// and vibrate values written above.
		assertEquals(10000, add.getIntExtra("alarmprefid", 0));
		SetAlarm editor = Robolectric.buildActivity(SetAlarm.class, add).setup().get();
		assertEquals("45 minutes", editor.findPreference("keysnoozeinter").getSummary());
		assertEquals("3", ((ListPreference) editor.findPreference("keyvibrate")).getValue());
		editor.findViewById(R.id.setalarm_save_button).performClick();
		ShadowLooper.idleMainLooper();
		String id = add.getStringExtra("alarmid");
		// On save the values are copied under the alarm's own id; the template keys stay where
		// they are.
		assertEquals(id, p.getString("keyID" + id, ""));
		assertEquals("45", p.getString("keysnoozeinter" + id, null));
		assertEquals("3", p.getString("keyvibrate" + id, null));
	}

	@Test
	public void quickTimerElevenGetsThePickedRingtoneUnderItsOwnKeys() {
		SettingsActivity settings = settings();
		click(settings, "timersettinsperf");
		// The first entry of this list opens the settings of timer 11, titled Timer 1.
		item(0); // AlarmPrefChoiceListener: timer 11
		SettingAlarm sa = open(settings);
		assertEquals("Timer 1 settings", sa.getTitle().toString());
		assertNull(sa.findPreference("keyRepeat")); // the timers have no schedule

		click(sa, "keyalarm");
		item(2); // alarm sounds: the system ringtone picker
		IntentForResult pick = shadowOf(sa).getNextStartedActivityForResult();
		assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, pick.intent.getAction());
		assertEquals(RingtoneManager.TYPE_ALARM, pick.intent.getIntExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, 0));
		shadowOf(sa).receiveResult(pick.intent, Activity.RESULT_OK,
				new Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, BELL));
		assertEquals(BELL.toString(), p.getString("keyalarm11", null));
		// A picked URI sets the sound id to 0, and only keys ending in 11 change, neither the
		// template's nor timer 12's.
		assertEquals(0, p.getInt("keyalarmsoundid11", -1));
		assertNull(p.getString("keyalarm10000", null));
		assertNull(p.getString("keyalarm12", null));

		// A cancelled picker leaves the sound as it is.
		click(sa, "keyalarm");
		item(0);
		pick = shadowOf(sa).getNextStartedActivityForResult();
		// A cancelled result carries no data, and the stored URI has to stay the same.
		shadowOf(sa).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
		assertEquals(BELL.toString(), p.getString("keyalarm11", null));
		// Reopened, the timer shows its sound.
		Intent again = new Intent(app, SettingAlarm.class).putExtra("alarmprefid", 11);
		SettingAlarm reopened = Robolectric.buildActivity(SettingAlarm.class, again).setup().get();
		// The reopened activity takes its summary only from the stored keys, so both summaries
		// match only if the pick was saved.
		assertEquals(sa.findPreference("keyalarm").getSummary(), reopened.findPreference("keyalarm").getSummary());
	}

	@Test
	public void testRowRingsWithTheSoundAndVibrationBeingEdited() {
		// Registers a duration for BELL so that the shadowed MediaPlayer can prepare and play it.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, BELL), new ShadowMediaPlayer.MediaInfo(60000, 0));
		SettingAlarm sa = template();
		click(sa, "keyalarm");
		item(2);
		IntentForResult pick = shadowOf(sa).getNextStartedActivityForResult();
		shadowOf(sa).receiveResult(pick.intent, Activity.RESULT_OK,
				new Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, BELL));
		choose(sa, "keyvibrate", "2"); // in normal mode, the ringer mode here

		click(sa, "test");
		Intent test = shadowOf(sa).getNextStartedActivity();
		assertEquals(AlarmTestActivity.class.getName(), test.getComponent().getClassName());
		// The test ring is told the template's slot, so it plays the sound and vibration stored
		// under 10000.
		assertEquals("10000", test.getStringExtra("alarmid"));
		Robolectric.buildActivity(AlarmTestActivity.class, test).setup();
		Intent klaxon = shadowOf(app).getNextStartedService();
		assertEquals(AlarmTestKlaxon.class.getName(), klaxon.getComponent().getClassName());
		// Runs onStartCommand with flags 0 and start id 1; AlarmKlaxon.mediaPlayer is static,
		// which is how the player is checked below.
		Robolectric.buildService(AlarmTestKlaxon.class, klaxon).create().startCommand(0, 1);

		assertTrue(AlarmKlaxon.mediaPlayer.isPlaying());
		assertEquals(DataSource.toDataSource(app, BELL), shadowOf(AlarmKlaxon.mediaPlayer).getDataSource());
		assertTrue(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
	}

	@Test
	public void eachRepeatModeIsWrittenUnderItsOwnKeyAndClearsTheOthers() {
		SettingAlarm sa = template();
		// Every 3 days from 10 days ahead.
		click(sa, "keyRepeat");
		item(10);
		pick(day(10));
		// In this dialog, spinner position 1 gives a repeat of every 3 days.
		inDialog(Spinner.class).get(0).setSelection(1);
		ok();
		assertEquals(day(10).getTimeInMillis(), p.getLong("keyeveryNdays10000", -1));
		assertEquals(3, p.getInt("keyeveryNdaysrepeat10000", -1));
		assertEquals(0, p.getLong("keyspecifyday10000", -1));
		// Zero marks a mode as not in use, so saving every N days also resets the one-date and
		// nth-weekday keys.
		assertEquals(0, p.getInt("keyNthweekdayrepeat10000", -1));

		// A start date more than a year ahead is refused and changes nothing.
		click(sa, "keyRepeat");
		item(10);
		pick(day(400));
		// Pressing OK with a date 400 days ahead leaves the stored start at day 10.
		ok();
		assertEquals(day(10).getTimeInMillis(), p.getLong("keyeveryNdays10000", -1));

		// One date, 20 days ahead; the every-N-days start and count are cleared.
		click(sa, "keyRepeat");
		item(5);
		pick(day(20));
		ok();
		// A one-time date then asks whether the alarm should be deleted after it rings; item 0
		// keeps it.
		item(0); // the one-time alarm stays on after ringing
		assertEquals(day(20).getTimeInMillis(), p.getLong("keyspecifyday10000", -1));
		assertEquals(0, p.getLong("keyeveryNdays10000", -1));
		assertEquals(0, p.getInt("keyeveryNdaysrepeat10000", -1));

		// The 2nd Wednesday of the month: week 2, weekday 3; the date is cleared.
		click(sa, "keyRepeat");
		item(12);
		List<Spinner> spinners = inDialog(Spinner.class);
		spinners.get(0).setSelection(1);
		spinners.get(1).setSelection(3);
		ok();
		// Stored as week times ten plus weekday: week 2 (position 1) and Wednesday (position 3)
		// give 2*10+3=23.
		assertEquals(23, p.getInt("keyNthweekdayrepeat10000", -1));
		assertEquals(0, p.getInt("keyeveryNdaysrepeat10000", -1));
		assertEquals(0, p.getLong("keyspecifyday10000", -1));
		// Kept so the reopened activity can be checked for the same text.
		CharSequence summary = sa.findPreference("keyRepeat").getSummary();

		// Every 5 days again, N picked in the calendar: the weekday of the month is cleared.
		click(sa, "keyRepeat");
		item(10);
		for (Button b : inDialog(Button.class))
			if (b.getText().toString().equals(app.getString(R.string.settingalarm_calendar_button))) b.performClick();
		SetAlarmTest.fiveDaysFromCalendar(sa, day(0).get(Calendar.DAY_OF_MONTH));
		ok();
		assertEquals(5, p.getInt("keyeveryNdaysrepeat10000", -1));
		assertEquals(0, p.getInt("keyNthweekdayrepeat10000", -1));
		// The calendar sets N to 5 and leaves the start at today's midnight.
		assertEquals(day(0).getTimeInMillis(), p.getLong("keyeveryNdays10000", -1)); // the picker starts today

		// Reopened, the template reads each mode back from its own key.
		p.edit().putInt("keyeveryNdaysrepeat10000", 0).putLong("keyeveryNdays10000", 0)
				.putInt("keyNthweekdayrepeat10000", 23).commit();
		Intent again = new Intent(app, SettingAlarm.class).putExtra("alarmprefid", 10000);
		SettingAlarm reopened = Robolectric.buildActivity(SettingAlarm.class, again).setup().get();
		assertEquals(summary, reopened.findPreference("keyRepeat").getSummary());
	}
}
