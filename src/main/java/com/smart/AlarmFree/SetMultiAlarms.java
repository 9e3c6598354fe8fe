/*
 * Builds one in-code preference screen whose rows start from the first picked alarm, then collects
 * edits in fields and per-setting change flags until Save or leave. onCreate reads the ids, copies
 * the first alarm's values into fields and builds non-persistent rows through addRow and listRow.
 * Listener classes and dialogs call back into the package-visible setters, flag setters and
 * setSound. onActivityResult turns a request code into a sound slot and source type. saveAlarms
 * writes only flagged settings under id-suffixed keys, commits, then reschedules the enabled
 * alarms; discard asks before finishing when something changed.
 */
package com.smart.AlarmFree;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.PaintDrawable;
import android.media.Ringtone;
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
import android.text.InputType;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import java.text.DateFormatSymbols;
import java.util.Calendar;

/**
 * Edits several alarms at once. It opens from DeleteAlarmsActivity with the picked ids in
 * "alarmprefid1".."alarmprefidN" and their count in "alarmid". The rows start from the first
 * picked alarm. Every row that is changed is flagged, and Save writes only the flagged settings
 * into each picked alarm and schedules the enabled ones again; leaving without Save drops the
 * changes. With a changed time or interval the picked alarms ring one interval apart, in the
 * order they were picked.
 */
public class SetMultiAlarms extends PreferenceActivity {

	/** Request-code bases of the four sound rows: alarm sound, then snooze sounds 1 to 3. */
	private static final int[] SOUND_BASES = { 10, 20, 30, 40 };

	/** Custom ring duration in seconds (or the list value when a list entry was chosen). */
	static String customDurationValue;
	/** Custom snooze interval in seconds. */
	static String customSnoozeValue;

	/**
	 * Default shared preferences, read for the direct-input option and each alarm's enable flag,
	 * and written by saveAlarms under keys that end in the alarm id.
	 */
	SharedPreferences prefs;
	SharedPreferences.Editor editor;

	/** The picked alarm ids, in the order they were picked. */
	private String[] alarmIds;

	// The time of the first alarm and the step between the alarms (seek bar steps of 5 minutes).
	int hour;
	int minute;
	/**
	 * Multiplied by 5 wherever minutes are needed: with interval 3, the alarm picked third (index
	 * 2) rings 30 minutes after the first.
	 */
	int interval;

	// The repeat, as the Alarm fields of the same names.
	RepeatDays repeatState;
	/** Scratch copy edited by the weekday dialog until it is confirmed. */
	RepeatDays newDaysOfWeek;
	boolean deleteAfterDismiss;
	long specifyDay;
	boolean specifyEveryYearDay;
	long everyNDays;
	/**
	 * Start of the every-N-days repeat in milliseconds; 0 means that repeat is off, as the
	 * except-days check in onCreate treats it.
	 */
	int everyNDaysRepeat;
	/**
	 * N for the every-N-days repeat; the dialog's spinner offers 2 to 30.
	 */
	int nthDaysRepeat;
	/**
	 * Packed as week * 10 + weekday index, as showNthWeekdayDialog decodes it: 23 selects week
	 * spinner position 1 and weekday position 3; 0 means off.
	 */
	int nthWeekdayRepeat;
	/**
	 * Each of the four flags, set while no weekday bit is on, makes the repeat summary show one
	 * special-day name instead of the weekday text.
	 */
	boolean onlySpecifiedDays1;
	boolean onlySpecifiedDays2;
	boolean onlySpecifiedDays3;
	boolean onlySpecifiedDays4;
	/** The except days, Alarm.specified to specified4. */
	boolean exceptDay1;
	boolean exceptDay2;
	boolean exceptDay3;
	boolean exceptDay4;

	/** Row layout of the chosen text colour; the greyed rows use the layouts the listeners name. */
	int textColorLayout;

	PreferenceScreen preferenceScreen;
	Preference timePreference;
	Preference intervalPreference;
	private EditTextPreference labelPref;
	private ListPreference groupPref;
	Preference repeatPref;
	Preference exceptDaysPref;
	/**
	 * Indexed like SOUND_BASES, soundUris, soundTypes and soundChanged: slot 0 is the alarm sound
	 * and slots 1 to 3 the snooze sounds.
	 */
	private Preference[] soundPrefs;
	private VolumePreference volumePref;
	private CheckBoxPreference fadeInPref;
	/** The fade-in speed row, shown only while fade-in is on. */
	Preference dependentPreference;
	private ListPreference vibratePref;
	private ListPreference vibrateModePref;
	private ListPreference mannerPref;
	private ListPreference screenLightPref;
	private ListPreference durationPref;
	private ListPreference stopButtonPref;
	private ListPreference snoozeButtonPref;
	/**
	 * Holds the snooze rows; snooze sound rows 1 to 3 are taken out of it when the first alarm has
	 * the snooze sound off.
	 */
	PreferenceCategory snoozeCategory;
	private CheckBoxPreference snoozePref;
	ListPreference snoozeInterPref;
	ListPreference snoozeTimesPref;
	CheckBoxPreference snoozeSoundPref;
	Preference snoozeSound1Pref;
	Preference snoozeSound2Pref;
	Preference snoozeSound3Pref;

	// Sound rows: the stored uri and its source type (keyalarmsoundid), alarm sound first.
	private String[] soundUris = new String[4];
	private int[] soundTypes = new int[4];
	/**
	 * Volume of the first alarm at opening. The volume row has no change flag, so Save and discard
	 * compare against this instead.
	 */
	private int startVolume;

