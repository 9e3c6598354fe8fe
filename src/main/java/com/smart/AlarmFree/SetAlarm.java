/*
 * Keeps every value being edited in fields rather than in stored preferences, and writes them all
 * to the slot's keys in one commit in prepareAlarm. onCreate loads an Alarm from the slot or the
 * template, copies it into the fields, builds the rows in code and sets their summaries.
 * onPreferenceTreeClick opens the editor's own dialogs, each wired to listener classes that
 * receive this activity, and pickers started for a result come back through onActivityResult to
 * setSound. alarmSound, alarmSoundId and the custom durations are static; startTestAlarm snapshots
 * the other values into the test fields that the static getters return.
 */
package com.smart.AlarmFree;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.PaintDrawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Editor of one alarm slot. The values are loaded from the slot's keys (or, for a new alarm, from
 * the template slot given as "alarmprefid", 10000 = default settings) and are written back only by
 * Save (prepareAlarm). The rows and dialogs run through the small listener classes that take this
 * screen in their constructor.
 */
public class SetAlarm extends PreferenceActivity {

	// Request codes of the sound rows. A sound row's pickers answer with its base plus 0 (ringtone
	// picker), 1 (file browser), 2 to 9 (ChoosePlayList, last digit = list mode) or 102.
	private static final int SOUND_BASE = 0;
	/**
	 * Each base is a multiple of ten below 100: onActivityResult recovers it as requestCode -
	 * requestCode % 10, codes of 102 and up are read as base + 102, and 100 and 200 are taken by
	 * the calendar results, so a new sound row needs another such base.
	 */
	private static final int SNOOZE_SOUND1_BASE = 10;
	private static final int SNOOZE_SOUND2_BASE = 20;
	private static final int SNOOZE_SOUND3_BASE = 30;

	// Custom ring duration and custom snooze interval, both in seconds as strings.
	static String customDuration;
	/**
	 * Being static, these belong to whichever editor set them last; the row summaries use them
	 * only when the list value is "-2", but prepareAlarm writes them on every save.
	 */
	static String customSnoozeInter;

	// The main sound being edited; VolumePreference previews it through getSoundName.
	static String alarmSound;
	/**
	 * Set together with alarmSound by setSound: onActivityResult stores 0 for ringtone and file
	 * picks, 1 to 4 for ChoosePlayList modes 2 to 5, and 6 for a single song.
	 */
	static int alarmSoundId;

	// Values being edited, copied when the test alarm starts (AlarmTestActivity and AlarmKlaxon
	// read them for alarm id 0).
	private static String testLabel;
	/**
	 * These test values are written only by startTestAlarm, just before AlarmTestActivity starts;
	 * until the first test they keep the static defaults (null, false, 0), and the getters below
	 * return them unchanged.
	 */
	private static String testVibrate;
	private static String testVibrateMode;
	private static int testVolume;
	private static boolean testFadeIn;
	private static String testFadeInSpeed;
	private static String testManner;
	private static String testDuration;
	private static String testStopButton;
	private static String testSnoozeButton;
	private static boolean testSnooze;
	private static String testSnoozeInterval;
	private static String testSnoozeTimes;

	/**
	 * The slot that Save writes to; onCreate also parses it as an int for VolumePreference, so the
	 * "alarmid" extra must be a numeric string.
	 */
	String alarmId;
	SharedPreferences prefs;
	/**
	 * prepareAlarm assigns a fresh editor here on each save.
	 */
	SharedPreferences.Editor prefsEditor;

	/**
	 * The time being edited, as onTimeSet receives it from the picker; it changes the stored alarm
	 * only when prepareAlarm runs.
	 */
	int hour;
	int minute;

	/**
	 * Its getDays() value is what prepareAlarm stores as keyRepeat; 0 means no weekday is set, and
	 * onCreate then looks to the other repeat fields when deciding whether skipping special days
	 * is allowed.
	 */
	RepeatDays repeatState;
	// Scratch copy edited by the weekday dialog; AlarmOptionListener2 copies it into repeatState.
	RepeatDays repeatBackup;
	/**
	 * The repeat modes besides weekdays. specifyDay and everyNDays hold dates in milliseconds, 0
	 * meaning unset, as the date dialogs check before calling setTimeInMillis; applySpecifiedDay
	 * clears all the others when a date is chosen.
	 */
	boolean deleteAfterDismiss;
	long specifyDay;
	boolean specifyEveryYearDay;
	long everyNDays;
	int everyNDaysRepeat;
	int nthDaysRepeat;
	int nthWeekdayRepeat;
	/**
	 * Only-on-special-day flags; applyRepeat checks them in the order 1 to 4 and names them with
	 * special-day names 0, 1, 3 and 4, as the repeat menu does.
	 */
	boolean onlySpecifiedDays1;
	boolean onlySpecifiedDays2;
	boolean onlySpecifiedDays3;
	boolean onlySpecifiedDays4;
	/**
	 * Special days to skip, in the same order as the items of showExceptDaysDialog; prepareAlarm
	 * writes them to keySpecified and keySpecified2- to keySpecified4-.
	 */
	boolean exceptDay1;
	boolean exceptDay2;
	boolean exceptDay3;
	boolean exceptDay4;

	// Row layout of an enabled row, chosen by keysettingstextcolor.
	int textColorLayout;

	/**
	 * Kept as fields because rows are removed from them: fade-in speed from alarmCategory and the
	 * three snooze sounds from snoozeCategory.
	 */
	PreferenceCategory alarmCategory;
	PreferenceCategory snoozeCategory;
	/**
	 * onPreferenceTreeClick tells these rows apart by identity to choose the dialog to open.
	 */
	Preference timePref;
	Preference repeatPref;
	Preference exceptDaysPref;
	ListPreference fadeInSpeedPref;
	ListPreference durationPref;
	ListPreference snoozeInterPref;
	ListPreference snoozeTimesPref;
	CheckBoxPreference snoozeSoundPref;
	Preference snoozeSound1Pref;
	Preference snoozeSound2Pref;
	Preference snoozeSound3Pref;

	private EditTextPreference labelPref;
	private ListPreference groupPref;
	private Preference soundPref;
	private VolumePreference volumePref;
	private CheckBoxPreference fadeInPref;
	private ListPreference vibratePref;
	private ListPreference vibrateModePref;
	private ListPreference mannerPref;
	private ListPreference screenLightPref;
	private ListPreference stopButtonPref;
	private ListPreference snoozeButtonPref;
	private CheckBoxPreference snoozePref;
	private Preference testPref;

	/**
	 * Snooze sounds with their source types, in the same pairs as alarmSound and alarmSoundId; the
	 * value "default" is shown as "same as alarm".
	 */
	private String snoozeSound1;
	private String snoozeSound2;
	private String snoozeSound3;
	private int snoozeSoundId1;
	private int snoozeSoundId2;
	private int snoozeSoundId3;

	// Set by every edit; confirmExit asks before leaving while it is set.
	private boolean prefChanged;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The window background is one flat colour from ThemeSettings, with its transmittance as
		// alpha.
		ThemeSettings ts = new ThemeSettings(SetAlarm.this);
		getWindow().setBackgroundDrawable(new PaintDrawable(Color.argb(ts.transmittance, ts.red, ts.green, ts.blue)));

		setContentView(R.layout.set_alarm);
		setTitle(R.string.setalarm_title_edit);

		// The action bar exists from API 14; its up arrow leaves through confirmExit.
		if (Build.VERSION.SDK_INT >= 14) {
			ActionBar actionBar = getActionBar();
			actionBar.setDisplayShowHomeEnabled(false);
			actionBar.setDisplayHomeAsUpEnabled(true);
		}

		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// alarmId is the slot that Save writes and that the volume row uses; loadId differs for a
		// new alarm, so the new alarm takes its starting values from the template and is still
		// saved under alarmId.
		alarmId = getIntent().getStringExtra("alarmid");
		// A new alarm starts from the template slot; an existing one from its own keys.
		String loadId = alarmId;
		if (getIntent().getBooleanExtra("newalarm", false)) {
			// Example: an alarmprefid of 3 starts the new alarm from slot 3's settings; without
			// the extra the 10000 template is read.
			loadId = String.valueOf(getIntent().getIntExtra("alarmprefid", 10000));
		}
		Alarm alarm = new Alarm(this, loadId);

