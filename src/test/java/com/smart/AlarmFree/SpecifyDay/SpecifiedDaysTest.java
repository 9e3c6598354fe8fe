/*
 * Robolectric tests of the specified-day lists: the tabbed screen that adds single days and ranges
 * and renames, resets and clears four lists; the GetCalendar date grid; and how an alarm skips
 * days of list 1. Each test runs on Tokyo time and the Japanese locale, with the clock fixed at 20
 * December 2017, 10:00, so dates, weekdays and the today boundary are known. Helpers open dialogs,
 * pick items, set the date picker and press OK, idling the main looper between steps, and rows()
 * reads the lists back as text. Results are checked through preference keys made of SpecifiedDay,
 * an optional list number, then an unpadded year/month/day date.
 */
package com.smart.AlarmFree.SpecifyDay;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import com.smart.AlarmFree.Alarm;
import com.smart.AlarmFree.Alarms;
import com.smart.AlarmFree.GetCalendar;
import com.smart.AlarmFree.R;
import com.smart.AlarmFree.SmartAlarmActivity;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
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
import org.robolectric.shadows.ShadowLooper;

/** The four day lists, their editors, the date grid and the saved holidays. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.smart.AlarmFree", qualifiers = "ja-rJP") // the app's clock follows SystemClock
public class SpecifiedDaysTest {
	/**
	 * The JVM-wide default zone and locale, captured before setUp changes them. tearDown puts them
	 * back so that later tests are unaffected.
	 */
	final TimeZone zone = TimeZone.getDefault();
	final Locale locale = Locale.getDefault();
	Application app;
	SharedPreferences p;

	@Before
	public void setUp() {
		// Tokyo and Japan fix how at() turns dates into instants and how rows and titles print,
		// such as the weekday 木 and month titles like 1月.
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"));
		Locale.setDefault(Locale.JAPAN);
		app = RuntimeEnvironment.getApplication();
		p = PreferenceManager.getDefaultSharedPreferences(app);
		// help already seen, first launch's holidays already saved (and since cleared)
		p.edit().putBoolean("OpenedSP", false).putBoolean("seventeenholidays", true).putBoolean("eighteenholidays", true).commit();
		// Wednesday 20 December 2017, 10:00: the saved 2018 holidays lie within the coming year
		SystemClock.setCurrentTimeMillis(at(2017, 12, 20, 10));
	}

	@After
	public void tearDown() {
		TimeZone.setDefault(zone);
		Locale.setDefault(locale);
	}

	/**
	 * Builds an instant in the default zone, which setUp has set to Tokyo. The month is 1-based
	 * and converted to Calendar's 0-based month, and clear() leaves minutes, seconds and
	 * milliseconds at zero; at(2017, 12, 21, 7) is 21 December 2017, 07:00 Tokyo time.
	 */
	static long at(int year, int month, int day, int hour) {
		Calendar c = Calendar.getInstance();
		c.clear();
		c.set(year, month - 1, day, hour, 0);
		return c.getTimeInMillis();
	}

	/** The tabbed screen as the main menu's "specified days" item opens it. */
	static Activity openFromMenu() {
		// The screen is built from the intent the menu actually started, so its extras are the
		// ones the app sends.
		Activity menu = Robolectric.buildActivity(SmartAlarmActivity.class).setup().get();
		shadowOf(menu).clickMenuItem(3);
		Intent open = shadowOf(menu).getNextStartedActivity();
		return Robolectric.buildActivity(SpecifiedDayforHoneycombTab.class, open).setup().get();
	}

	static Activity openTab(int position) {
		// Built without an intent and then moved to the tab. Idling lets the tab change finish
		// before the caller looks for views.
		Activity tab = Robolectric.buildActivity(SpecifiedDayforHoneycombTab.class).setup().get();
		tab.getActionBar().selectTab(tab.getActionBar().getTabAt(position));
		ShadowLooper.idleMainLooper();
		return tab;
	}

	static AlertDialog dialog() {
		// Idles first so that a dialog posted to the main looper is already shown. The latest
		// dialog is cast to AlertDialog, so callers must expect an alert.
		ShadowLooper.idleMainLooper();
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		ShadowLooper.idleMainLooper();
	}

	static void choose(int item) {
		// Picks an item by its position in the latest dialog's list and lets the resulting dialog
		// appear.
		shadowOf(dialog()).clickOnItem(item);
		ShadowLooper.idleMainLooper();
	}

	static void ok(AlertDialog d) {
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
	}

	static <T extends View> List<T> find(View v, Class<T> type, List<T> out) {
		// Walks depth-first, parent before children, so matches come in layout order. pick relies
		// on this to take the first DatePicker and the last EditText.
		if (type.isInstance(v)) out.add(type.cast(v));
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) find(((ViewGroup) v).getChildAt(i), type, out);
		return out;
	}

	/** Sets the open date dialog to the day (and the name, when given), then presses OK. */
	static void pick(int year, int month, int day, String name) {
		AlertDialog d = dialog();
		View root = d.getWindow().getDecorView();
		// DatePicker months are 0-based, hence month - 1.
		find(root, DatePicker.class, new ArrayList<DatePicker>()).get(0).updateDate(year, month - 1, day);
		// A null name leaves the name field as it is, which is how the end of a range is picked.
		if (name != null) {
			List<EditText> edits = find(root, EditText.class, new ArrayList<EditText>());
			edits.get(edits.size() - 1).setText(name);
		}
		ok(d);
	}

	/** The rows of a day list as "date name", one per line. */
	static String rows(ListView list, int dateId, int nameId) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Each row is made fresh with no recycled view. The date and name texts are joined by
			// a space, so an empty name leaves a trailing space.
			View row = list.getAdapter().getView(i, null, list);
			sb.append(((TextView) row.findViewById(dateId)).getText()).append(' ')
					.append(((TextView) row.findViewById(nameId)).getText()).append('\n');
		}
		return sb.toString();
	}

	static String tabRows(Activity a) {
		return rows((ListView) a.findViewById(R.id.specified_datetime), R.id.tv_date, R.id.tv_name);
	}

	/** Adds the single day through the tab's "add day" button. */
	static void addDay(Activity tab, int year, int month, int day, String name) {
		click(tab, R.id.add_day);
		choose(0);
		pick(year, month, day, name);
	}

	/** Adds a range through the tab's "add day" button: start (with its name), then end. */
	static void addRange(Activity tab, int month, int day, String name, int endYear, int endMonth, int endDay) {
		// The start year is always 2017; only the end date varies.
		click(tab, R.id.add_day);
		choose(1);
		pick(2017, month, day, name);
		pick(endYear, endMonth, endDay, null);
	}

	@Test
	public void tabTakesADayARangeAndANewNameAndShowsThem() {
		Activity tab = openFromMenu();
		addDay(tab, 2017, 12, 21, "Dentist");
		addRange(tab, 12, 25, "Trip", 2017, 12, 27);
		// Choice 0 renames the first list, and the new name is typed into the first EditText of
		// the dialog.
		click(tab, R.id.day_heli_add_type);
		choose(0);
		List<EditText> edits = find(dialog().getWindow().getDecorView(), EditText.class, new ArrayList<EditText>());
		edits.get(0).setText("Days off");
		ok(dialog());

		// the screen reopens itself to show the new name
		assertTrue(tab.isFinishing());
		Intent again = shadowOf(tab).getNextStartedActivity();
		Activity shown = Robolectric.buildActivity(SpecifiedDayforHoneycombTab.class, again).setup().get();
		assertEquals("Days off", shown.getActionBar().getTabAt(0).getText());
		// The range from the 25th to the 27th becomes one row per day, each carrying the range's
		// name. Rows are sorted by date and shown zero-padded with the Japanese weekday.
		assertEquals("2017/12/21 (木) Dentist\n2017/12/25 (月) Trip\n2017/12/26 (火) Trip\n2017/12/27 (水) Trip\n",
				tabRows(shown));
	}

	@Test
	public void dailyAlarmSkippingListOneRingsTheDayAfterTomorrow() {
		// tomorrow goes into list 1 through the date grid the tab opens
		Activity tab = openFromMenu();
		click(tab, R.id.day_heli_add_day);
		Intent grid = shadowOf(tab).getNextStartedActivity();
		assertEquals(GetCalendar.class.getName(), grid.getComponent().getClassName());
		GetCalendar calendar = Robolectric.buildActivity(GetCalendar.class, grid).setup().get();
		// Tapping the 21st and pressing sure stores the day in list 1, whose keys carry no list
		// number.
		tapDay(calendar, "21");
		calendar.findViewById(R.id.sure).performClick();
		assertTrue(calendar.isFinishing());
		assertTrue(p.getBoolean("SpecifiedDay2017/12/21", false));

		// alarms 1 and 2 ring daily at 7:00 as the editor stores them; only 1 skips list 1
		storeDaily(1, true);
		storeDaily(2, false);
		Alarms.setAlarm(app, new Alarm(app, "1"));
		Alarms.setAlarm(app, new Alarm(app, "2"));
		// The clock is at 10:00 on the 20th, past 7:00, so alarm 2 next rings on the 21st. Alarm 1
		// skips the 21st from list 1 and rings on the 22nd.
		assertEquals(at(2017, 12, 22, 7), scheduled(1));
		assertEquals(at(2017, 12, 21, 7), scheduled(2));
	}

	static View tapDay(GetCalendar calendar, String dayOfMonth) {
		GridView grid = (GridView) calendar.findViewById(R.id.calendar_grid);
		// The first cell showing the number wins, so a day number also shown for a neighbouring
		// month could match first. The view is rebuilt after the click so that it shows the
		// updated state.
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			View cell = grid.getAdapter().getView(i, null, grid);
			if (dayOfMonth.equals(((TextView) cell.findViewById(R.id.calendar_date)).getText().toString())) {
				grid.performItemClick(cell, i, i);
				return grid.getAdapter().getView(i, null, grid);
			}
		}
		throw new AssertionError("no day " + dayOfMonth);
	}

	void storeDaily(int id, boolean skipList1) {
		// keySpecified with no number marks skipping list 1. keySpecified2- to keySpecified4-
		// stand for the other lists and stay false here.
		p.edit().putString("keyID" + id, "" + id).putBoolean("keyenable" + id, true).putInt("keyHour" + id, 7)
				.putInt("keyMinutes" + id, 0).putInt("keyRepeat" + id, 127).putBoolean("keySpecified" + id, skipList1)
				.putBoolean("keySpecified2-" + id, false).putBoolean("keySpecified3-" + id, false)
				.putBoolean("keySpecified4-" + id, false).commit();
	}

	long scheduled(int id) {
		AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		// Only broadcast PendingIntents with the alarm's request code count. Returning 0 when none
		// matches makes the caller's assertEquals fail instead of throwing.
		for (ScheduledAlarm a : shadowOf(am).getScheduledAlarms())
			if (shadowOf(a.operation).isBroadcastIntent() && shadowOf(a.operation).getRequestCode() == id)
				return a.triggerAtTime;
		return 0;
	}

	@Test
	public void resetRestoresTheLocalesHolidaysWithTheirNames() {
		Activity tab = openFromMenu();
		addDay(tab, 2017, 12, 21, "Dentist");
		// Reset adds the locale's holidays but keeps the user's own day, so Dentist stays first in
		// date order.
		click(tab, R.id.clear_day);
		ok(dialog());
		String rows = tabRows(tab);
		assertTrue(rows, rows.startsWith("2017/12/21 (木) Dentist\n2017/12/23 (土) " + app.getString(R.string.HolidayName17)
				+ "\n2018/01/01 (月) " + app.getString(R.string.HolidayName1) + "\n2018/01/08 (月) "
				+ app.getString(R.string.HolidayName3) + "\n"));
		// the user's day and the 19 holidays of the coming year
		assertEquals(20, ((ListView) tab.findViewById(R.id.specified_datetime)).getAdapter().getCount());

		// the US and Korea have their own days; any other locale has no holidays to reset to
		Locale.setDefault(Locale.US);
		// openTab builds a new screen so that it reads the changed default locale. The stored keys
		// name each holiday under an unpadded date.
		click(openTab(0), R.id.clear_day);
		ok(dialog());
		assertEquals(app.getString(R.string.HolidayName23), p.getString("SpecifiedDayName2018/7/4", null));
		Locale.setDefault(Locale.KOREA);
		click(openTab(0), R.id.clear_day);
		ok(dialog());
		assertEquals(app.getString(R.string.HolidayName42), p.getString("SpecifiedDayName2018/2/16", null));
		Locale.setDefault(Locale.UK);
		// With no holidays for the locale, the reset button is hidden.
		assertEquals(View.GONE, openTab(0).findViewById(R.id.clear_day).getVisibility());
	}

	@Test
	public void tabsTwoToFourShowOneSetOfButtonsAndEachWorks() {
		for (int t = 1; t <= 3; t++) {
			Activity tab = openTab(t);
			int shown = 0;
			// Counts visible buttons in the whole content view, so five means only one tab's set
			// of buttons is shown.
			for (Button b : find(tab.findViewById(android.R.id.content), Button.class, new ArrayList<Button>()))
				if (b.getVisibility() == View.VISIBLE) shown++;
			assertEquals(5, shown);
			addDay(tab, 2017, 12, 21, "Dentist");
			assertEquals("2017/12/21 (木) Dentist\n", tabRows(tab));
			click(tab, R.id.day_heli_add_day);
			// The grid opened from tab t is asked for id t + 2, so tab 1 uses id 3.
			assertEquals(t + 2, shadowOf(tab).getNextStartedActivity().getIntExtra("GET_CALENDAR_ID", 0));
			click(tab, R.id.clear_day);
			ok(dialog());
			// Reset on tab t writes holidays into list t + 1, whose keys put the list number
			// before the date, and leaves list 1's keys untouched.
			assertTrue(p.getBoolean("SpecifiedDay" + (t + 1) + "2018/1/1", false) && !p.contains("SpecifiedDay2018/1/1"));
			click(tab, R.id.day_heli_show_add);
			// show_add confirmed with OK empties the list.
			ok(dialog());
			assertEquals("", tabRows(tab));
			click(tab, R.id.day_heli_add_type);
			// Choice t renames tab t, and the tab is reopened to read the stored name.
			choose(t);
			find(dialog().getWindow().getDecorView(), EditText.class, new ArrayList<EditText>()).get(0).setText("List " + t);
			ok(dialog());
			assertEquals("List " + t, openTab(t).getActionBar().getTabAt(t).getText());
		}
	}

	@Test
	public void rangeEndingBeforeItsStartShowsTheRangeErrorAndStoresNothing() {
		Activity tab = openFromMenu();
		addRange(tab, 12, 28, "Trip", 2017, 12, 26);

		// The error dialog appears after the end date is picked, and no key starting with
		// SpecifiedDay is written, names included.
		assertEquals(app.getString(R.string.specified_add_max), shadowOf(dialog()).getMessage());
		assertEquals(app.getString(R.string.specified_detail_error), shadowOf(dialog()).getTitle());
		for (String key : p.getAll().keySet())
			assertFalse(key, key.startsWith("SpecifiedDay"));
		assertEquals("", tabRows(tab));
	}

	@Test
	public void rowRemovesItsDayAndClearEmptiesOnlyThisList() {
		p.edit().putBoolean("SpecifiedDay22017/12/22", true).commit(); // a day of list 2
		Activity tab = openFromMenu();
		addDay(tab, 2017, 12, 21, "Dentist");
		addDay(tab, 2018, 3, 1, "Exam");
		ListView list = (ListView) tab.findViewById(R.id.specified_datetime);
		// Clicking a row opens its actions. Choice 1 followed by OK deletes the day together with
		// its name and every-years keys.
		list.getAdapter().getView(0, null, list).findViewById(R.id.linearLayout_list).performClick();
		choose(1);
		ok(dialog());
		assertFalse(p.contains("SpecifiedDay2017/12/21") || p.contains("SpecifiedDayName2017/12/21")
				|| p.contains("SpecifiedDayEveryYears2017/12/21"));
		assertEquals("2018/03/01 (木) Exam\n", tabRows(tab));

		click(tab, R.id.day_heli_show_add);
		ok(dialog());
		// Clearing list 1 removes its remaining day, while the day seeded into list 2 stays.
		assertFalse(p.contains("SpecifiedDay2018/3/1"));
		assertEquals("", tabRows(tab));
		assertTrue(p.getBoolean("SpecifiedDay22017/12/22", false));
	}

	@Test
	public void rangeRules() {
		Activity tab = openFromMenu();
		// a start before today is refused before the end is asked for
		click(tab, R.id.add_day);
		choose(1);
		pick(2017, 12, 19, "Past");
		// The start is refused at once, so no end dialog follows.
		assertEquals(app.getString(R.string.sp_label_outofdays_message), shadowOf(dialog()).getMessage());
		// an end more than a year ahead is refused; a year ahead to the day is taken
		addRange(tab, 12, 30, "Far", 2018, 12, 21);
		assertEquals(app.getString(R.string.specified_invalid_date), shadowOf(dialog()).getMessage());
		assertEquals("", tabRows(tab));
		click(tab, R.id.add_day);
		choose(1);
		// Added in a different order from the rows below, which are sorted by date.
		pick(2018, 12, 19, "Last");
		pick(2018, 12, 20, null);
		// a range over the new year, unnamed, and a one-day range
		addRange(tab, 12, 31, "", 2018, 1, 2);
		addRange(tab, 12, 29, "One", 2017, 12, 29);

		String unnamed = app.getString(R.string.specified_name);
		assertEquals("2017/12/29 (金) One\n2017/12/31 (日) " + unnamed + "\n2018/01/01 (月) " + unnamed
				+ "\n2018/01/02 (火) " + unnamed + "\n2018/12/19 (水) Last\n2018/12/20 (木) Last\n", tabRows(tab));
		assertTrue(p.getBoolean("SpecifiedDay2018/1/2", false));
		// The default true would come back if the key were missing, so false means range days are
		// stored explicitly as not yearly.
		assertFalse(p.getBoolean("SpecifiedDayEveryYears2018/1/2", true));
	}

	@Test
	public void gridTogglesADayAndRefusesDaysBeforeToday() {
		// Id 3 writes list 2's keys, and the grid starts on the 20th, so the 19th falls before its
		// first day.
		GetCalendar calendar = grid(at(2017, 12, 20, 0), 3);
		tapDay(calendar, "19");
		assertEquals(app.getString(R.string.error_specify_date2), shadowOf(dialog()).getMessage());
		((EditText) calendar.findViewById(R.id.NameEdit)).setText("Dentist");
		((CheckBox) calendar.findViewById(R.id.everyyear)).setChecked(true);
		// The name and the every-year box are read at the tap, so they must be set before it.
		View cell = tapDay(calendar, "21");
		assertEquals("Dentist", ((TextView) cell.findViewById(R.id.calendar_event2)).getText().toString());
		assertEquals("Dentist", p.getString("SpecifiedDayName22017/12/21", null));
		assertTrue(p.getBoolean("SpecifiedDayEveryYears22017/12/21", false));
		assertFalse(p.contains("SpecifiedDay2017/12/19") || p.contains("SpecifiedDay22017/12/19"));
		// A second tap on a chosen day removes its day and name keys.
		tapDay(calendar, "21");
		assertFalse(p.contains("SpecifiedDay22017/12/21") || p.contains("SpecifiedDayName22017/12/21"));
	}

	/** The date grid on the day, which is also the first day it takes; the last is a year on. */
	static GetCalendar grid(long day, int id) {
		// 365 * 86400000L is 31,536,000,000 ms, which is past the int range, so the long literal
		// keeps the product from overflowing.
		Intent in = new Intent(RuntimeEnvironment.getApplication(), GetCalendar.class).putExtra("CALENDAR_CURRENT_DAY", day)
				.putExtra("CALENDAR_START_DAY", day).putExtra("CALENDAR_END_DAY", day + 365 * 86400000L).putExtra("GET_CALENDAR_ID", id);
		return Robolectric.buildActivity(GetCalendar.class, in).setup().get();
	}

	static String month(GetCalendar calendar) {
		GridView grid = (GridView) calendar.findViewById(R.id.calendar_grid);
		grid.getAdapter().getView(0, null, grid); // a drawn cell writes the title
		return ((TextView) calendar.findViewById(R.id.monthTitle)).getText().toString();
	}

	@Test
	public void gridPagesByOneMonth() {
		// The clock and the grid both sit on 20 December 2026, so paging starts from that month.
		SystemClock.setCurrentTimeMillis(at(2026, 12, 20, 10));
		GetCalendar calendar = grid(at(2026, 12, 20, 0), 2);
		click(calendar, R.id.next);
		// Titles read year then month, as in 2027 1月 under the Japanese locale. Two prev clicks
		// return to the starting month.
		assertEquals("2027 1月", month(calendar));
		click(calendar, R.id.next);
		assertEquals("2027 2月", month(calendar));
		click(calendar, R.id.prev);
		click(calendar, R.id.prev);
		assertEquals("2026 12月", month(calendar));
	}

	@Test
	public void restoreClearsTheDaysTheGridShows() {
		SharedPreferences.Editor e = p.edit();
		// Four named days go into list 1: two inside the grid's shown span and two after it.
		for (String d : new String[] { "2027/1/31", "2027/3/13", "2027/3/14", "2027/4/4" })
			e.putBoolean("SpecifiedDay" + d, true).putString("SpecifiedDayName" + d, "Trip");
		e.commit();
		// February 2027's grid runs from Sunday 31 January to Saturday 13 March
		click(grid(at(2027, 2, 20, 0), 2), R.id.restore);
		// Restore removes list 1's days and names only within the shown span, so 13 March goes
		// while 14 March and 4 April stay.
		assertFalse(p.contains("SpecifiedDay2027/1/31") || p.contains("SpecifiedDayName2027/1/31") || p.contains("SpecifiedDay2027/3/13"));
		assertTrue(p.getBoolean("SpecifiedDay2027/3/14", false) && p.getBoolean("SpecifiedDay2027/4/4", false));
	}
}