	// Change flags: one general flag and one per setting.
	private boolean settingsChanged;
	private boolean timeChanged;
	private boolean intervalChanged;
	private boolean repeatChanged;
	private boolean exceptDaysChanged;
	private boolean labelChanged;
	private boolean groupChanged;
	/**
	 * One flag per sound slot, set by setSound, so Save writes only the slots that were picked
	 * again.
	 */
	private boolean[] soundChanged = new boolean[4];
	private boolean fadeInChanged;
	private boolean fadeInSpeedChanged;
	private boolean vibrateChanged;
	private boolean vibrateModeChanged;
	private boolean mannerChanged;
	private boolean screenLightChanged;
	private boolean durationChanged;
	private boolean stopMethodChanged;
	private boolean snoozeButtonChanged;
	private boolean snoozeChanged;
	private boolean snoozeIntervalChanged;
	private boolean snoozeTimesChanged;
	private boolean snoozeSoundChanged;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The action bar exists only from API 14; its up arrow reaches onOptionsItemSelected and
		// so discard.
		if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			ActionBar actionBar = getActionBar();
			actionBar.setDisplayShowHomeEnabled(false);
			actionBar.setDisplayHomeAsUpEnabled(true);
		}
		final ThemeSettings th = new ThemeSettings(this);
		// Window background from the theme colours, with transmittance as the alpha channel.
		getWindow().setBackgroundDrawable(new PaintDrawable(Color.argb(th.transmittance, th.red, th.green, th.blue)));
		setContentView(R.layout.set_multi_alarms);

		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// Defaults to 0. The caller must pass at least one id, since alarmIds[0] is read below
		// without a check.
		int count = getIntent().getIntExtra("alarmid", 0);
		alarmIds = new String[count];
		for (int i = 0; i < count; i++) {
			// Extras are numbered from 1 and the array from 0; the order is kept because
			// saveAlarms offsets each alarm's time by its index.
			alarmIds[i] = getIntent().getStringExtra("alarmprefid" + (i + 1));
		}
		textColorLayout = TextColorPrefs.getRowLayout(prefs);

		// The rows start from the first picked alarm.
		Alarm alarm = new Alarm(this, alarmIds[0]);
		hour = alarm.hour;
		minute = alarm.minutes;
		// Two separate objects, so the weekday dialog can tick days in newDaysOfWeek without
		// touching repeatState until OK.
		repeatState = new RepeatDays(alarm.repeat.getDays());
		newDaysOfWeek = new RepeatDays(alarm.repeat.getDays());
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
		// Static, so these are reachable without the instance; Save writes them next to the
		// duration and snooze interval list values.
		customDurationValue = alarm.customDuration;
		customSnoozeValue = alarm.customSnoozeInterval;
		// Kept as text; soundSummary and onActivityResult work on these strings, not on Uri
		// objects.
		soundUris[0] = alarm.alarmSound.toString();
		soundUris[1] = alarm.snoozeSound1.toString();
		soundUris[2] = alarm.snoozeSound2.toString();
		soundUris[3] = alarm.snoozeSound3.toString();
		soundTypes[0] = alarm.alarmSoundId;
		soundTypes[1] = alarm.alarmSoundId1;
		soundTypes[2] = alarm.alarmSoundId2;
		soundTypes[3] = alarm.alarmSoundId3;
		startVolume = alarm.volume.getValue();

		// Built in code rather than from XML, so every row can be created non-persistent and keyed
		// to nothing.
		preferenceScreen = getPreferenceManager().createPreferenceScreen(this);
		setPreferenceScreen(preferenceScreen);

		timePreference = addRow(preferenceScreen, new Preference(this), R.string.setalarm_title_time);
		intervalPreference = addRow(preferenceScreen, new Preference(this), R.string.alarm_interval);
		// interval is not loaded from the alarm and still holds 0 here, so the row opens at 0
		// minutes.
		intervalPreference.setSummary(String.valueOf(interval * 5) + getText(R.string.minutes).toString());
		intervalPreference.setOnPreferenceClickListener(new IntervalPreferenceClick(this));

		labelPref = (EditTextPreference) addRow(preferenceScreen, new EditTextPreference(this), R.string.setalarm_title_label);
		labelPref.setText(alarm.label);
		labelPref.setSummary(alarm.label);
		labelPref.setOnPreferenceChangeListener(new MultiStringSummaryListener(this));

		CharSequence[] groups = Alarm.getGrourCharSeq(this);
		// The stored group value is the index as text, "0" to "3", matching the four entries
		// getGrourCharSeq supplies.
		groupPref = listRow(preferenceScreen, R.string.setalarm_title_group, groups, new CharSequence[] { "0", "1", "2", "3" },
				alarm.group, new ListPreferenceSummaryListener(this));

		repeatPref = addRow(preferenceScreen, new Preference(this), R.string.setalarm_title_repeat);
		// Default text from the weekday bits and the other repeat fields; the branches below
		// replace it for the special-day repeats.
		repeatPref.setSummary(repeatState.describe(this, deleteAfterDismiss, specifyDay, specifyEveryYearDay, everyNDays,
				everyNDaysRepeat, nthDaysRepeat, nthWeekdayRepeat));
		// Checked in order 1 to 4, so when several flags are set only the first one's name is
		// shown.
		if (onlySpecifiedDays1 && repeatState.getDays() == 0) {
			repeatPref.setSummary(getString(R.string.timesingledayonewdstr, Alarm.getSPNameCharSeq(this)[0]));
		} else if (onlySpecifiedDays2 && repeatState.getDays() == 0) {
			repeatPref.setSummary(getString(R.string.timesingledayonewdstr, Alarm.getSPNameCharSeq(this)[1]));
		} else if (onlySpecifiedDays3 && repeatState.getDays() == 0) {
			repeatPref.setSummary(getString(R.string.timesingledayonewdstr, Alarm.getSPNameCharSeq(this)[3]));
		} else if (onlySpecifiedDays4 && repeatState.getDays() == 0) {
			repeatPref.setSummary(getString(R.string.timesingledayonewdstr, Alarm.getSPNameCharSeq(this)[4]));
		}
		exceptDaysPref = addRow(preferenceScreen, new Preference(this), R.string.setalarm_title_except_days);
		exceptDaysPref.setSummary(getExceptDaysSummary());
		// As the repeat dialogs leave it: usable for every day, plain weekdays and the monthly
		// and every-N-days repeats.
		if ((repeatState.getDays() != 0 && !onlySpecifiedDays1 && !onlySpecifiedDays2) || everyNDays != 0
				|| nthDaysRepeat != 0 || nthWeekdayRepeat != 0) {
			// Enabled only for the repeat kinds that allow except days.
			exceptDaysPref.setEnabled(true);
		} else {
			exceptDaysPref.setEnabled(false);
			// Disabled rows also get the dummy layout, the same pair of calls applySpecifiedDay
			// makes.
			exceptDaysPref.setLayoutResource(R.layout.dummylayout);
		}
		// Called only after every repeat and except-day field is set, because the time summary is
		// built from all of them.
		updateTimeSummary();

		soundPrefs = new Preference[4];
		soundPrefs[0] = addRow(preferenceScreen, new Preference(this), R.string.setalarm_title_sound);
		// The volume row (id 0) previews SetAlarm's sound: the sound being edited here.
		volumePref = new VolumePreference(this, null);
		// Set before the volume row is attached, and kept in step afterwards by setSound for slot
		// 0.
		SetAlarm.alarmSound = soundUris[0];
		SetAlarm.alarmSoundId = soundTypes[0];
		addRow(preferenceScreen, volumePref, R.string.setalarm_title_volume);
		volumePref.setVolume(alarm.volume);
		fadeInPref = (CheckBoxPreference) addRow(preferenceScreen, new CheckBoxPreference(this), R.string.setalarm_title_fadein);
		fadeInPref.setChecked(alarm.fadeIn);
		fadeInPref.setOnPreferenceChangeListener(new PreferenceToggleListener2(this));
		// The fade-in speed row is always built so saveAlarms can read its value, even after it is
		// removed from the screen below.
		dependentPreference = listRow(preferenceScreen, R.string.setalarm_title_fadein_speed, R.array.setalarm_fadein_speed_entries,
				R.array.setalarm_fadein_speed_values, alarm.fadeInSpeed, new SummaryOnlyPreferenceListener(this));
		if (!alarm.fadeIn) {
			preferenceScreen.removePreference(dependentPreference);
		}
		vibratePref = listRow(preferenceScreen, R.string.setalarm_title_vibrate, R.array.setalarm_vibrate_entries,
				R.array.setalarm_vibrate_values, alarm.vibrate, new ToastOnPreferenceChange(this));
		vibrateModePref = listRow(preferenceScreen, R.string.setalarm_title_vibrate_mode, R.array.setalarm_vibrate_mode_entries,
				R.array.setalarm_vibrate_mode_values, alarm.vibrateMode, new ListPreferenceSummaryListener3(this));
		mannerPref = listRow(preferenceScreen, R.string.setalarm_title_manner, R.array.setalarm_manner_entries,
				R.array.setalarm_manner_values, alarm.manner, new MultiListDialogListener(this));
		screenLightPref = listRow(preferenceScreen, R.string.setalarm_title_screen_light, R.array.setalarm_screen_light_entries,
				R.array.setalarm_screen_light_values, alarm.screenLight, new PreferenceToastListener(this));
		durationPref = listRow(preferenceScreen, R.string.setalarm_title_duration, R.array.setalarm_duration_entries,
				R.array.setalarm_duration_values, alarm.duration, new TimeOrListPreferenceChangeListener(this));
		// A stored "-2" switches the summary to the custom seconds: "5400" splits into 1 h, 30
		// min, 0 s and prints with time_h_m.
		if ("-2".equals(alarm.duration)) {
			durationPref.setSummary(formatDuration(this, parseHours(this, customDurationValue),
					parseMinutes(this, customDurationValue), parseSeconds(this, customDurationValue)));
		}
		stopButtonPref = listRow(preferenceScreen, R.string.setalarm_title_stop_button, R.array.setalarm_step_entries,
				R.array.setalarm_step_values, alarm.stopButton, new MultiListSummaryListener1(this));
		snoozeButtonPref = listRow(preferenceScreen, R.string.setalarm_title_snooze_button, R.array.setalarm_step_entries,
				R.array.setalarm_step_values, alarm.snoozeButton, new ListPreferenceChangeListener2(this));

		snoozeCategory = new PreferenceCategory(this);
		snoozeCategory.setTitle(R.string.setalarm_category_snooze);
		preferenceScreen.addPreference(snoozeCategory);
		snoozePref = (CheckBoxPreference) addRow(snoozeCategory, new CheckBoxPreference(this), R.string.setalarm_title_snooze);
		snoozePref.setChecked(alarm.snooze);
		snoozePref.setOnPreferenceChangeListener(new MultiLayoutToggleListener(this));
		snoozeInterPref = listRow(snoozeCategory, R.string.setalarm_title_snooze_inter, R.array.setalarm_snooze_inter_entries,
				R.array.setalarm_snooze_inter_values, alarm.snoozeInterval, new MultiTimeDurationPreferenceListener(this));
		// The custom snooze interval is shown in hours and minutes only; seconds are passed as 0.
		if ("-2".equals(alarm.snoozeInterval)) {
			snoozeInterPref.setSummary(formatDuration(this, parseHours(this, customSnoozeValue),
					parseMinutes(this, customSnoozeValue), 0));
		}
		snoozeTimesPref = listRow(snoozeCategory, R.string.setalarm_title_snooze_times, R.array.setalarm_snooze_times_entries,
				R.array.setalarm_snooze_times_values, alarm.snoozeTimes, new MultiListSummaryListener2(this));
		snoozeSoundPref = (CheckBoxPreference) addRow(snoozeCategory, new CheckBoxPreference(this), R.string.setalarm_title_snooze_sound);
		snoozeSoundPref.setChecked(alarm.snoozeAlarmSound);
		snoozeSoundPref.setOnPreferenceChangeListener(new TogglePreferenceListener(this));
		snoozeSound1Pref = addRow(snoozeCategory, new Preference(this), R.string.setalarm_title_snooze_sound1);
		snoozeSound2Pref = addRow(snoozeCategory, new Preference(this), R.string.setalarm_title_snooze_sound2);
		snoozeSound3Pref = addRow(snoozeCategory, new Preference(this), R.string.setalarm_title_snooze_sound3);
		soundPrefs[1] = snoozeSound1Pref;
		soundPrefs[2] = snoozeSound2Pref;
		soundPrefs[3] = snoozeSound3Pref;
		// Summaries are set for all four slots before the snooze sound rows may be removed, so the
		// rows are ready if shown again.
		for (int i = 0; i < 4; i++) {
			soundPrefs[i].setSummary(soundSummary(soundTypes[i], soundUris[i]));
		}
		// With snooze off, its child rows get the other row layout but stay enabled and editable.
		if (!alarm.snooze) {
			snoozeInterPref.setLayoutResource(R.layout.setpreferenceactivitytextcolor);
			snoozeTimesPref.setLayoutResource(R.layout.setpreferenceactivitytextcolor);
			snoozeSoundPref.setLayoutResource(R.layout.setpreferenceactivitytextcolor);
			snoozeSound1Pref.setLayoutResource(R.layout.setpreferenceactivitytextcolor);
			snoozeSound2Pref.setLayoutResource(R.layout.setpreferenceactivitytextcolor);
			snoozeSound3Pref.setLayoutResource(R.layout.setpreferenceactivitytextcolor);
		}
		if (!alarm.snoozeAlarmSound) {
			snoozeCategory.removePreference(snoozeSound1Pref);
			snoozeCategory.removePreference(snoozeSound2Pref);
			snoozeCategory.removePreference(snoozeSound3Pref);
		}

		((Button) findViewById(R.id.set_multi_alarms_save)).setOnClickListener(new SaveAndFinishListener(this));
		((Button) findViewById(R.id.set_multi_alarms_cancel)).setOnClickListener(new ActionClickListener2(this));
	}

	/** Adds a row that keeps its value in memory only; Save writes the per-alarm keys. */
	private Preference addRow(android.preference.PreferenceGroup group, Preference row, int titleId) {
		row.setPersistent(false);
		row.setTitle(titleId);
		// Each row starts with the chosen text colour layout; callers that need another layout set
		// it after this call.
		row.setLayoutResource(textColorLayout);
		group.addPreference(row);
		return row;
	}

	private ListPreference listRow(android.preference.PreferenceGroup group, int titleId, int entriesId, int valuesId,
			String value, Preference.OnPreferenceChangeListener listener) {
		// Resolves both resource arrays and hands them to the overload that takes arrays.
		return listRow(group, titleId, getResources().getTextArray(entriesId), getResources().getTextArray(valuesId),
				value, listener);
	}

	private ListPreference listRow(android.preference.PreferenceGroup group, int titleId, CharSequence[] entries,
			CharSequence[] values, String value, Preference.OnPreferenceChangeListener listener) {
		ListPreference row = (ListPreference) addRow(group, new ListPreference(this), titleId);
		row.setDialogTitle(titleId);
		row.setEntries(entries);
		row.setEntryValues(values);
		// If the value matches no entry value, getEntry gives null and the row opens with no
		// summary.
		row.setValue(value);
		row.setSummary(row.getEntry());
		// The listener is attached after the initial value is set, so it sees only the user's
		// later choices.
		row.setOnPreferenceChangeListener(listener);
		return row;
	}

	@Override
	public boolean onPreferenceTreeClick(PreferenceScreen screen, Preference preference) {
		if (preference == timePreference) {
			// The shared TIME_DIRECT_INPUT option picks the keypad dialog over the time picker;
			// both end at the same hour and minute fields.
			if (prefs.getBoolean("TIME_DIRECT_INPUT", false)) {
				showDirectInputDialog();
			} else {
				showTimePickerDialog();
			}
			return true;
		} else if (preference == repeatPref) {
			showRepeatMenu();
			return true;
		} else if (preference == exceptDaysPref) {
			showExceptDaysDialog();
			return true;
		}
		for (int i = 0; i < 4; i++) {
			// The row's position picks its request-code base: row i uses SOUND_BASES[i], and the
			// base is turned back into the slot later.
			if (preference == soundPrefs[i]) {
				// The nine sources, then the default sound (RingtoneChoiceListener's last entry).
				String[] sources = getResources().getStringArray(R.array.setalarm_sound_menu);
				CharSequence[] items = new CharSequence[sources.length + 1];
				System.arraycopy(sources, 0, items, 0, sources.length);
				items[sources.length] = getString(R.string.setalarm_sound_default);
				new AlertDialog.Builder(this).setTitle(preference.getTitle())
						.setItems(items, new RingtoneChoiceListener(this, SOUND_BASES[i])).show();
				return true;
			}
		}
		// List, check-box and text rows fall through here and open their own built-in dialogs.
		return super.onPreferenceTreeClick(screen, preference);
	}

	// ---- time

	final void showTimePickerDialog() {
		// Seeded from the current fields, not from the saved alarm, so a time picked earlier in
		// this screen is shown again.
		final TimePicker picker = new TimePicker(this);
		picker.setIs24HourView(Alarms.get24HourMode(this));
		picker.setCurrentHour(hour);
		picker.setCurrentMinute(minute);
		// Only the hour and minute are set on today's date; the Calendar exists just to format the
		// header text.
		Calendar c = Calendar.getInstance();
		c.set(Calendar.HOUR_OF_DAY, hour);
		c.set(Calendar.MINUTE, minute);
		final TextView timeDisplay = new TextView(this);
		timeDisplay.setText(Alarms.formatTimeonlytime(this, c));
		timeDisplay.setTextSize(24);
		timeDisplay.setGravity(Gravity.CENTER);

		LinearLayout steps = new LinearLayout(this);
		steps.setGravity(Gravity.CENTER);
		Button minus10 = stepButton(steps, "-10");
		Button minus5 = stepButton(steps, "-5");
		Button plus5 = stepButton(steps, "+5");
		Button plus10 = stepButton(steps, "+10");
		// Each step button gets the picker so it can move the picker's time by its own amount.
		minus10.setOnClickListener(new SubtractTenMinutesClick(this, picker));
		minus5.setOnClickListener(new SubtractFiveMinutesClick(this, picker));
		plus5.setOnClickListener(new AddFiveMinutesClick(this, picker));
		plus10.setOnClickListener(new AddTenMinutesClick(this, picker));
		Button direct = new Button(this);
		direct.setText(R.string.setalarm_direct_input);

		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER_HORIZONTAL);
		layout.addView(timeDisplay);
		layout.addView(picker);
		layout.addView(steps);
		layout.addView(direct);

		AlertDialog dialog = new AlertDialog.Builder(this).setTitle(R.string.setalarm_title_time).setView(layout)
				.setPositiveButton(R.string.ok, new TimePickerConfirmListener(this, picker))
				.setNegativeButton(R.string.cancel, new NoopClickDialog(this)).create();
		dialog.show();
		// Attached after show, because these listeners need the created dialog.
		picker.setOnTimeChangedListener(new TimeChangedListener3(this, Calendar.getInstance(), timeDisplay, dialog));
		direct.setOnClickListener(new DirectInputEnableClick(this, dialog));
	}

	/**
	 * Adds the button to the given row and returns it so the caller can attach a listener.
	 */
	private Button stepButton(LinearLayout row, String text) {
		Button b = new Button(this);
		b.setText(text);
		row.addView(b);
		return b;
	}

	final void showDirectInputDialog() {
		final EditText edit = new EditText(this);
		edit.setInputType(InputType.TYPE_CLASS_NUMBER);
		final TextView display = new TextView(this);
		// Placeholder shown before any digit is typed.
		display.setText(getString(R.string.alarm_time_entry_formatted_preficed, "-", "--"));
		display.setTextSize(32);
		display.setGravity(Gravity.CENTER);

		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(display);
		layout.addView(edit);
		String[] keys = { "1", "2", "3", "4", "5", "6", "7", "8", "9", "0" };
		LinearLayout keyRow = null;
		for (int i = 0; i < keys.length; i++) {
			// A new row starts every third key: 1-3, 4-6, 7-9, and 0 alone on a fourth row, which
			// is where backspace goes.
			if (i % 3 == 0) {
				keyRow = new LinearLayout(this);
				keyRow.setGravity(Gravity.CENTER);
				layout.addView(keyRow);
			}
			Button key = stepButton(keyRow, keys[i]);
			key.setOnClickListener(new AppendDigitClick(this, edit, keys[i]));
		}
		Button back = new Button(this);
		back.setText(R.string.setalarm_backspace);
		back.setOnClickListener(new BackspaceClick(this, edit));
		// keyRow is the last row created, the one holding 0.
		keyRow.addView(back);
		Button pickerButton = new Button(this);
		pickerButton.setText(R.string.setalarm_time_picker);
		layout.addView(pickerButton);

		AlertDialog dialog = new AlertDialog.Builder(this).setTitle(R.string.setalarm_title_time).setView(layout)
				.setPositiveButton(R.string.ok, new TimeEntryConfirmClick(this, edit))
				.setNegativeButton(R.string.cancel, new NoopClickMultiAlarms(this)).create();
		dialog.show();
		// The OK button exists only once the dialog is shown, so it is looked up and disabled
		// after show.
		Button ok = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
		ok.setEnabled(false);
		// The watcher is given the display and the OK button so typed digits can update the
		// display and the button.
		edit.addTextChangedListener(new TimeEntryTextWatcher2(this, display, ok, dialog));
		pickerButton.setOnClickListener(new DirectInputDisableClick(this, dialog));
	}

	final void setTime(Integer newHour, Integer newMinute) {
		// Unboxed here, so a null argument fails. This does not set timeChanged; callers must also
		// call setTimeChanged for Save to write the time.
		hour = newHour;
		minute = newMinute;
		updateTimeSummary();
	}

	private void updateTimeSummary() {
		// Uses the time together with every repeat and except-day field, so it runs again after
		// any of them change.
		timePreference.setSummary(Alarms.formatTime(this, hour, minute, repeatState, exceptDay1, exceptDay2,
				exceptDay3, exceptDay4, specifyDay, everyNDays, everyNDaysRepeat, nthDaysRepeat, nthWeekdayRepeat,
				onlySpecifiedDays1, onlySpecifiedDays2, onlySpecifiedDays3, onlySpecifiedDays4));
	}

	// ---- repeat

	private void showRepeatMenu() {
		CharSequence[] spNames = Alarm.getSPNameCharSeq(this);
		// Thirteen entries, positions 0 to 12, in the order the repeat methods' comments number
		// them.
		CharSequence[] items = {
				getString(R.string.setalarm_repeat_one_time),
				getString(R.string.setalarm_repeat_every_day),
				getString(R.string.setalarm_repeat_weekdays),
				getString(R.string.setalarm_repeat_weekdays_and, spNames[0]),
				getString(R.string.setalarm_repeat_weekdays_and, spNames[1]),
				getString(R.string.setalarm_repeat_nth_weekday),
				getString(R.string.timesingledayonewdstr, spNames[0]),
				getString(R.string.timesingledayonewdstr, spNames[1]),
				getString(R.string.timesingledayonewdstr, spNames[3]),
				getString(R.string.timesingledayonewdstr, spNames[4]),
				getString(R.string.setalarm_repeat_every_n_days),
				getString(R.string.setalarm_repeat_nth_day),
				getString(R.string.setalarm_repeat_specific_date) };
		new AlertDialog.Builder(this).setTitle(R.string.setalarm_title_repeat)
				.setItems(items, new MultiAlarmOptionListener(this, spNames)).show();
	}

	/** Repeat menu entries 2 to 4: the weekdays, with "and special day 1 / 2" as the flags say. */
	final void showRepeatPicker(SetMultiAlarms alarms, boolean flag1, boolean flag2) {
		// A fresh copy of repeatState each time, so ticks from a cancelled earlier dialog are
		// dropped.
		newDaysOfWeek = new RepeatDays(repeatState.getDays());
		// getWeekdays is indexed by the Calendar day constants, so the names are picked by
		// constant and reordered to start on Monday.
		String[] names = new DateFormatSymbols().getWeekdays();
		// Bit 0 is Monday and bit 6 Sunday.
		CharSequence[] days = { names[Calendar.MONDAY], names[Calendar.TUESDAY], names[Calendar.WEDNESDAY],
				names[Calendar.THURSDAY], names[Calendar.FRIDAY], names[Calendar.SATURDAY], names[Calendar.SUNDAY] };
		new AlertDialog.Builder(alarms).setTitle(R.string.setalarm_title_repeat)
				.setMultiChoiceItems(days, newDaysOfWeek.getDayFlags(), new DaysChoiceListener(alarms))
				.setPositiveButton(R.string.ok, new RepeatModeConfirmClick(alarms, flag1, flag2))
				.setNegativeButton(R.string.cancel, new MultiAlarmCancelListener(alarms)).show();
	}

	/** After the weekdays are applied with the except days off: the time row follows. */
	final void applyDaysOfWeek(RepeatDays days) {
		// Copies into the existing repeatState object, so newDaysOfWeek stays a separate scratch
		// copy.
		repeatState.copyFrom(days);
		updateTimeSummary();
	}

	/** Repeat menu entry 5: a weekday of the n-th (or last) week of every month. */
	final void showNthWeekdayDialog() {
		String[] weeks = getResources().getStringArray(R.array.disp_week);
		String[] weekdays = getResources().getStringArray(R.array.disp_set);
		Spinner weekSpinner = new Spinner(this, Spinner.MODE_DIALOG);
		weekSpinner.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, weeks));
		Spinner daySpinner = new Spinner(this, Spinner.MODE_DIALOG);
		daySpinner.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, weekdays));
		if (nthWeekdayRepeat != 0) {
			// Decodes the packed value, for example 41 to week position 3 and weekday position 1;
			// with 0 both spinners stay at position 0.
			weekSpinner.setSelection(nthWeekdayRepeat / 10 - 1);
			daySpinner.setSelection(nthWeekdayRepeat % 10);
		}
		TextView label = new TextView(this);
		label.setGravity(Gravity.CENTER);
		// The label starts from the spinners' current positions; the item listeners receive the
		// same arrays to rebuild it.
		label.setText(getString(R.string.finger_sleep_repeats, weeks[weekSpinner.getSelectedItemPosition()],
				weekdays[daySpinner.getSelectedItemPosition()]));
		LinearLayout spinners = new LinearLayout(this);
		spinners.setGravity(Gravity.CENTER);
		spinners.addView(weekSpinner);
		spinners.addView(daySpinner);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setPadding(20, 20, 20, 20);
		layout.addView(label);
		layout.addView(spinners);

		AlertDialog dialog = new AlertDialog.Builder(this).setTitle(R.string.setalarm_repeat_nth_weekday).setView(layout)
				.setPositiveButton(R.string.ok, new SpinnerPairClickListener(this, weekSpinner, daySpinner))
				.setNegativeButton(R.string.cancel, new NoOpAlarmsDismissListener(this)).create();
		dialog.show();
		weekSpinner.setOnItemSelectedListener(new StringArraySpinnerListener(this, label, weeks, weekSpinner, weekdays,
				daySpinner, dialog));
		daySpinner.setOnItemSelectedListener(new StringArraySpinnerListenerAlt(this, label, weeks, weekSpinner,
				weekdays, daySpinner, dialog));
	}

	/** Repeat menu entry 10: every N days from a start date. */
	final void showEveryNDaysDialog() {
		// Starts from the stored values; onActivityResult reuses the other overload with the
		// values GetCalendar returns.
		showEveryNDaysDialog(everyNDays, everyNDaysRepeat);
	}

	private void showEveryNDaysDialog(long startMillis, int count) {
		// The allowed range runs from today's midnight to the same day one year later.
		Calendar minDate = today();
		Calendar maxDate = today();
		maxDate.add(Calendar.YEAR, 1);
		Calendar start = Calendar.getInstance();
		// A start date already past opens on today, the first date the confirm accepts.
		if (startMillis >= minDate.getTimeInMillis()) {
			start.setTimeInMillis(startMillis);
		}
		final DatePicker picker = new DatePicker(this);
		final TextView label = new TextView(this);
		label.setGravity(Gravity.CENTER);
		final Spinner spinner = new Spinner(this, Spinner.MODE_DIALOG);
		// Twenty-nine entries, "2" to "30", so position p means N = p + 2.
		String[] counts = new String[29];
		for (int i = 0; i < counts.length; i++) {
			counts[i] = String.valueOf(i + 2);
		}
		spinner.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, counts));
		// A count outside 2 to 30, such as 0 when the repeat is off, leaves the spinner at 2.
		if (count >= 2 && count - 2 < counts.length) {
			spinner.setSelection(count - 2);
		}
		final TextView countLabel = new TextView(this);
		countLabel.setGravity(Gravity.CENTER);
		countLabel.setText(getString(R.string.follow_mute_message, spinner.getSelectedItemPosition() + 2));
		Button calendarButton = new Button(this);
		calendarButton.setText(R.string.setalarm_open_calendar);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER_HORIZONTAL);
		layout.addView(label);
		layout.addView(picker);
		layout.addView(countLabel);
		layout.addView(spinner);
		layout.addView(calendarButton);

		AlertDialog dialog = new AlertDialog.Builder(this).setTitle(R.string.setalarm_repeat_every_n_days).setView(layout)
				.setPositiveButton(R.string.ok, new MultiDateRangeConfirmListener(this, picker, minDate, maxDate, spinner))
				.setNegativeButton(R.string.cancel, new NoOpAlarmsCancelListener(this)).create();
		dialog.show();
		picker.init(start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH),
				new DateChangeListener(this, label, dialog));
		// A listener run once by hand fills the label for the start date, since init does not call
		// it.
		new DateChangeListener(this, label, dialog).onDateChanged(picker, picker.getYear(), picker.getMonth(),
				picker.getDayOfMonth());
		spinner.setOnItemSelectedListener(new SpinnerSelectionListener(this, countLabel, dialog));
		// The calendar button gets the same range as the OK check.
		calendarButton.setOnClickListener(new CalendarPickButtonListener(this, picker, minDate, maxDate, dialog));
	}

	/** Repeat menu entry 11: one day of every month (32 = the last day). */
	final void showNthDaysDialog() {
		// Positions 0 to 30 show days 1 to 31 and position 31 the last day of the month.
		CharSequence[] days = new CharSequence[32];
		for (int i = 0; i < 31; i++) {
			days[i] = getString(R.string.everymonth_seek_nth_day, i + 1);
		}
		days[31] = getString(R.string.everymonth_lastday);
		new AlertDialog.Builder(this).setTitle(R.string.setalarm_repeat_nth_day)
				.setItems(days, new AlarmResetClickListener(this)).show();
	}

	/**
	 * Repeat menu entries from 12 on ("A specific date"): opens the date dialog, whose OK
	 * (DatePickerConfirmClick) sets one date (every year, if ticked) and clears every other repeat.
	 */
	final void clearRepeat() {
		Calendar startDay = today();
		Calendar endDay = today();
		endDay.add(Calendar.YEAR, 1);
		Calendar day = Calendar.getInstance();
		// A stored date before today opens on today instead.
		if (specifyDay >= startDay.getTimeInMillis()) {
			day.setTimeInMillis(specifyDay);
		}
		final DatePicker picker = new DatePicker(this);
		final TextView dateView = new TextView(this);
		dateView.setGravity(Gravity.CENTER);
		final CheckBox everyYear = new CheckBox(this);
		everyYear.setText(R.string.Every_year);
		everyYear.setChecked(specifyEveryYearDay);
		Button calendarButton = new Button(this);
		calendarButton.setText(R.string.setalarm_open_calendar);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER_HORIZONTAL);
		layout.addView(dateView);
		layout.addView(picker);
		layout.addView(everyYear);
		layout.addView(calendarButton);

		AlertDialog dialog = new AlertDialog.Builder(this).setTitle(R.string.setalarm_repeat_specific_date).setView(layout)
				.setPositiveButton(R.string.ok, new DatePickerConfirmClick(this, picker, startDay, endDay, everyYear))
				.setNegativeButton(R.string.cancel, new NoopClickRepeat(this)).create();
		dialog.show();
		picker.init(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH),
				new DateChangedListener2(this, dateView, dialog));
		// Run once by hand so the label shows the opening date before any change.
		new DateChangedListener2(this, dateView, dialog).onDateChanged(picker, picker.getYear(), picker.getMonth(),
				picker.getDayOfMonth());
		calendarButton.setOnClickListener(new CalendarPickClick(this, picker, startDay, endDay, everyYear, dialog));
	}

	/**
	 * A date picked in GetCalendar (CalendarPickClick, request 100): set as the date dialog's OK
	 * sets it; for a one-off date ConfirmSummaryListener asks whether to delete the alarms after.
	 */
	private void applySpecifiedDay(long day, boolean everyYear) {
		// A specific date excludes every other repeat kind, so all of them are cleared here.
		repeatState.setDays(0);
		deleteAfterDismiss = false;
		everyNDays = 0;
		everyNDaysRepeat = 0;
		nthDaysRepeat = 0;
		nthWeekdayRepeat = 0;
		onlySpecifiedDays1 = false;
		onlySpecifiedDays2 = false;
		onlySpecifiedDays3 = false;
		onlySpecifiedDays4 = false;
		// Except days do not apply to a single date, so the row is disabled and the four flags are
		// cleared.
		exceptDaysPref.setEnabled(false);
		exceptDaysPref.setLayoutResource(R.layout.dummylayout);
		exceptDay1 = false;
		exceptDay2 = false;
		exceptDay3 = false;
		exceptDay4 = false;
		// Rebuilt after clearing, so it now shows the "none" text.
		exceptDaysPref.setSummary(getExceptDaysSummary());
		specifyDay = day;
		specifyEveryYearDay = everyYear;
		repeatPref.setSummary(repeatState.describe(this, deleteAfterDismiss, specifyDay, specifyEveryYearDay, everyNDays,
				everyNDaysRepeat, nthDaysRepeat, nthWeekdayRepeat));
		// Also refreshes the time summary, which depends on the fields cleared above.
		setRepeatChanged(true);
		// Only a one-off date asks the follow-up question; a yearly date keeps deleteAfterDismiss
		// false.
		if (!everyYear) {
			String[] items = { getString(R.string.tentative), getString(R.string.permanent) };
			new AlertDialog.Builder(this).setTitle(R.string.repeat_choice_title)
					.setItems(items, new ConfirmSummaryListener(this)).show();
		}
	}

	private static Calendar today() {
		// Midnight of today in the default time zone, so any time today passes the >= checks
		// against it.
		Calendar c = Calendar.getInstance();
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c;
	}

	// ---- except days

	private void showExceptDaysDialog() {
		CharSequence[] spNames = Alarm.getSPNameCharSeq(this);
		// The same four names, spNames 0, 1, 3 and 4, in the order of exceptDay1 to exceptDay4.
		CharSequence[] items = { spNames[0], spNames[1], spNames[3], spNames[4] };
		// Primitive copies: ticking changes only this array, which is handed to both the item
		// listener and the OK listener.
		boolean[] choices = { exceptDay1, exceptDay2, exceptDay3, exceptDay4 };
		new AlertDialog.Builder(this).setTitle(R.string.setalarm_title_except_days)
				.setMultiChoiceItems(items, choices, new MultiChoiceListener2(this, choices))
				.setPositiveButton(R.string.ok, new MultiChoiceConfirmListener(this, choices))
				.setNegativeButton(R.string.cancel, new EmptyMultiAlarmsClickListener(this)).show();
	}

	final String getExceptDaysSummary() {
		CharSequence[] spNames = Alarm.getSPNameCharSeq(this);
		StringBuilder sb = new StringBuilder();
		boolean[] on = { exceptDay1, exceptDay2, exceptDay3, exceptDay4 };
		CharSequence[] names = { spNames[0], spNames[1], spNames[3], spNames[4] };
		for (int i = 0; i < 4; i++) {
			if (on[i]) {
				// Joins the names of the days that are on: with the first and third on, the text
				// is spNames[0], a comma, then spNames[3].
				sb.append(sb.length() == 0 ? "" : ", ").append(names[i]);
			}
		}
		// With no day on, the fixed "none" string is returned instead of an empty list.
		return sb.length() == 0 ? getString(R.string.setalarm_except_days_none)
				: getString(R.string.multi_except_days_summary, sb.toString());
	}

	// ---- sounds

	/** Sound menu entries 0 to 2: the system picker for ringtones (1), notifications (2), alarms (3). */
	final void setSoundType(int baseCode, int type) {
		Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
		// Type 1 asks for ringtones and 2 for notifications; any other value asks for alarm
		// sounds.
		intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, type == 1 ? RingtoneManager.TYPE_RINGTONE
				: type == 2 ? RingtoneManager.TYPE_NOTIFICATION : RingtoneManager.TYPE_ALARM);
		// Silent is not offered; a null result is stored as "default" in onActivityResult.
		intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, false);
		// The bare base is the request code, so it returns with offset 0.
		startActivityForResult(intent, baseCode);
	}

	/** Sound menu entry 3: one file, picked through ChoosePlayList or a file browser. */
	final void pickSoundFile(int baseCode) {
		new AlertDialog.Builder(this).setTitle(R.string.setalarm_title_sound)
				.setItems(R.array.setalarm_song_menu, new PlaylistPickListener2(this, baseCode)).show();
	}

	/** Sound menu entries 4 to 8: a random song of an artist, album, playlist, folder or of all songs. */
	final void selectSoundSource(int requestCode) {
		Intent intent = new Intent(getApplicationContext(), ChoosePlayList.class);
		// The same code goes out as an extra and as the request code, so ChoosePlayList's result
		// is routed back to the same slot.
		intent.putExtra("chooseplaylist", requestCode);
		startActivityForResult(intent, requestCode);
	}

	/** The last sound menu entry: the default sound. */
	final void pickRingtone(int baseCode) {
		// The base gives the slot: 30 maps to slot 2, snooze sound 2, stored as "default" with
		// type 0.
		setSound(baseCode / 10 - 1, "default", 0);
	}

	private void setSound(int slot, String uri, int type) {
		// The single place a sound changes, so the slot arrays, the change flag, the summary and
		// the general flag stay in step.
		soundUris[slot] = uri;
		soundTypes[slot] = type;
		soundChanged[slot] = true;
		if (slot == 0) {
			// Slot 0 also updates SetAlarm's static sound fields, which the volume row reads for
			// its preview.
			SetAlarm.alarmSound = uri;
			SetAlarm.alarmSoundId = type;
		}
		soundPrefs[slot].setSummary(soundSummary(type, uri));
		markChanged(this, true);
	}

	private String soundSummary(int type, String uri) {
		// "default" is checked before the type, so it wins for any type.
		if ("default".equals(uri)) {
			return getString(R.string.alarm_play_default_ringtone);
		}
		switch (type) {
		case 0:
			Ringtone ringtone = RingtoneManager.getRingtone(this, Uri.parse(uri));
			// A uri no ringtone can be made from shows as its raw text.
			return ringtone != null ? ringtone.getTitle(this) : uri;
		case 1:
			// Types 1 to 3 hold a numeric id in the uri string; any other text throws
			// NumberFormatException here.
			return Alarms.getPlaylistName(this, Integer.parseInt(uri));
		case 2:
			return Alarms.getArtistName(this, Integer.parseInt(uri));
		case 3:
			return Alarms.getAlbumName(this, Integer.parseInt(uri));
		case 6:
			return Alarms.getMusicName(this, Uri.parse(uri));
		default:
			// Every other type, including 4, shows a folder name taken from the uri text.
			return Alarms.getFolderName(uri);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled or empty result leaves every field and flag as it was.
		if (resultCode != Activity.RESULT_OK || data == null) {
			return;
		}
		// GetCalendar (ConfirmListener) returns, for 100, the date and its every-year flag and, for
		// 200, the every-N-days start and N; that dialog comes back with them.
		if (requestCode == 100) {
			applySpecifiedDay(data.getLongExtra("RESULT_CALENDAR_DATA", specifyDay), data.getBooleanExtra("keyspecifyeveryyearday", false));
			return;
		}
		if (requestCode == 200) {
			showEveryNDaysDialog(data.getLongExtra("RESULT_CALENDAR_DATA", everyNDays),
					data.getIntExtra("RESULT_CALENDAR_SPINNER", everyNDaysRepeat));
			return;
		}
		// Codes are base + offset (base 10, 20, 30 or 40); ChoosePlayList's playlist songs use
		// base + 102.
		int offset = requestCode > 100 ? 102 : requestCode % 10;
		int base = requestCode - offset;
		int slot = base / 10 - 1;
		if (offset == 0) {
			Uri picked = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
			// Offset 0 is the system picker, whose picked uri arrives as the parcelable extra.
			setSound(slot, picked == null ? "default" : picked.toString(), 0);
		} else if (offset == 1) {
			setSound(slot, String.valueOf(data.getData()), 0);
		} else if (offset == 2) {
			setSound(slot, data.getStringExtra("ID"), 1);
		} else if (offset == 3) {
			setSound(slot, data.getStringExtra("ID"), 2);
		} else if (offset == 4) {
			setSound(slot, data.getStringExtra("ID"), 3);
		} else if (offset == 5) {
			setSound(slot, data.getStringExtra("ID"), 4);
		} else {
			// Every offset not matched above, including 102, stores the id with type 6.
			setSound(slot, data.getStringExtra("ID"), 6);
		}
	}

	// ---- durations ("seconds" strings such as "5400")

	static int parseHours(SetMultiAlarms alarms, String seconds) {
		// Whole hours of a seconds string: "5400" gives 1. Non-numeric text throws
		// NumberFormatException.
		return Integer.parseInt(seconds) / 3600;
	}

	static int parseMinutes(SetMultiAlarms alarms, String seconds) {
		// Minutes left after whole hours: "5400" gives 30 and "3725" gives 2.
		return Integer.parseInt(seconds) % 3600 / 60;
	}

	static int parseSeconds(SetMultiAlarms alarms, String seconds) {
		// Seconds left after whole minutes: "3725" gives 5.
		return Integer.parseInt(seconds) % 60;
	}

	/** A duration as the main screen writes it ("1 h 30 min"). */
	static String formatDuration(SetMultiAlarms alarms, int hours, int minutes, int seconds) {
		// Chooses one of eight strings by which parts are zero: (1, 30, 0) uses time_h_m and (0,
		// 0, 0) uses time_off.
		if (hours == 0 && minutes != 0 && seconds != 0) {
			return alarms.getString(R.string.time_m_s, minutes, seconds);
		} else if (hours == 0 && minutes != 0 && seconds == 0) {
			return alarms.getString(R.string.time_m, minutes);
		} else if (hours == 0 && minutes == 0 && seconds == 0) {
			return alarms.getString(R.string.time_off);
		} else if (hours == 0 && minutes == 0 && seconds != 0) {
			return alarms.getString(R.string.time_s, seconds);
		} else if (hours != 0 && minutes == 0 && seconds == 0) {
			return alarms.getString(R.string.time_h, hours);
		} else if (hours != 0 && minutes == 0 && seconds != 0) {
			return alarms.getString(R.string.time_h_s, hours, seconds);
		} else if (hours != 0 && minutes != 0 && seconds == 0) {
			return alarms.getString(R.string.time_h_m, hours, minutes);
		}
		// Reached only when all three parts are nonzero, the one case none of the branches above
		// covers.
		return alarms.getString(R.string.time_h_h_s, hours, minutes, seconds);
	}

	// ---- change flags

	/** The general flag: something was edited. */
	static void markChanged(SetMultiAlarms alarms, boolean changed) {
		// Read only by discard; saveAlarms checks the per-setting flags instead.
		alarms.settingsChanged = changed;
	}

	/** Time of the first alarm. */
	final void setTimeChanged(boolean changed) {
		timeChanged = changed;
	}

	/** Interval between the alarm times. */
	final void setIntervalChanged(boolean changed) {
		intervalChanged = changed;
	}

	/** Any repeat (with the except days the repeat dialogs reset). */
	final void setRepeatChanged(boolean changed) {
		repeatChanged = changed;
		// The time summary includes the repeat, so it is rebuilt with the flag.
		updateTimeSummary();
	}

	/** Except days. */
	final void setChangedAlertChecksPref(boolean changed) {
		exceptDaysChanged = changed;
		// The time summary also includes the except days.
		updateTimeSummary();
	}

	static void applyLabel(SetMultiAlarms alarms, boolean changed) {
		alarms.labelChanged = changed;
	}

	/** Group row. */
	final void updateSnoozeInterval(boolean changed) {
		groupChanged = changed;
	}

	/** Fade-in on/off. */
	final void setToggleChanged(boolean changed) {
		fadeInChanged = changed;
	}

	/** Fade-in speed. */
	final void setChangedOptionPref(boolean changed) {
		fadeInSpeedChanged = changed;
	}

	/** Vibrate. */
	final void setChangedIntervalPref(boolean changed) {
		vibrateChanged = changed;
	}

	/** Vibrate mode. */
	final void setChangedQuietAlarmsPref(boolean changed) {
		vibrateModeChanged = changed;
	}

	static void applyManner(SetMultiAlarms alarms, boolean changed) {
		alarms.mannerChanged = changed;
	}

	/** Screen light. */
	final void setChangedDndPref(boolean changed) {
		screenLightChanged = changed;
	}

	/** Ring duration (with the custom duration). */
	final void setChangedPublicAlarmsPref(boolean changed) {
		durationChanged = changed;
	}

	static void applyStopMethod(SetMultiAlarms alarms, boolean changed) {
		alarms.stopMethodChanged = changed;
	}

	/** Snooze button. */
	final void updateSnoozeTimes(boolean changed) {
		snoozeButtonChanged = changed;
	}

	/** Snooze on/off. */
	static void applyLayoutToggle(SetMultiAlarms alarms, boolean changed) {
		alarms.snoozeChanged = changed;
	}

	/** Snooze interval (with the custom interval). */
	static void applySnoozeInterval(SetMultiAlarms alarms, boolean changed) {
		alarms.snoozeIntervalChanged = changed;
	}

	static void applySnoozeTimes(SetMultiAlarms alarms, boolean changed) {
		alarms.snoozeTimesChanged = changed;
	}

	/** Snooze sound on/off. */
	final void updateSnoozeSounds(boolean changed) {
		snoozeSoundChanged = changed;
	}

	// ---- save / leave

	/**
	 * Writes the flagged settings into every picked alarm, then schedules the enabled ones again.
	 * The n-th picked alarm (from 0) gets the time plus n intervals.
	 */
	final void saveAlarms() {
		// Volume has no flag: moving it away and back to the opening value writes nothing.
		boolean volumeChanged = volumePref.getVolume().getValue() != startVolume;
		// One editor for every alarm and a single commit after the loop.
		SharedPreferences.Editor e = prefs.edit();
		for (int i = 0; i < alarmIds.length; i++) {
			String id = alarmIds[i];
			if (timeChanged || intervalChanged) {
				// Minutes past midnight, wrapped at 1440: 23:50 with interval 3 gives the second
				// alarm (i = 1) 1445 % 1440 = 5, so 0:05.
				int minutes = (hour * 60 + minute + i * interval * 5) % (24 * 60);
				e.putInt("keyHour" + id, minutes / 60);
				e.putInt("keyMinutes" + id, minutes % 60);
			}
			if (repeatChanged) {
				// All repeat fields are written together, so no alarm keeps an old repeat kind
				// mixed with the new one.
				e.putInt("keyRepeat" + id, repeatState.getDays());
				e.putBoolean("keyDeleteAfterDismiss" + id, deleteAfterDismiss);
				e.putLong("keyspecifyday" + id, specifyDay);
				e.putBoolean("keyspecifyeveryyearday" + id, specifyEveryYearDay);
				e.putLong("keyeveryNdays" + id, everyNDays);
				e.putInt("keyeveryNdaysrepeat" + id, everyNDaysRepeat);
				e.putInt("keyNthdaysrepeat" + id, nthDaysRepeat);
				e.putInt("keyNthweekdayrepeat" + id, nthWeekdayRepeat);
				e.putBoolean("keyonlyspecifieddays" + id, onlySpecifiedDays1);
				e.putBoolean("keyonlyspecifieddays2" + id, onlySpecifiedDays2);
				e.putBoolean("keyonlyspecifieddays3" + id, onlySpecifiedDays3);
				e.putBoolean("keyonlyspecifieddays4" + id, onlySpecifiedDays4);
			}
			if (repeatChanged || exceptDaysChanged) {
				// Also written when only the repeat changed, since the repeat dialogs reset the
				// except days. The first key has no dash before the id; the other three have one.
				e.putBoolean("keySpecified" + id, exceptDay1);
				e.putBoolean("keySpecified2-" + id, exceptDay2);
				e.putBoolean("keySpecified3-" + id, exceptDay3);
				e.putBoolean("keySpecified4-" + id, exceptDay4);
			}
			if (labelChanged) {
				e.putString("keylabel" + id, labelPref.getText());
			}
			if (groupChanged) {
				e.putString("keygroup" + id, groupPref.getValue());
			}
			if (soundChanged[0]) {
				e.putString("keyalarm" + id, soundUris[0]);
				e.putInt("keyalarmsoundid" + id, soundTypes[0]);
			}
			// Keys "keysnoozealarmsound" + k + "-" + id, apart from the on/off key
			// "keysnoozealarmsound" + id written below.
			for (int k = 1; k <= 3; k++) {
				if (soundChanged[k]) {
					e.putString("keysnoozealarmsound" + k + "-" + id, soundUris[k]);
					e.putInt("keyalarmsoundid" + k + "-" + id, soundTypes[k]);
				}
			}
			if (volumeChanged) {
				e.putInt("keyVolume" + id, volumePref.getVolume().getValue());
			}
			if (fadeInChanged) {
				e.putBoolean("keyfadein" + id, fadeInPref.isChecked());
			}
			if (fadeInSpeedChanged) {
				// dependentPreference was built by listRow, so the cast holds, and its value is
				// read even while the row is off the screen.
				e.putString("keyfadeinspeed" + id, ((ListPreference) dependentPreference).getValue());
			}
			if (vibrateChanged) {
				e.putString("keyvibrate" + id, vibratePref.getValue());
			}
			if (vibrateModeChanged) {
				e.putString("keyvibratemode" + id, vibrateModePref.getValue());
			}
			if (mannerChanged) {
				e.putString("keymanner" + id, mannerPref.getValue());
			}
			if (screenLightChanged) {
				e.putString("keyscreenlight" + id, screenLightPref.getValue());
			}
			if (durationChanged) {
				e.putString("keyduration" + id, durationPref.getValue());
				// The custom value is written with the list value so the two stay paired.
				e.putString("keycustomduration" + id, customDurationValue);
			}
			if (stopMethodChanged) {
				e.putString("keystopbutton" + id, stopButtonPref.getValue());
			}
			if (snoozeButtonChanged) {
				e.putString("keysnoozebutton" + id, snoozeButtonPref.getValue());
			}
			if (snoozeChanged) {
				e.putBoolean("keysnooze" + id, snoozePref.isChecked());
			}
			if (snoozeIntervalChanged) {
				e.putString("keysnoozeinter" + id, snoozeInterPref.getValue());
				e.putString("keycustomsnoozeinter" + id, customSnoozeValue);
			}
			if (snoozeTimesChanged) {
				e.putString("keysnoozetimes" + id, snoozeTimesPref.getValue());
			}
			if (snoozeSoundChanged) {
				e.putBoolean("keysnoozealarmsound" + id, snoozeSoundPref.isChecked());
			}
		}
		// Committed before scheduling, so the Alarm objects built below are built after the
		// writes.
		e.commit();

		for (String id : alarmIds) {
			// Only alarms whose keyenable is true are scheduled again; disabled ones only get the
			// new settings stored.
			if (prefs.getBoolean("keyenable" + id, false)) {
				Alarms.setAlarm(this, new Alarm(this, id));
			}
		}
		// Runs once, after all the enabled alarms are scheduled.
		Alarms.checkAlarmsforStatusBarIcon(this);
	}

	/** Cancel and Back: leave at once when nothing was edited, otherwise ask first. */
	final void discard() {
		// Per-setting flags beyond these reach here through the general flag where their setters
		// set it, as setSound does.
		if (settingsChanged || timeChanged || intervalChanged || repeatChanged || exceptDaysChanged
				|| volumePref.getVolume().getValue() != startVolume) {
			new AlertDialog.Builder(this).setTitle(R.string.warning).setIcon(android.R.drawable.ic_dialog_alert)
					.setMessage(R.string.multi_discard_message)
					.setPositiveButton(R.string.ok, new FinishClickListener(this))
					.setNegativeButton(R.string.cancel, new NoOpAlarmsClickListener(this)).show();
		} else {
			// Nothing else is needed: the rows are non-persistent, so finishing drops every edit.
			finish();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first Back event goes to discard; repeats from a held key go to the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			discard();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The action bar's up arrow takes the same path as Back.
		if (item.getItemId() == android.R.id.home) {
			discard();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