		hour = alarm.hour;
		minute = alarm.minutes;
		// Two separate RepeatDays built from the same bits, so ticking days in repeatBackup leaves
		// repeatState as loaded.
		repeatState = new RepeatDays(alarm.repeat.getDays());
		repeatBackup = new RepeatDays(alarm.repeat.getDays());
		deleteAfterDismiss = alarm.deleteAfterDismiss;
		specifyDay = alarm.specifyDay;
		specifyEveryYearDay = alarm.specifyEveryYearDay;
		everyNDays = alarm.everyNDays;
		everyNDaysRepeat = alarm.everyNDaysRepeat;
		nthDaysRepeat = alarm.nthDayRepeat;
		nthWeekdayRepeat = alarm.nthWeekdayRepeat;
		onlySpecifiedDays1 = alarm.onlySpecifiedDays;
		onlySpecifiedDays2 = alarm.onlySpecifiedDays2;
		onlySpecifiedDays3 = alarm.onlySpecifiedDays3;
		onlySpecifiedDays4 = alarm.onlySpecifiedDays4;
		exceptDay1 = alarm.specified;
		exceptDay2 = alarm.specified2;
		exceptDay3 = alarm.specified3;
		exceptDay4 = alarm.specified4;
		// alarmSound and alarmSoundId are static, so this editor's values replace any earlier ones
		// that getSoundName and the test alarm would read.
		alarmSound = alarm.alarmSound.toString();
		alarmSoundId = alarm.alarmSoundId;
		snoozeSound1 = alarm.snoozeSound1.toString();
		snoozeSound2 = alarm.snoozeSound2.toString();
		snoozeSound3 = alarm.snoozeSound3.toString();
		snoozeSoundId1 = alarm.alarmSoundId1;
		snoozeSoundId2 = alarm.alarmSoundId2;
		snoozeSoundId3 = alarm.alarmSoundId3;
		customDuration = alarm.customDuration;
		customSnoozeInter = alarm.customSnoozeInterval;

		// Read before the first row is made, because newRow gives every row this layout.
		textColorLayout = TextColorPrefs.getRowLayout(prefs);

		// The screen is built entirely in code; rows appear in the order they are added below.
		PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(this);
		setPreferenceScreen(screen);

		PreferenceCategory mainCategory = newCategory(screen, R.string.setalarm_category_alarm);
		timePref = newRow(mainCategory, new Preference(this), "keyHour", R.string.setalarm_title_time);
		repeatPref = newRow(mainCategory, new Preference(this), "keyRepeat", R.string.setalarm_title_repeat);
		exceptDaysPref = newRow(mainCategory, new Preference(this), "keySpecified", R.string.setalarm_title_except_days);
		labelPref = (EditTextPreference) newRow(mainCategory, new EditTextPreference(this), "keylabel", R.string.setalarm_title_label);
		labelPref.setText(alarm.label);
		labelPref.setSummary(alarm.label);
		labelPref.setOnPreferenceChangeListener(new SummaryUpdateListener(this));
		// The stored value is an index into getGrourCharSeq's names; DeleteAlarmsActivity looks
		// the name up the same way, and AlarmAdapter colours groups 1 to 3 and hides 0.
		groupPref = newList(mainCategory, "keygroup", R.string.setalarm_title_group, Alarm.getGrourCharSeq(this),
				new CharSequence[] { "0", "1", "2", "3" }, alarm.group);
		groupPref.setOnPreferenceChangeListener(new ListSummaryUpdateListener(this));

		alarmCategory = newCategory(screen, R.string.setalarm_category_sound);
		soundPref = newRow(alarmCategory, new Preference(this), "keyalarm", R.string.setalarm_title_sound);
		soundPref.setSummary(soundSummary(alarmSound, alarmSoundId, false));
		// The slot id is parsed to an int for VolumePreference; its value is a MutableInt, read
		// back by prepareAlarm and startTestAlarm.
		volumePref = (VolumePreference) newRow(alarmCategory, new VolumePreference(this, null, Integer.parseInt(alarmId)),
				"keyVolume", R.string.setalarm_title_volume);
		volumePref.setVolume(new MutableInt(alarm.volume.getValue()));
		vibratePref = newList(alarmCategory, "keyvibrate", R.string.setalarm_title_vibrate, R.array.setalarm_vibrate_entries,
				R.array.setalarm_vibrate_values, alarm.vibrate);
		vibratePref.setOnPreferenceChangeListener(new RepeatChangeListener(this));
		vibrateModePref = newList(alarmCategory, "keyvibratemode", R.string.setalarm_title_vibrate_mode,
				R.array.setalarm_vibrate_mode_entries, R.array.setalarm_vibrate_mode_values, alarm.vibrateMode);
		vibrateModePref.setOnPreferenceChangeListener(new ListPreferenceSummaryListener2(this));
		mannerPref = newList(alarmCategory, "keymanner", R.string.setalarm_title_manner, R.array.setalarm_manner_entries,
				R.array.setalarm_manner_values, alarm.manner);
		mannerPref.setOnPreferenceChangeListener(new ListSummaryToastListener(this));
		fadeInPref = (CheckBoxPreference) newRow(alarmCategory, new CheckBoxPreference(this), "keyfadein", R.string.setalarm_title_fadein);
		fadeInPref.setChecked(alarm.fadeIn);
		fadeInPref.setOnPreferenceChangeListener(new PreferenceToggleListener(this));
		fadeInSpeedPref = newList(alarmCategory, "keyfadeinspeed", R.string.setalarm_title_fadein_speed,
				R.array.setalarm_fadein_speed_entries, R.array.setalarm_fadein_speed_values, alarm.fadeInSpeed);
		fadeInSpeedPref.setOnPreferenceChangeListener(new ListPreferenceChangeListener(this));

		PreferenceCategory ringingCategory = newCategory(screen, R.string.setalarm_category_ringing);
		screenLightPref = newList(ringingCategory, "keyscreenlight", R.string.setalarm_title_screen_light,
				R.array.setalarm_screen_light_entries, R.array.setalarm_screen_light_values, alarm.screenLight);
		screenLightPref.setOnPreferenceChangeListener(new ToastPreferenceListener(this));
		durationPref = newList(ringingCategory, "keyduration", R.string.setalarm_title_duration, R.array.setalarm_duration_entries,
				R.array.setalarm_duration_values, alarm.duration);
		durationPref.setOnPreferenceChangeListener(new TimeAlarmPreferenceListener(this));
		durationPref.setOnPreferenceClickListener(new MultiDurationClickListener(this));
		// For a custom duration the list entry is replaced by the spelled-out time. Example:
		// customDuration "90" gives 0 h, 1 min and 30 s, so formatTimeLeftParts uses
		// timer_explain_5 with 1 and 30.
		if ("-2".equals(alarm.duration)) {
			durationPref.setSummary(formatTimeLeftParts(this, parseHours(this, customDuration),
					parseMinutes(this, customDuration), parseSeconds(this, customDuration)));
		}
		stopButtonPref = newList(ringingCategory, "keystopbutton", R.string.setalarm_title_stop_button, R.array.setalarm_step_entries,
				R.array.setalarm_step_values, alarm.stopButton);
		stopButtonPref.setOnPreferenceChangeListener(new ListSummaryUpdateListenerAlt(this));
		snoozeButtonPref = newList(ringingCategory, "keysnoozebutton", R.string.setalarm_title_snooze_button,
				R.array.setalarm_step_entries, R.array.setalarm_step_values, alarm.snoozeButton);
		snoozeButtonPref.setOnPreferenceChangeListener(new SimpleListSummaryListener(this));
		testPref = newRow(ringingCategory, new Preference(this), "keytestalarm", R.string.setalarm_title_test);
		testPref.setSummary(R.string.setalarm_summary_test);

		snoozeCategory = newCategory(screen, R.string.setalarm_category_snooze);
		snoozePref = (CheckBoxPreference) newRow(snoozeCategory, new CheckBoxPreference(this), "keysnooze", R.string.setalarm_title_snooze);
		snoozePref.setChecked(alarm.snooze);
		snoozePref.setOnPreferenceChangeListener(new LayoutResourceToggleListener(this));
		snoozeInterPref = newList(snoozeCategory, "keysnoozeinter", R.string.setalarm_title_snooze_inter,
				R.array.setalarm_snooze_inter_entries, R.array.setalarm_snooze_inter_values, alarm.snoozeInterval);
		snoozeInterPref.setOnPreferenceChangeListener(new TimeDurationPreferenceListener(this));
		snoozeInterPref.setOnPreferenceClickListener(new DurationClickListener(this));
		// Seconds are passed as 0 here, so a custom snooze interval shows only hours and minutes:
		// "150" gives 0 h and 2 min, and formatTimeLeftParts uses timer_explain_1 with 2.
		if ("-2".equals(alarm.snoozeInterval)) {
			snoozeInterPref.setSummary(formatTimeLeftParts(this, parseHours(this, customSnoozeInter),
					parseMinutes(this, customSnoozeInter), 0));
		}
		snoozeTimesPref = newList(snoozeCategory, "keysnoozetimes", R.string.setalarm_title_snooze_times,
				R.array.setalarm_snooze_times_entries, R.array.setalarm_snooze_times_values, alarm.snoozeTimes);
		snoozeTimesPref.setOnPreferenceChangeListener(new PlainListSummaryListener(this));
		snoozeSoundPref = (CheckBoxPreference) newRow(snoozeCategory, new CheckBoxPreference(this), "keysnoozealarmsound",
				R.string.setalarm_title_snooze_sound);
		snoozeSoundPref.setChecked(alarm.snoozeAlarmSound);
		snoozeSoundPref.setOnPreferenceChangeListener(new PreferenceGroupToggleListener(this));
		// Row keys serve only as identifiers, since newRow turns persistence off; they match the
		// key prefixes prepareAlarm uses.
		snoozeSound1Pref = newRow(snoozeCategory, new Preference(this), "keysnoozealarmsound1-", R.string.setalarm_title_snooze_sound1);
		snoozeSound1Pref.setSummary(soundSummary(snoozeSound1, snoozeSoundId1, true));
		snoozeSound2Pref = newRow(snoozeCategory, new Preference(this), "keysnoozealarmsound2-", R.string.setalarm_title_snooze_sound2);
		snoozeSound2Pref.setSummary(soundSummary(snoozeSound2, snoozeSoundId2, true));
		snoozeSound3Pref = newRow(snoozeCategory, new Preference(this), "keysnoozealarmsound3-", R.string.setalarm_title_snooze_sound3);
		snoozeSound3Pref.setSummary(soundSummary(snoozeSound3, snoozeSoundId3, true));

		// Rows are first added in order, so a row removed here comes back at its own place.
		if (!alarm.fadeIn) {
			alarmCategory.removePreference(fadeInSpeedPref);
		}
		if (!alarm.snoozeAlarmSound) {
			snoozeCategory.removePreference(snoozeSound1Pref);
			snoozeCategory.removePreference(snoozeSound2Pref);
			snoozeCategory.removePreference(snoozeSound3Pref);
		}
		// With snooze off the snooze rows are drawn in the "disabled" layout, as
		// LayoutResourceToggleListener does.
		if (!alarm.snooze) {
			snoozeInterPref.setLayoutResource(R.layout.setpreferenceactivitytextcolor);
			snoozeTimesPref.setLayoutResource(R.layout.setpreferenceactivitytextcolor);
			snoozeSoundPref.setLayoutResource(R.layout.setpreferenceactivitytextcolor);
			snoozeSound1Pref.setLayoutResource(R.layout.setpreferenceactivitytextcolor);
			snoozeSound2Pref.setLayoutResource(R.layout.setpreferenceactivitytextcolor);
			snoozeSound3Pref.setLayoutResource(R.layout.setpreferenceactivitytextcolor);
		}

		// The summaries are set after every field is loaded, because both formatTime and describe
		// take all the repeat fields.
		updateTimeSummary();
		repeatPref.setSummary(repeatState.describe(this, deleteAfterDismiss, specifyDay, specifyEveryYearDay, everyNDays,
				everyNDaysRepeat, nthDaysRepeat, nthWeekdayRepeat));
		// When an only-on-special-day flag is set, applyRepeat replaces the summary just set;
		// otherwise it leaves it as it is.
		applyRepeat(repeatState);
		// Skipping special days applies to repeating alarms only, not to one-time, date or
		// only-on-special-day alarms (the same rule as the repeat listeners).
		boolean exceptDaysAllowed = (repeatState.getDays() != 0 && !onlySpecifiedDays1 && !onlySpecifiedDays2)
				|| everyNDays != 0 || nthDaysRepeat != 0 || nthWeekdayRepeat != 0;
		// A date alarm, or only-on-special-day 3 or 4, turns skipping off even when the first test
		// allowed it. Example: weekdays with only-on-special-day 1 and no other mode gives false;
		// every 3 days gives true.
		if (specifyDay != 0 || onlySpecifiedDays3 || onlySpecifiedDays4) {
			exceptDaysAllowed = false;
		}
		if (!exceptDaysAllowed) {
			// The disabled row switches from the textColorLayout that newRow gave it to
			// alarm_pref_layout.
			exceptDaysPref.setEnabled(false);
			exceptDaysPref.setLayoutResource(R.layout.alarm_pref_layout);
		}
		// The summary is set whether or not the row is enabled.
		exceptDaysPref.setSummary(getExceptDaysSummary());

		((Button) findViewById(R.id.setalarm_save_button)).setOnClickListener(new SaveAlarmClickListener(this));
		((Button) findViewById(R.id.setalarm_delete_button)).setOnClickListener(new DeleteAlarmClickListener(this));
		((Button) findViewById(R.id.setalarm_cancel_button)).setOnClickListener(new ActionClickListener(this));
	}

	private PreferenceCategory newCategory(PreferenceScreen screen, int title) {
		// The category joins the screen at once, so rows added afterwards through newRow attach to
		// a group that is already in the hierarchy.
		PreferenceCategory category = new PreferenceCategory(this);
		category.setTitle(title);
		screen.addPreference(category);
		return category;
	}

	/**
	 * Adds a row that is not stored by itself: the values are written only by Save.
	 */
	private Preference newRow(PreferenceCategory category, Preference preference, String key, int title) {
		preference.setKey(key);
		// Without this, a list or checkbox row would write its bare key, such as "keyvibrate", on
		// every change; prepareAlarm writes "keyvibrate" + id instead.
		preference.setPersistent(false);
		preference.setTitle(title);
		// textColorLayout must already be set when the first row is created.
		preference.setLayoutResource(textColorLayout);
		category.addPreference(preference);
		return preference;
	}

	private ListPreference newList(PreferenceCategory category, String key, int title, int entries, int values, String value) {
		// Resolves both array resources and hands them to the CharSequence overload.
		return newList(category, key, title, getResources().getTextArray(entries), getResources().getTextArray(values), value);
	}

	private ListPreference newList(PreferenceCategory category, String key, int title, CharSequence[] entries,
			CharSequence[] values, String value) {
		ListPreference list = (ListPreference) newRow(category, new ListPreference(this), key, title);
		list.setDialogTitle(title);
		list.setEntries(entries);
		list.setEntryValues(values);
		// The value must be one of values; when it is not, getEntry returns null and the row is
		// left with no summary.
		list.setValue(value);
		list.setSummary(list.getEntry());
		return list;
	}

	/**
	 * Label, list and checkbox rows are not handled here and rely on their change listeners. The
	 * super call runs for every row, so those rows still open their own dialogs, and a test run
	 * leaves prefChanged as it was.
	 */
	@Override
	public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen, Preference preference) {
		// Opening one of the editor's own dialogs counts as an edit for confirmExit.
		if (preference == timePref) {
			prefChanged = true;
			// The same TIME_DIRECT_INPUT setting that the main list's time tap reads picks the
			// ten-key entry or the picker.
			if (prefs.getBoolean("TIME_DIRECT_INPUT", false)) {
				showTimeInput();
			} else {
				showTimePicker();
			}
		} else if (preference == repeatPref) {
			prefChanged = true;
			showRepeatMenu();
		} else if (preference == exceptDaysPref) {
			prefChanged = true;
			showExceptDaysDialog();
		} else if (preference == soundPref) {
			prefChanged = true;
			showSoundMenu(SOUND_BASE, soundPref, R.string.setalarm_sound_default);
		} else if (preference == snoozeSound1Pref) {
			prefChanged = true;
			showSoundMenu(SNOOZE_SOUND1_BASE, snoozeSound1Pref, R.string.setalarm_sound_same_as_alarm);
		} else if (preference == snoozeSound2Pref) {
			prefChanged = true;
			showSoundMenu(SNOOZE_SOUND2_BASE, snoozeSound2Pref, R.string.setalarm_sound_same_as_alarm);
		} else if (preference == snoozeSound3Pref) {
			prefChanged = true;
			showSoundMenu(SNOOZE_SOUND3_BASE, snoozeSound3Pref, R.string.setalarm_sound_same_as_alarm);
		} else if (preference == volumePref) {
			// The volume row only marks the edit here; its dialog opens through the super call
			// below.
			prefChanged = true;
		} else if (preference == testPref) {
			startTestAlarm();
		}
		return super.onPreferenceTreeClick(preferenceScreen, preference);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (Build.VERSION.SDK_INT >= 11) {
			// The home id routes to confirmExit, as Back does; any other item goes to the
			// superclass.
			switch (item.getItemId()) {
			case android.R.id.home:
				confirmExit();
				return true;
			default:
				break;
			}
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed() {
		// Back never finishes directly, so unsaved edits are always checked first.
		confirmExit();
	}

	/**
	 * Leaves at once when nothing was edited; otherwise asks first.
	 */
	final void confirmExit() {
		// Nothing has been written to the slot's keys yet, so leaving after Yes drops every edit
		// made on this screen.
		if (prefChanged) {
			new AlertDialog.Builder(this)
					.setTitle(R.string.setalarm_discard_title)
					.setMessage(R.string.setalarm_discard_message)
					.setIcon(android.R.drawable.ic_dialog_alert)
					.setPositiveButton(R.string.yes_label, new CloseActivityListener(this))
					.setNegativeButton(R.string.no_label, new IgnoreClickListener(this))
					.show();
		} else {
			finish();
		}
	}

	/**
	 * Static access for the listener classes, which hold the activity but cannot reach the private
	 * flag; passing false clears it.
	 */
	static void markChanged(SetAlarm self, boolean changed) {
		self.prefChanged = changed;
	}

	/**
	 * Writes the values being edited to the keys of slot id (the key set Alarm reads) and enables
	 * the alarm.
	 */
	static void prepareAlarm(SetAlarm self, String id) {
		// One editor and one commit, so all of the slot's keys change together. keyID stores the
		// id under its own key, which is how DeleteAlarmsActivity finds the set slots among keyID1
		// to keyID12.
		self.prefsEditor = self.prefs.edit();
		self.prefsEditor.putString("keyID" + id, id);
		// keyenable is forced to true, so saving an alarm that was switched off switches it on.
		self.prefsEditor.putBoolean("keyenable" + id, true);
		// A label that was never entered is stored as an empty string rather than null.
		self.prefsEditor.putString("keylabel" + id, self.labelPref.getText() == null ? "" : self.labelPref.getText());
		self.prefsEditor.putString("keygroup" + id, self.groupPref.getValue());
		// alarmSound and alarmSoundId are the static values, i.e. those of the editor that set
		// them last.
		self.prefsEditor.putString("keyalarm" + id, alarmSound);
		self.prefsEditor.putInt("keyalarmsoundid" + id, alarmSoundId);
		self.prefsEditor.putInt("keyHour" + id, self.hour);
		self.prefsEditor.putInt("keyMinutes" + id, self.minute);
		self.prefsEditor.putInt("keyRepeat" + id, self.repeatState.getDays());
		self.prefsEditor.putBoolean("keySpecified" + id, self.exceptDay1);
		self.prefsEditor.putBoolean("keySpecified2-" + id, self.exceptDay2);
		self.prefsEditor.putBoolean("keySpecified3-" + id, self.exceptDay3);
		self.prefsEditor.putBoolean("keySpecified4-" + id, self.exceptDay4);
		self.prefsEditor.putLong("keyspecifyday" + id, self.specifyDay);
		self.prefsEditor.putBoolean("keyspecifyeveryyearday" + id, self.specifyEveryYearDay);
		self.prefsEditor.putLong("keyeveryNdays" + id, self.everyNDays);
		self.prefsEditor.putInt("keyeveryNdaysrepeat" + id, self.everyNDaysRepeat);
		self.prefsEditor.putInt("keyNthdaysrepeat" + id, self.nthDaysRepeat);
		self.prefsEditor.putInt("keyNthweekdayrepeat" + id, self.nthWeekdayRepeat);
		self.prefsEditor.putBoolean("keyonlyspecifieddays" + id, self.onlySpecifiedDays1);
		self.prefsEditor.putBoolean("keyonlyspecifieddays2" + id, self.onlySpecifiedDays2);
		self.prefsEditor.putBoolean("keyonlyspecifieddays3" + id, self.onlySpecifiedDays3);
		self.prefsEditor.putBoolean("keyonlyspecifieddays4" + id, self.onlySpecifiedDays4);
		self.prefsEditor.putBoolean("keyDeleteAfterDismiss" + id, self.deleteAfterDismiss);
		self.prefsEditor.putInt("keyVolume" + id, self.volumePref.getVolume().getValue());
		self.prefsEditor.putBoolean("keyfadein" + id, self.fadeInPref.isChecked());
		self.prefsEditor.putString("keyfadeinspeed" + id, self.fadeInSpeedPref.getValue());
		self.prefsEditor.putString("keyvibrate" + id, self.vibratePref.getValue());
		self.prefsEditor.putString("keyvibratemode" + id, self.vibrateModePref.getValue());
		self.prefsEditor.putString("keymanner" + id, self.mannerPref.getValue());
		self.prefsEditor.putString("keyscreenlight" + id, self.screenLightPref.getValue());
		self.prefsEditor.putString("keyduration" + id, self.durationPref.getValue());
		// The custom values are written even when the list value is not "-2", so they carry over
		// if custom is chosen later.
		self.prefsEditor.putString("keycustomduration" + id, customDuration);
		self.prefsEditor.putString("keystopbutton" + id, self.stopButtonPref.getValue());
		self.prefsEditor.putString("keysnoozebutton" + id, self.snoozeButtonPref.getValue());
		self.prefsEditor.putBoolean("keysnooze" + id, self.snoozePref.isChecked());
		self.prefsEditor.putString("keysnoozeinter" + id, self.snoozeInterPref.getValue());
		self.prefsEditor.putString("keycustomsnoozeinter" + id, customSnoozeInter);
		self.prefsEditor.putString("keysnoozetimes" + id, self.snoozeTimesPref.getValue());
		self.prefsEditor.putBoolean("keysnoozealarmsound" + id, self.snoozeSoundPref.isChecked());
		self.prefsEditor.putString("keysnoozealarmsound1-" + id, self.snoozeSound1);
		self.prefsEditor.putString("keysnoozealarmsound2-" + id, self.snoozeSound2);
		self.prefsEditor.putString("keysnoozealarmsound3-" + id, self.snoozeSound3);
		self.prefsEditor.putInt("keyalarmsoundid1-" + id, self.snoozeSoundId1);
		self.prefsEditor.putInt("keyalarmsoundid2-" + id, self.snoozeSoundId2);
		self.prefsEditor.putInt("keyalarmsoundid3-" + id, self.snoozeSoundId3);
		self.prefsEditor.remove("skipalarm" + id);
		// commit writes synchronously, so an Alarm built for this id right after the call reads
		// the new values.
		self.prefsEditor.commit();
	}

	/**
	 * Toast with the time left until the alarm's next ring, e.g. "Alarm set for 1 days 2 hours 5
	 * minutes from now."
	 */
	static void showNextAlarmToast(Context context, int hour, int minutes, RepeatDays repeat, Alarm alarm) {
		// Only hour, minutes and repeat come from the caller; every other repeat setting comes
		// from alarm, so the two must describe the same alarm.
		long alarmTime = Alarms.calculateAlarm(context, hour, minutes, repeat, alarm.specified, alarm.specified2,
				alarm.specified3, alarm.specified4, alarm.specifyDay, alarm.everyNDays, alarm.everyNDaysRepeat,
				alarm.nthDayRepeat, alarm.nthWeekdayRepeat, alarm.onlySpecifiedDays, alarm.onlySpecifiedDays2,
				alarm.onlySpecifiedDays3, alarm.onlySpecifiedDays4).getTimeInMillis();
		long delta = alarmTime - System.currentTimeMillis();
		// Integer division drops the remainder at each step. Example: a delta of 26 h 5 min 30 s
		// (93,930,000 ms) gives hours 26 and minutesLeft 5, then days 1 and hours 2, and the 30 s
		// are lost, giving "1 days 2 hours 5 minutes".
		long hours = delta / (1000 * 60 * 60);
		long minutesLeft = delta / (1000 * 60) % 60;
		long days = hours / 24;
		hours = hours % 24;

		String timeLeft = "";
		if (days > 0) {
			timeLeft = context.getString(R.string.setalarm_time_left_days, (int) days);
		}
		if (hours > 0) {
			timeLeft = timeLeft + ("".equals(timeLeft) ? "" : " ")
					+ context.getString(R.string.setalarm_time_left_hours, (int) hours);
		}
		if (minutesLeft > 0) {
			timeLeft = timeLeft + ("".equals(timeLeft) ? "" : " ")
					+ context.getString(R.string.setalarm_time_left_minutes, (int) minutesLeft);
		}
		// A delta under one minute, or a negative one, leaves all three parts at zero or below and
		// gives the "soon" text.
		if ("".equals(timeLeft)) {
			timeLeft = context.getString(R.string.setalarm_time_left_soon);
		}
		Toast toast = Toast.makeText(context, context.getString(R.string.setalarm_toast_alarm_set, timeLeft),
				Toast.LENGTH_LONG);
		ToastManager.show(toast);
		toast.show();
	}

	// ----- time -----

	private void updateTimeSummary() {
		// Alarms.formatTime takes every repeat field, so this summary must be refreshed after a
		// repeat change as well as after a time change.
		timePref.setSummary(Alarms.formatTime(this, hour, minute, repeatState, exceptDay1, exceptDay2, exceptDay3,
				exceptDay4, specifyDay, everyNDays, everyNDaysRepeat, nthDaysRepeat, nthWeekdayRepeat,
				onlySpecifiedDays1, onlySpecifiedDays2, onlySpecifiedDays3, onlySpecifiedDays4));
	}

	final void onTimeSet(TimePicker view, int hourOfDay, int minuteOfHour) {
		// Only the fields and the summary change; nothing is stored until prepareAlarm.
		hour = hourOfDay;
		minute = minuteOfHour;
		updateTimeSummary();
		prefChanged = true;
	}

	/**
	 * Time picker with -10/-5/+5/+10 minute buttons and a switch to the ten-key entry.
	 */
	final void showTimePicker() {
		final TimePicker picker = new TimePicker(this);
		picker.setIs24HourView(Alarms.get24HourMode(this));
		picker.setCurrentHour(hour);
		picker.setCurrentMinute(minute);

		// Today's date with the edited hour and minute; it formats the header text and goes to
		// TimeChangedListener to keep that text current.
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.HOUR_OF_DAY, hour);
		calendar.set(Calendar.MINUTE, minute);
		final TextView timeText = new TextView(this);
		timeText.setText(Alarms.formatTimeonlytime(this, calendar));
		timeText.setTextSize(24);
		timeText.setGravity(Gravity.CENTER);

		Button minus10 = newButton("-10");
		Button minus5 = newButton("-5");
		Button plus5 = newButton("+5");
		Button plus10 = newButton("+10");
		LinearLayout stepLayout = new LinearLayout(this);
		stepLayout.setOrientation(LinearLayout.HORIZONTAL);
		// Width 0 with weight 1 splits the row into four equal buttons.
		stepLayout.addView(minus10, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		stepLayout.addView(minus5, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		stepLayout.addView(plus5, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		stepLayout.addView(plus10, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		Button directInput = new Button(this);
		directInput.setText(R.string.setalarm_direct_input);

		LinearLayout pickerLayout = new LinearLayout(this);
		pickerLayout.setGravity(Gravity.CENTER);
		pickerLayout.addView(picker);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(timeText);
		layout.addView(pickerLayout);
		layout.addView(stepLayout);
		layout.addView(directInput);

		// The dialog is created before the button listeners are set so
		// DirectTimeInputEnableListener can be given it.
		AlertDialog dialog = new AlertDialog.Builder(this)
				.setTitle(R.string.setalarm_title_time)
				.setView(layout)
				.setPositiveButton(R.string.share_ok, new TimeSetListener(this, picker))
				.setNegativeButton(R.string.share_cancel, new DismissNoOpListener(this))
				.create();
		minus10.setOnClickListener(new SubtractTenMinutesListener(this, picker));
		minus5.setOnClickListener(new SubtractFiveMinutesListener(this, picker));
		plus5.setOnClickListener(new AddFiveMinutesListener(this, picker));
		plus10.setOnClickListener(new AddTenMinutesListener(this, picker));
		directInput.setOnClickListener(new DirectTimeInputEnableListener(this, dialog));
		dialog.show();
		// TimeChangedListener is attached only after show, so the setCurrentHour and
		// setCurrentMinute calls above never reach it.
		picker.setOnTimeChangedListener(new TimeChangedListener(this, calendar, timeText, dialog));
	}

	/**
	 * Ten-key entry: three or four digits (h:mm or hh:mm), with a switch back to the picker.
	 */
	final void showTimeInput() {
		final TextView timeText = new TextView(this);
		// Placeholder shown until the first digit is typed.
		timeText.setText(getString(R.string.time_text, "-", "--"));
		timeText.setTextSize(40);
		timeText.setGravity(Gravity.CENTER);
		// Filled only by the keys below; the watcher shows it in timeText.
		final EditText editText = new EditText(this);
		editText.setVisibility(View.GONE);

		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(timeText);
		layout.addView(editText);
		Button[] digits = new Button[10];
		for (int row = 0; row < 3; row++) {
			LinearLayout rowLayout = new LinearLayout(this);
			rowLayout.setOrientation(LinearLayout.HORIZONTAL);
			for (int col = 1; col <= 3; col++) {
				// row * 3 + col lays out 1 to 3, 4 to 6 and 7 to 9: row 2, column 1 gives 7; 0
				// sits in the last row between the picker switch and backspace.
				int digit = row * 3 + col;
				digits[digit] = newButton(String.valueOf(digit));
				rowLayout.addView(digits[digit], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
			}
			layout.addView(rowLayout);
		}
		Button picker = new Button(this);
		picker.setText(R.string.setalarm_time_picker);
		digits[0] = newButton("0");
		Button backspace = new Button(this);
		backspace.setText(R.string.setalarm_backspace);
		LinearLayout lastRow = new LinearLayout(this);
		lastRow.setOrientation(LinearLayout.HORIZONTAL);
		lastRow.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		lastRow.addView(digits[0], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		lastRow.addView(backspace, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		layout.addView(lastRow);

		AlertDialog dialog = new AlertDialog.Builder(this)
				.setTitle(R.string.setalarm_title_time)
				.setView(layout)
				.setPositiveButton(R.string.share_ok, new TimeEntryListener(this, editText))
				.setNegativeButton(R.string.share_cancel, new NoOpDialogListener(this))
				.create();
		for (int digit = 0; digit < 10; digit++) {
			// Each key appends its own digit to the hidden field, so the watcher sees every
			// change.
			digits[digit].setOnClickListener(new AppendOnClickListener(this, editText, String.valueOf(digit)));
		}
		backspace.setOnClickListener(new BackspaceClickListener(this, editText));
		picker.setOnClickListener(new DirectTimeInputDisableListener(this, dialog));
		dialog.show();
		// OK stays off until the digits form a valid time.
		Button okButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
		// getButton is called only after show, since the dialog's buttons exist once it has been
		// shown.
		okButton.setEnabled(false);
		// The watcher is attached after OK is disabled, so only it turns OK on again.
		editText.addTextChangedListener(new TimeEntryTextWatcher(this, timeText, okButton, dialog));
	}

	private Button newButton(String text) {
		Button button = new Button(this);
		button.setText(text);
		return button;
	}

	// ----- repeat -----

	/**
	 * The 13 repeat choices; AlarmOptionsListener handles them by index.
	 */
	private void showRepeatMenu() {
		CharSequence[] names = Alarm.getSPNameCharSeq(this);
		// The item order is the contract with AlarmOptionsListener, which acts on the position;
		// the javadocs below name the indexes each dialog serves (2 to 4, 5, 10, 11 and 12), and a
		// new item in between shifts them.
		CharSequence[] items = new CharSequence[] {
				getString(R.string.setalarm_repeat_one_time),
				getString(R.string.setalarm_repeat_every_day),
				getString(R.string.setalarm_repeat_weekdays),
				getString(R.string.setalarm_repeat_weekdays_and, names[0]),
				getString(R.string.setalarm_repeat_weekdays_and, names[1]),
				getString(R.string.setalarm_repeat_nth_weekday),
				getString(R.string.setalarm_repeat_only_on, names[0]),
				getString(R.string.setalarm_repeat_only_on, names[1]),
				getString(R.string.setalarm_repeat_only_on, names[3]),
				getString(R.string.setalarm_repeat_only_on, names[4]),
				getString(R.string.setalarm_repeat_every_n_days),
				getString(R.string.setalarm_repeat_nth_day),
				getString(R.string.setalarm_repeat_specific_date) };
		new AlertDialog.Builder(this)
				.setTitle(R.string.setalarm_title_repeat)
				.setItems(items, new AlarmOptionsListener(this, names))
				.show();
	}

	/**
	 * Repeat menu 2 to 4: weekdays, alone or with special day 1 (flagOne) or 2 (flagTwo).
	 */
	static void showTimeEntryMode(SetAlarm self, Context context, boolean flagOne, boolean flagTwo) {
		// repeatBackup is rebuilt from repeatState on every opening, so ticks left in an earlier,
		// cancelled dialog are dropped.
		self.repeatBackup = new RepeatDays(self.repeatState.getDays());
		// Bit 0 is Monday, as in RepeatDays.
		String[] weekdaySymbols = new DateFormatSymbols().getWeekdays();
		// getWeekdays is indexed by the Calendar day constants, with index 0 empty; this order
		// puts Monday first, so weekdays[6] is the name at Calendar.SUNDAY.
		int[] weekdayOrder = { Calendar.MONDAY, Calendar.TUESDAY, Calendar.WEDNESDAY, Calendar.THURSDAY,
				Calendar.FRIDAY, Calendar.SATURDAY, Calendar.SUNDAY };
		String[] weekdays = new String[7];
		for (int i = 0; i < 7; i++) {
			weekdays[i] = weekdaySymbols[weekdayOrder[i]];
		}
		CharSequence[] names = Alarm.getSPNameCharSeq(context);
		String title;
		// When both flags are set, flagOne decides the title.
		if (flagOne) {
			title = context.getString(R.string.setalarm_repeat_weekdays_and, names[0]);
		} else if (flagTwo) {
			title = context.getString(R.string.setalarm_repeat_weekdays_and, names[1]);
		} else {
			title = context.getString(R.string.setalarm_repeat_weekdays);
		}
		new AlertDialog.Builder(context)
				.setTitle(title)
				.setMultiChoiceItems(weekdays, self.repeatBackup.getDayFlags(), new MultiChoiceListener(self))
				.setPositiveButton(R.string.share_ok, new AlarmOptionListener2(self, flagOne, flagTwo))
				.setNegativeButton(R.string.share_cancel, new EmptyAlarmClickListener(self))
				.show();
	}

	/**
	 * Adds the special day of onlySpecifiedDays1..4 to the repeat summary, which describe leaves
	 * out.
	 */
	final void applyRepeat(RepeatDays days) {
		CharSequence[] names = Alarm.getSPNameCharSeq(this);
		CharSequence name = null;
		// The first set flag wins, in the order 1 to 4.
		if (onlySpecifiedDays1) {
			name = names[0];
		} else if (onlySpecifiedDays2) {
			name = names[1];
		} else if (onlySpecifiedDays3) {
			name = names[3];
		} else if (onlySpecifiedDays4) {
			name = names[4];
		}
		if (name == null) {
			return;
		}
		// Example: no weekdays with onlySpecifiedDays2 gives only the part1 text with names[1];
		// with weekdays set, the weekday description gets day_concat and that name appended.
		if (days.getDays() == 0) {
			repeatPref.setSummary(getString(R.string.alarm_specific_days_summary_part1, name));
		} else {
			repeatPref.setSummary(days.describe(this, deleteAfterDismiss, specifyDay, specifyEveryYearDay, everyNDays,
					everyNDaysRepeat, nthDaysRepeat, nthWeekdayRepeat) + getString(R.string.day_concat) + name);
		}
	}

	/**
	 * Repeat menu 5: the nth weekday of the month, stored as (week + 1) * 10 + weekday (0 =
	 * Sunday).
	 */
	static void showCustomRepeatDialog(SetAlarm self) {
		final String[] weeks = self.getResources().getStringArray(R.array.disp_week);
		final String[] days = self.getResources().getStringArray(R.array.disp_set);
		Spinner weekSpinner = newSpinner(self, weeks);
		Spinner daySpinner = newSpinner(self, days);
		// 0 means unset, so both spinners keep their first entries. Example: a stored 31 selects
		// week position 2 and day position 1.
		if (self.nthWeekdayRepeat != 0) {
			weekSpinner.setSelection(self.nthWeekdayRepeat / 10 - 1);
			daySpinner.setSelection(self.nthWeekdayRepeat % 10);
		}
		// The text starts from the current spinner selections; the selection listeners set below
		// keep it up to date.
		TextView text = new TextView(self);
		text.setText(self.getString(R.string.alert_first_second_info, weeks[weekSpinner.getSelectedItemPosition()],
				days[daySpinner.getSelectedItemPosition()]));
		text.setTextSize(20);
		text.setGravity(Gravity.CENTER);
		LinearLayout spinners = new LinearLayout(self);
		spinners.setOrientation(LinearLayout.HORIZONTAL);
		spinners.addView(weekSpinner, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		spinners.addView(daySpinner, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		LinearLayout layout = new LinearLayout(self);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setPadding(10, 10, 10, 10);
		layout.addView(text);
		layout.addView(spinners);

		AlertDialog dialog = new AlertDialog.Builder(self)
				.setTitle(R.string.setalarm_repeat_nth_weekday)
				.setView(layout)
				.setPositiveButton(R.string.share_ok, new SpinnerPairConfirmListener(self, weekSpinner, daySpinner))
				.setNegativeButton(R.string.share_cancel, new EmptyAlarmDialogListener(self))
				.create();
		dialog.show();
		// The two spinners get separate listener classes with the same arguments, attached after
		// show.
		weekSpinner.setOnItemSelectedListener(new PairSpinnerSelectionListener(self, text, weeks, weekSpinner, days,
				daySpinner, dialog));
		daySpinner.setOnItemSelectedListener(new ArraySpinnerSelectionListener(self, text, weeks, weekSpinner, days,
				daySpinner, dialog));
	}

	private static Spinner newSpinner(SetAlarm self, String[] items) {
		Spinner spinner = new Spinner(self);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(self, android.R.layout.simple_spinner_item, items);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);
		return spinner;
	}

	/**
	 * Repeat menu 10: every N days from a start date.
	 */
	static void showDaysDialog(SetAlarm self) {
		// onActivityResult reopens the same dialog with the values GetCalendar returns under
		// request code 200.
		self.showEveryNDaysDialog(self.everyNDays, self.everyNDaysRepeat);
	}

	private void showEveryNDaysDialog(long startDay, int count) {
		// A stored 0 leaves the start date at today.
		Calendar start = Calendar.getInstance();
		if (startDay != 0) {
			start.setTimeInMillis(startDay);
		}
		// The start date may lie up to a year back or ahead.
		Calendar minDate = startOfToday();
		// Both limits fall at midnight, one year either side of today; they go to
		// DateRangeConfirmListener and to the calendar button.
		minDate.add(Calendar.YEAR, -1);
		Calendar maxDate = startOfToday();
		maxDate.add(Calendar.YEAR, 1);

		final DatePicker datePicker = new DatePicker(this);
		final TextView dateText = new TextView(this);
		dateText.setText(getString(R.string.repeat_everyndays_info, formatDate(start, " EEE ")));
		// N runs from 2 to 31, so position = N - 2: N 7 selects position 5, and N 0, 1 or 40
		// leaves the first entry (2) selected.
		String[] counts = new String[30];
		for (int i = 0; i < counts.length; i++) {
			counts[i] = String.valueOf(i + 2);
		}
		Spinner countSpinner = newSpinner(this, counts);
		if (count >= 2 && count - 2 < counts.length) {
			countSpinner.setSelection(count - 2);
		}
		final TextView countText = new TextView(this);
		countText.setText(getString(R.string.alert_every_nunits_info, countSpinner.getSelectedItemPosition() + 2));
		Button calendarButton = new Button(this);
		calendarButton.setText(R.string.setalarm_open_calendar);

		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setPadding(10, 10, 10, 10);
		layout.addView(dateText);
		layout.addView(datePicker);
		layout.addView(calendarButton);
		layout.addView(countText);
		layout.addView(countSpinner);

		AlertDialog dialog = new AlertDialog.Builder(this)
				.setTitle(R.string.setalarm_repeat_every_n_days)
				.setView(layout)
				.setPositiveButton(R.string.share_ok, new DateRangeConfirmListener(this, datePicker, minDate, maxDate,
						countSpinner))
				.setNegativeButton(R.string.share_cancel, new CancelClickListener(this))
				.create();
		// init comes after the dialog is created because DateChangeSummaryListener receives the
		// dialog.
		datePicker.init(start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH),
				new DateChangeSummaryListener(this, dateText, dialog));
		calendarButton.setOnClickListener(new OpenCalendarClickListener2(this, datePicker, minDate, maxDate, dialog));
		dialog.show();
		countSpinner.setOnItemSelectedListener(new RepeatCountSelectedListener(this, countText, dialog));
	}

	/**
	 * Repeat menu 11: a day of the month, 1 to 31, or 32 for the last day.
	 */
	static void showStopOptions(SetAlarm self) {
		String[] items = new String[32];
		// Position p is day p + 1 of the month, so the last-day entry is position 31.
		for (int i = 0; i < 31; i++) {
			items[i] = self.getString(R.string.everymonth_seek_nth_day, i + 1);
		}
		items[31] = self.getString(R.string.everymonth_lastday);
		new AlertDialog.Builder(self)
				.setTitle(R.string.setalarm_repeat_nth_day)
				.setItems(items, new ModeChoiceListener(self))
				.show();
	}

	/**
	 * Repeat menu 12: a specific date, from today to two years ahead, optionally every year.
	 */
	static void showDefaultOptions(SetAlarm self) {
		// The date dialog opens on the stored date, or on today when specifyDay is 0.
		Calendar day = Calendar.getInstance();
		if (self.specifyDay != 0) {
			day.setTimeInMillis(self.specifyDay);
		}
		// The allowed range runs from midnight today to midnight two years ahead; both limits go
		// to the confirm listener and to the calendar button.
		Calendar startDay = startOfToday();
		Calendar endDay = startOfToday();
		endDay.add(Calendar.YEAR, 2);

		final DatePicker datePicker = new DatePicker(self);
		final TextView dateText = new TextView(self);
		dateText.setText(formatDate(day, " EEE"));
		dateText.setTextSize(20);
		dateText.setGravity(Gravity.CENTER);
		CheckBox everyYear = new CheckBox(self);
		everyYear.setText(R.string.Every_year);
		everyYear.setChecked(self.specifyEveryYearDay);
		Button calendarButton = new Button(self);
		calendarButton.setText(R.string.setalarm_open_calendar);

		LinearLayout layout = new LinearLayout(self);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setPadding(10, 10, 10, 10);
		layout.addView(dateText);
		layout.addView(datePicker);
		layout.addView(everyYear);
		layout.addView(calendarButton);

		AlertDialog dialog = new AlertDialog.Builder(self)
				.setTitle(R.string.specify_date)
				.setView(layout)
				.setPositiveButton(R.string.share_ok, new DatePickerConfirmListener(self, datePicker, startDay, endDay,
						everyYear))
				.setNegativeButton(R.string.share_cancel, new DismissClickListener(self))
				.create();
		datePicker.init(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH),
				new DateChangedListener(self, dateText, dialog));
		calendarButton.setOnClickListener(new OpenCalendarClickListener(self, datePicker, startDay, endDay, everyYear,
				dialog));
		dialog.show();
	}

	private static Calendar startOfToday() {
		// Midnight today in the default time zone; callers shift it by whole years for the date
		// limits.
		Calendar c = Calendar.getInstance();
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c;
	}

	/**
	 * Medium date followed by the weekday in the given pattern, as the date listeners show it.
	 */
	private static String formatDate(Calendar day, String weekdayPattern) {
		// The spaces in the pattern are kept, so " EEE " puts a space on both sides of the weekday
		// abbreviation.
		return DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault()).format(day.getTime())
				+ new SimpleDateFormat(weekdayPattern, Locale.getDefault()).format(day.getTime());
	}

	/**
	 * The four special days to skip (keySpecified, keySpecified2- to 4-).
	 */
	private void showExceptDaysDialog() {
		CharSequence[] names = Alarm.getSPNameCharSeq(this);
		CharSequence[] items = new CharSequence[] { names[0], names[1], names[3], names[4] };
		// The dialog writes each tick into checked, the same array WeekdaySelectionConfirmListener
		// holds, so OK sees the final ticks.
		boolean[] checked = new boolean[] { exceptDay1, exceptDay2, exceptDay3, exceptDay4 };
		new AlertDialog.Builder(this)
				.setTitle(R.string.setalarm_title_except_days)
				.setMultiChoiceItems(items, checked, new CheckedChoiceListener(this, checked))
				.setPositiveButton(R.string.share_ok, new WeekdaySelectionConfirmListener(this, checked))
				.setNegativeButton(R.string.share_cancel, new NeutralClickListener(this))
				.show();
	}

	final String getExceptDaysSummary() {
		// With no day ticked the text is the "none" string; otherwise describeExtras lists the
		// ticked days.
		if (!exceptDay1 && !exceptDay2 && !exceptDay3 && !exceptDay4) {
			return getString(R.string.setalarm_except_days_none);
		}
		return RepeatDays.describeExtras(this, exceptDay1, exceptDay2, exceptDay3, exceptDay4);
	}

	// ----- sound -----

	/**
	 * Sound sources of one sound row; AlarmOptionListener handles them by index, the last entry
	 * (index 9) being the default.
	 */
	private void showSoundMenu(int position, Preference row, int defaultLabel) {
		String[] menu = getResources().getStringArray(R.array.setalarm_sound_menu);
		// The row's own "default" label is appended after the shared sound menu. position, the
		// row's request-code base, travels with AlarmOptionListener so that every picker result
		// returns to this row.
		CharSequence[] items = new CharSequence[menu.length + 1];
		System.arraycopy(menu, 0, items, 0, menu.length);
		items[menu.length] = getString(defaultLabel);
		new AlertDialog.Builder(this)
				.setTitle(row.getTitle())
				.setItems(items, new AlarmOptionListener(this, position))
				.show();
	}

	/**
	 * System sound picker: type 1 ringtones, 2 notification sounds, 3 alarm sounds.
	 */
	static void applySoundType(SetAlarm self, int position, int type) {
		Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
		if (type == 1) {
			intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_RINGTONE);
		} else if (type == 2) {
			intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_NOTIFICATION);
		} else {
			intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_ALARM);
		}
		intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_DEFAULT, true);
		intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, false);
		// The request code is the base itself (offset 0). Example: snooze sound 2 starts the
		// picker with 20, and onActivityResult reads base 20, offset 0.
		self.startActivityForResult(intent, position);
	}

	/**
	 * One song: the list of song sources that PlaylistPickListener handles.
	 */
	static void pickSoundFile(SetAlarm self, int position) {
		new AlertDialog.Builder(self)
				.setItems(self.getResources().getStringArray(R.array.setalarm_song_menu),
						new PlaylistPickListener(self, position))
				.show();
	}

	/**
	 * ChoosePlayList in the list mode given by the code's last digit (2 playlists, 3 artists, 4
	 * albums, 5 folders, 6 all songs); the code is also the request code.
	 */
	static void applyRingtoneChoice(SetAlarm self, int code) {
		Intent intent = new Intent(self.getApplicationContext(), ChoosePlayList.class);
		intent.putExtra("chooseplaylist", code);
		// Example: a code of 14 opens ChoosePlayList in mode 4 (albums) for snooze sound 1, and
		// the result comes back as base 10, offset 4, stored with sound id 3.
		self.startActivityForResult(intent, code);
	}

	/**
	 * "default": the system default for the alarm sound, the alarm sound for a snooze sound.
	 */
	static void applyDefaultChoice(SetAlarm self, int position) {
		// "default" with sound id 0; on a snooze row soundSummary shows it as "same as alarm".
		self.setSound(position, "default", 0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled picker, or one with no data, changes nothing.
		if (resultCode != RESULT_OK || data == null) {
			return;
		}
		// GetCalendar (ConfirmListener) returns the picked day with, for 100, its every-year flag
		// (set directly) and, for 200, N (the every-N-days dialog comes back with them).
		if (requestCode == 100) {
			applySpecifiedDay(data.getLongExtra("RESULT_CALENDAR_DATA", 0), data.getBooleanExtra("keyspecifyeveryyearday", false));
			return;
		}
		if (requestCode == 200) {
			// If GetCalendar sends no count, the current everyNDaysRepeat is kept.
			showEveryNDaysDialog(data.getLongExtra("RESULT_CALENDAR_DATA", 0), data.getIntExtra("RESULT_CALENDAR_SPINNER", everyNDaysRepeat));
			return;
		}
		int base;
		int offset;
		// Example: 112 gives base 10 and offset 102 (one song for snooze sound 1), 102 gives base
		// 0, and 23 gives base 20 and offset 3 (an artist for snooze sound 2).
		if (requestCode >= 102) {
			base = requestCode - 102;
			offset = 102;
		} else {
			base = requestCode - requestCode % 10;
			offset = requestCode % 10;
		}
		switch (offset) {
		case 0:
			Uri picked = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
			// A null picked URI is stored as "default".
			setSound(base, picked == null ? "default" : picked.toString(), 0);
			break;
		case 1:
			// A picked file comes as a content URI, which names itself as a ringtone does.
			setSound(base, data.getData().toString(), 0);
			break;
		case 2:
			// ChoosePlayList returns its choice in the "ID" extra; the offset sets the source type
			// stored beside it.
			setSound(base, data.getStringExtra("ID"), 1);
			break;
		case 3:
			setSound(base, data.getStringExtra("ID"), 2);
			break;
		case 4:
			setSound(base, data.getStringExtra("ID"), 3);
			break;
		case 5:
			setSound(base, data.getStringExtra("ID"), 4);
			break;
		default:
			// 6 to 9 and 102 return the path of one song.
			setSound(base, data.getStringExtra("ID"), 6);
			break;
		}
	}

	/**
	 * A date picked in GetCalendar: the same as confirming the date dialog.
	 */
	private void applySpecifiedDay(long day, boolean everyYear) {
		// A date excludes every other repeat mode, so each one is cleared, and skipping special
		// days is cleared and disabled because it does not apply to date alarms.
		everyNDays = 0;
		everyNDaysRepeat = 0;
		repeatState.setDays(0);
		deleteAfterDismiss = false;
		nthDaysRepeat = 0;
		nthWeekdayRepeat = 0;
		onlySpecifiedDays1 = false;
		onlySpecifiedDays2 = false;
		onlySpecifiedDays3 = false;
		onlySpecifiedDays4 = false;
		exceptDaysPref.setEnabled(false);
		exceptDaysPref.setLayoutResource(R.layout.dummylayout);
		exceptDay1 = false;
		exceptDay2 = false;
		exceptDay3 = false;
		exceptDay4 = false;
		exceptDaysPref.setSummary(getExceptDaysSummary());
		// The date and its every-year flag are set last, so describe sees only the date mode.
		specifyDay = day;
		specifyEveryYearDay = everyYear;
		repeatPref.setSummary(repeatState.describe(this, deleteAfterDismiss, specifyDay, specifyEveryYearDay, everyNDays,
				everyNDaysRepeat, nthDaysRepeat, nthWeekdayRepeat));
		// Only a one-time date asks whether to delete the alarm after it is dismissed;
		// RepeatToggleListener receives the choice.
		if (!everyYear) {
			String[] items = new String[] { getString(R.string.alarm_menu_dont_delete_after_dismiss),
					getString(R.string.alarm_menu_delete_after_dismiss) };
			new AlertDialog.Builder(this)
					.setTitle(R.string.delete_after_dismiss)
					.setItems(items, new RepeatToggleListener(this))
					.show();
		}
	}

	private void setSound(int position, String uri, int soundId) {
		// Any position that is not a snooze base, 0 included, sets the main sound.
		if (position == SNOOZE_SOUND1_BASE) {
			snoozeSound1 = uri;
			snoozeSoundId1 = soundId;
			snoozeSound1Pref.setSummary(soundSummary(uri, soundId, true));
		} else if (position == SNOOZE_SOUND2_BASE) {
			snoozeSound2 = uri;
			snoozeSoundId2 = soundId;
			snoozeSound2Pref.setSummary(soundSummary(uri, soundId, true));
		} else if (position == SNOOZE_SOUND3_BASE) {
			snoozeSound3 = uri;
			snoozeSoundId3 = soundId;
			snoozeSound3Pref.setSummary(soundSummary(uri, soundId, true));
		} else {
			alarmSound = uri;
			alarmSoundId = soundId;
			soundPref.setSummary(soundSummary(uri, soundId, false));
		}
		// Every sound change counts as an edit for confirmExit.
		prefChanged = true;
	}

	/**
	 * Name of a sound by its source type, as the alarm list shows it (0 ringtone, 1 playlist, 2
	 * artist, 3 album, 4 folder, 5 internet radio, 6 song).
	 */
	private String soundSummary(String uri, int soundId, boolean snoozeRow) {
		// Only a snooze row maps "default" to "same as alarm"; the main row lets getSoundTitle
		// name the default.
		if (snoozeRow && "default".equals(uri)) {
			return getString(R.string.setalarm_sound_same_as_alarm);
		}
		return Alarms.getSoundTitle(this, uri, soundId);
	}

	/**
	 * A playable Uri of the alarm sound being edited, for the volume preview.
	 */
	static String getSoundName(Context context) {
		// Reads the static alarmSound, so it gives the sound of the editor that set it last; id 0
		// keeps the parsed URI as it is, and ids 4 and 5 share the folder lookup.
		Uri uri = Uri.parse(alarmSound);
		if (alarmSoundId == 1) {
			uri = Alarms.getPlaylistSong(context, uri);
		} else if (alarmSoundId == 2) {
			uri = Alarms.getArtistSong(context, uri);
		} else if (alarmSoundId == 3) {
			uri = Alarms.getAlbumSong(context, uri);
		} else if (alarmSoundId == 4 || alarmSoundId == 5) {
			uri = Alarms.getFolderSong(context, uri);
		} else if (alarmSoundId == 6) {
			uri = Alarms.getDirectSong(context, uri);
		}
		return uri.toString();
	}

	// ----- durations -----

	// Durations are seconds as strings, e.g. "5400" = 1 h 30 min 0 s.
	static int parseHours(SetAlarm self, String seconds) {
		// Each call parses the string again; a null or non-numeric string throws
		// NumberFormatException.
		return Integer.parseInt(seconds) / 3600;
	}

	static int parseMinutes(SetAlarm self, String seconds) {
		// The hours are taken off first: 3725 gives 3725 % 3600 = 125, then 125 / 60 = 2 minutes;
		// parseHours gives 1 and parseSeconds 5.
		return Integer.parseInt(seconds) % 3600 / 60;
	}

	static int parseSeconds(SetAlarm self, String seconds) {
		return Integer.parseInt(seconds) % 60;
	}

	/**
	 * Hours, minutes and seconds in words, leaving out the zero parts (as
	 * SettingAddTimerTime.formatDuration).
	 */
	static String formatTimeLeftParts(Context context, int hours, int minutes, int seconds) {
		// Each of the eight zero and non-zero combinations has its own string. Example: 1 h, 0 min
		// and 5 s uses timer_explain_6 with 1 and 5; all zeros give the reset text.
		if (hours == 0 && minutes != 0 && seconds != 0) {
			return context.getString(R.string.timer_explain_5, minutes, seconds);
		} else if (hours == 0 && minutes != 0 && seconds == 0) {
			return context.getString(R.string.timer_explain_1, minutes);
		} else if (hours == 0 && minutes == 0 && seconds == 0) {
			return context.getString(R.string.timer_reset_time);
		} else if (hours == 0 && minutes == 0 && seconds != 0) {
			return context.getString(R.string.timer_explain_8, seconds);
		} else if (hours != 0 && minutes == 0 && seconds == 0) {
			return context.getString(R.string.timer_explain_2, hours);
		} else if (hours != 0 && minutes == 0 && seconds != 0) {
			return context.getString(R.string.timer_explain_6, hours, seconds);
		} else if (hours != 0 && minutes != 0 && seconds == 0) {
			return context.getString(R.string.timer_explain_4, hours, minutes);
		}
		// Reached only when hours, minutes and seconds are all non-zero.
		return context.getString(R.string.timer_explain_7, hours, minutes, seconds);
	}

	// ----- test alarm (alarm id 0) -----

	private void startTestAlarm() {
		// Snapshots the current row values for the test alarm; the label may be null if none was
		// entered. The sound and the custom durations are not copied, as their static fields
		// already hold the edited values.
		testLabel = labelPref.getText();
		testVibrate = vibratePref.getValue();
		testVibrateMode = vibrateModePref.getValue();
		testVolume = volumePref.getVolume().getValue();
		testFadeIn = fadeInPref.isChecked();
		testFadeInSpeed = fadeInSpeedPref.getValue();
		testManner = mannerPref.getValue();
		testDuration = durationPref.getValue();
		testStopButton = stopButtonPref.getValue();
		testSnoozeButton = snoozeButtonPref.getValue();
		testSnooze = snoozePref.isChecked();
		testSnoozeInterval = snoozeInterPref.getValue();
		testSnoozeTimes = snoozeTimesPref.getValue();
		// AlarmTestActivity reads the screen light from the preferences, under the test id 0.
		prefs.edit().putString("keyscreenlight0", screenLightPref.getValue()).commit();
		Intent intent = new Intent(getApplicationContext(), AlarmTestActivity.class);
		// Id "0" is the test alarm, which reads its settings through the static getters rather
		// than a slot's keys.
		intent.putExtra("alarmid", "0");
		startActivity(intent);
	}

	static String getLabel() {
		return testLabel;
	}

	/**
	 * The live edited sound, not a snapshot: it changes as soon as another sound is picked.
	 */
	static String getAlarmSound() {
		return alarmSound;
	}

	static int getAlarmSoundId() {
		return alarmSoundId;
	}

	static String getVibrate() {
		return testVibrate;
	}

	static String getVibrateMode() {
		return testVibrateMode;
	}

	static int getVolume() {
		return testVolume;
	}

	static boolean isFadeIn() {
		return testFadeIn;
	}

	static String getFadeInSpeed() {
		return testFadeInSpeed;
	}

	static String getManner() {
		return testManner;
	}

	// Ring duration: "0" never stops, "-1" until the song ends, "-2" custom, else seconds.
	// AlarmKlaxon and AlarmTestActivity read it.
	static String getDuration() {
		return testDuration;
	}

	/**
	 * The live custom value, not copied at test time like the list values.
	 */
	static String getCustomDuration() {
		return customDuration;
	}

	static String getStopStep() {
		return testStopButton;
	}

	static String getSnoozeStep() {
		return testSnoozeButton;
	}

	static boolean isSnoozeEnabled() {
		return testSnooze;
	}

	// Snooze interval in minutes, "-2" = custom seconds in customSnoozeInter.
	static String getPreAlarmMinutes() {
		return testSnoozeInterval;
	}

	/**
	 * Returns the live custom snooze seconds, which apply when getPreAlarmMinutes gives "-2".
	 */
	static String getPreAlarmSeconds() {
		return customSnoozeInter;
	}

	static String getSnoozeCount() {
		return testSnoozeTimes;
	}
}
