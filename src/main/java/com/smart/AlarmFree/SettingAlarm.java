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
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Settings of one alarm slot without its time: the template that new alarms take ("alarmprefid"
 * 10000, from SettingsActivity) or one of the two quick timers (11 or 12, from
 * AlarmPrefChoiceListener). Every listener writes its value at once under the slot's keys, e.g.
 * "keysnoozeinter10000". The statics hand the values being edited to AlarmKlaxon and
 * AlarmTestActivity (ids -1 and 10000) and to VolumePreference.
 */
public class SettingAlarm extends PreferenceActivity {

	/**
	 * Request code bases of the four sound rows; ChoosePlayList reads the list kind from the last
	 * digit of base + offset, and base + 102 picks one song of a playlist.
	 */
	private static final int SOUND_BASE = 10;
	private static final int SNOOZE_SOUND_BASE_1 = 20;
	private static final int SNOOZE_SOUND_BASE_2 = 30;
	private static final int SNOOZE_SOUND_BASE_3 = 40;

	/** Custom snooze interval in seconds, e.g. "5400" for 1 h 30 min. */
	static String customSnoozeInterval;
	/** Custom ring duration in seconds; a preset pick copies the preset's seconds here. */
	static String durationValue;
	/** The slot as last read from the preferences, the source of the static getters. */
	private static Alarm editedValues;

	/** The slot id as the key suffix: "10000", "11" or "12". */
	String alarmId;
	SharedPreferences prefs;
	SharedPreferences.Editor editor;
	/** Row layout from the text colour setting; rows that are switched on get it back. */
	int enabledLayout;

	PreferenceScreen preferenceScreen;
	PreferenceCategory snoozeGroup;
	Preference repeatPreference;
	Preference specifiedPreference;
	private Preference soundPreference;
	ListPreference fadeInPreference;
	ListPreference durationPref;
	CheckBoxPreference snoozeAlarmSound;
	ListPreference snoozeInterval;
	ListPreference snoozeTimes;
	Preference snoozeSoundTop;
	Preference snoozeSoundMiddle;
	Preference snoozeSoundBottom;
	private Preference testPreference;

	// Repeat state, stored by onRepeatChanged under the keys Alarm reads.
	RepeatDays daysOfWeek;
	/** Copy edited by the weekday dialog until ApplyChoiceListener takes it over. */
	RepeatDays selectedDays;
	/** keyDeleteAfterDismiss: a one-time alarm turns itself off after ringing. */
	boolean toggleChoice;
	/** keyspecifyday: the date of a one-date alarm, local midnight millis. */
	long dateMillis;
	/** keyspecifyeveryyearday: the date repeats every year. */
	boolean dateChecked;
	/** keyeveryNdays: the start date of an every-N-days alarm. */
	long extraMillis;
	/** keyeveryNdaysrepeat: N. */
	int extraCount;
	/** keyNthdaysrepeat: the day of the month, 32 for the last day. */
	int extraStart;
	/** keyNthweekdayrepeat: week * 10 + weekday. */
	int extraEnd;
	/** keyonlyspecifieddays..4: only on special day list 1 to 4. */
	boolean labelOption0;
	boolean labelOption1;
	boolean labelOption3;
	boolean labelOption4;
	/** keySpecified, keySpecified2- .. 4-: not on special day list 1 to 4. */
	boolean specified;
	boolean specified2;
	boolean specified3;
	boolean specified4;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ThemeSettings ts = new ThemeSettings(SettingAlarm.this);
		getWindow().setBackgroundDrawable(new PaintDrawable(Color.argb(ts.transmittance, ts.red, ts.green, ts.blue)));

		if (Build.VERSION.SDK_INT >= 14) {
			ActionBar actionBar = getActionBar();
			actionBar.setDisplayShowHomeEnabled(false);
			actionBar.setDisplayHomeAsUpEnabled(true);
		}

		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		alarmId = String.valueOf(getIntent().getIntExtra("alarmprefid", 10000));
		if ("10000".equals(alarmId)) {
			setTitle(R.string.settingalarm_title_default);
		} else {
			setTitle(getString(R.string.settingalarm_title_timer, Integer.parseInt(alarmId) - 10));
		}

		enabledLayout = TextColorPrefs.getRowLayout(prefs);

		loadEditedValues();
		Alarm alarm = editedValues;

		daysOfWeek = new RepeatDays(alarm.repeat.getDays());
		selectedDays = new RepeatDays(alarm.repeat.getDays());
		toggleChoice = alarm.deleteAfterDismiss;
		dateMillis = alarm.specifyDay;
		dateChecked = alarm.specifyEveryYearDay;
		extraMillis = alarm.everyNDays;
		extraCount = alarm.everyNDaysRepeat;
		extraStart = alarm.nthDayRepeat;
		extraEnd = alarm.nthWeekdayRepeat;
		labelOption0 = alarm.onlySpecifiedDays;
		labelOption1 = alarm.onlySpecifiedDays2;
		labelOption3 = alarm.onlySpecifiedDays3;
		labelOption4 = alarm.onlySpecifiedDays4;
		specified = alarm.specified;
		specified2 = alarm.specified2;
		specified3 = alarm.specified3;
		specified4 = alarm.specified4;

		// The custom dialogs start from these; a preset is taken over as its seconds, as the
		// click listeners do.
		if ("-2".equals(alarm.duration)) {
			durationValue = alarm.customDuration;
		} else if ("-1".equals(alarm.duration)) {
			durationValue = "0";
		} else {
			durationValue = alarm.duration;
		}
		if ("-2".equals(alarm.snoozeInterval)) {
			customSnoozeInterval = alarm.customSnoozeInterval;
		} else {
			customSnoozeInterval = String.valueOf(Integer.parseInt(alarm.snoozeInterval) * 60);
		}

		preferenceScreen = getPreferenceManager().createPreferenceScreen(this);
		setPreferenceScreen(preferenceScreen);

		// The quick timers have no schedule of their own: Alarm.deleteAlarm removes their
		// repeat keys each time they end. Only the template gets the repeat rows.
		if ("10000".equals(alarmId)) {
			repeatPreference = newRow("keyRepeat", R.string.settingalarm_repeat);
			preferenceScreen.addPreference(repeatPreference);
			if (daysOfWeek.getDays() == 0 && (labelOption0 || labelOption1 || labelOption3 || labelOption4)) {
				CharSequence[] names = Alarm.getSPNameCharSeq(this);
				repeatPreference.setSummary(getString(R.string.trigger_specific_summary,
						labelOption0 ? names[0] : labelOption1 ? names[1] : labelOption3 ? names[3] : names[4]));
			} else {
				repeatPreference.setSummary(daysOfWeek.describe(this, toggleChoice, dateMillis, dateChecked, extraMillis, extraCount, extraStart, extraEnd));
			}

			specifiedPreference = newRow("keySpecified", R.string.settingalarm_specified);
			preferenceScreen.addPreference(specifiedPreference);
			specifiedPreference.setSummary(getSpecifiedSummary());
			// Enabled as the repeat listeners leave it: for weekdays without a special-day
			// limit, every N days and the monthly modes.
			if ((daysOfWeek.getDays() != 0 && !labelOption0 && !labelOption1) || extraMillis != 0 || extraStart != 0 || extraEnd != 0) {
				specifiedPreference.setEnabled(true);
			} else {
				specifiedPreference.setEnabled(false);
				specifiedPreference.setLayoutResource(R.layout.miselement);
			}
		}

		EditTextPreference labelPreference = new EditTextPreference(this);
		labelPreference.setKey("keylabel");
		labelPreference.setPersistent(false);
		labelPreference.setTitle(R.string.settingalarm_label);
		labelPreference.setDialogTitle(R.string.settingalarm_label);
		labelPreference.setLayoutResource(enabledLayout);
		labelPreference.setText(alarm.label);
		labelPreference.setSummary(alarm.label);
		labelPreference.setOnPreferenceChangeListener(new LabelChangeListener(this));
		preferenceScreen.addPreference(labelPreference);

		ListPreference groupPreference = newList("keygroup", R.string.settingalarm_group,
				Alarm.getGrourCharSeq(this), new CharSequence[] { "0", "1", "2", "3" }, alarm.group);
		groupPreference.setOnPreferenceChangeListener(new GroupChangeListener(this));
		preferenceScreen.addPreference(groupPreference);

		soundPreference = newRow("keyalarm", R.string.settingalarm_sound);
		soundPreference.setSummary(getSoundTitle(alarm.alarmSound.toString(), alarm.alarmSoundId, false));
		preferenceScreen.addPreference(soundPreference);

		VolumePreference volumePreference = new VolumePreference(this, null, Integer.parseInt(alarmId));
		volumePreference.setKey("keyVolume");
		volumePreference.setTitle(R.string.alarm_volume);
		volumePreference.setDialogTitle(R.string.alarm_volume);
		volumePreference.setLayoutResource(enabledLayout);
		volumePreference.setVolume(alarm.volume);
		preferenceScreen.addPreference(volumePreference);

		CheckBoxPreference fadeInCheck = new CheckBoxPreference(this);
		fadeInCheck.setKey("keyfadein");
		fadeInCheck.setPersistent(false);
		fadeInCheck.setTitle(R.string.settingalarm_fadein);
		fadeInCheck.setSummary(R.string.settingalarm_fadein_summary);
		fadeInCheck.setLayoutResource(enabledLayout);
		fadeInCheck.setChecked(alarm.fadeIn);
		fadeInCheck.setOnPreferenceChangeListener(new FadeInPreferenceChange(this));
		preferenceScreen.addPreference(fadeInCheck);

		fadeInPreference = newList("keyfadeinspeed", R.string.settingalarm_fadeinspeed,
				R.array.setalarm_fadein_speed_entries, R.array.setalarm_fadein_speed_values, alarm.fadeInSpeed);
		fadeInPreference.setOnPreferenceChangeListener(new FadeInSpeedChangeListener(this));
		// Added once so that it keeps its place when FadeInPreferenceChange adds it back.
		preferenceScreen.addPreference(fadeInPreference);
		if (!alarm.fadeIn) {
			preferenceScreen.removePreference(fadeInPreference);
		}

		ListPreference vibratePreference = newList("keyvibrate", R.string.settingalarm_vibrate,
				R.array.setalarm_vibrate_entries, R.array.setalarm_vibrate_values, alarm.vibrate);
		vibratePreference.setOnPreferenceChangeListener(new VibratePrefChangeListener(this));
		preferenceScreen.addPreference(vibratePreference);

		ListPreference vibrateModePreference = newList("keyvibratemode", R.string.settingalarm_vibratemode,
				R.array.setalarm_vibrate_mode_entries, R.array.setalarm_vibrate_mode_values, alarm.vibrateMode);
		vibrateModePreference.setOnPreferenceChangeListener(new VibrateModePrefChangeListener(this));
		preferenceScreen.addPreference(vibrateModePreference);

		ListPreference mannerPreference = newList("keymanner", R.string.settingalarm_manner,
				R.array.setalarm_manner_entries, R.array.setalarm_manner_values, alarm.manner);
		mannerPreference.setOnPreferenceChangeListener(new MannerPrefChangeListener(this));
		preferenceScreen.addPreference(mannerPreference);

		ListPreference screenLightPreference = newList("keyscreenlight", R.string.settingalarm_screenlight,
				R.array.setalarm_screen_light_entries, R.array.setalarm_screen_light_values, alarm.screenLight);
		screenLightPreference.setOnPreferenceChangeListener(new ScreenLightChangeListener(this));
		preferenceScreen.addPreference(screenLightPreference);

		durationPref = newList("keyduration", R.string.settingalarm_duration,
				R.array.setalarm_duration_entries, R.array.setalarm_duration_values, alarm.duration);
		if ("-2".equals(alarm.duration)) {
			durationPref.setSummary(getDurationSummary(getDurationHour(durationValue), getDurationMinute(durationValue), getDurationSecond(durationValue)));
		}
		durationPref.setOnPreferenceChangeListener(new DurationPrefChangeListener(this));
		durationPref.setOnPreferenceClickListener(new SnoozeValueClickListener(this));
		preferenceScreen.addPreference(durationPref);

		ListPreference stopButtonPreference = newList("keystopbutton", R.string.settingalarm_stopbutton,
				R.array.settingalarm_button_entries, R.array.settingalarm_button_values, alarm.stopButton);
		stopButtonPreference.setOnPreferenceChangeListener(new StopButtonChangeListener(this));
		preferenceScreen.addPreference(stopButtonPreference);

		ListPreference snoozeButtonPreference = newList("keysnoozebutton", R.string.settingalarm_snoozebutton,
				R.array.settingalarm_button_entries, R.array.settingalarm_button_values, alarm.snoozeButton);
		snoozeButtonPreference.setOnPreferenceChangeListener(new SnoozeButtonChangeListener(this));
		preferenceScreen.addPreference(snoozeButtonPreference);

		testPreference = newRow("test", R.string.settingalarm_test);
		testPreference.setSummary(R.string.settingalarm_test_summary);
		preferenceScreen.addPreference(testPreference);

		snoozeGroup = new PreferenceCategory(this);
		snoozeGroup.setTitle(R.string.settingalarm_snooze_category);
		preferenceScreen.addPreference(snoozeGroup);

		CheckBoxPreference snoozeCheck = new CheckBoxPreference(this);
		snoozeCheck.setKey("keysnooze");
		snoozeCheck.setPersistent(false);
		snoozeCheck.setTitle(R.string.settingalarm_snooze);
		snoozeCheck.setSummary(R.string.settingalarm_snooze_summary);
		snoozeCheck.setLayoutResource(enabledLayout);
		snoozeCheck.setChecked(alarm.snooze);
		snoozeCheck.setOnPreferenceChangeListener(new SnoozeToggleChangeListener(this));
		snoozeGroup.addPreference(snoozeCheck);

		snoozeInterval = newList("keysnoozeinter", R.string.settingalarm_snoozeinter,
				R.array.setalarm_snooze_inter_entries, R.array.setalarm_snooze_inter_values, alarm.snoozeInterval);
		if ("-2".equals(alarm.snoozeInterval)) {
			snoozeInterval.setSummary(formatInterval(getDurationHour(customSnoozeInterval), getDurationMinute(customSnoozeInterval), 0));
		}
		snoozeInterval.setOnPreferenceChangeListener(new SnoozeIntervalChangeListener(this));
		snoozeInterval.setOnPreferenceClickListener(new SnoozeIntervalClickListener(this));
		snoozeGroup.addPreference(snoozeInterval);

		snoozeTimes = newList("keysnoozetimes", R.string.settingalarm_snoozetimes,
				R.array.setalarm_snooze_times_entries, R.array.setalarm_snooze_times_values, alarm.snoozeTimes);
		snoozeTimes.setOnPreferenceChangeListener(new SnoozeTimesChangeListener(this));
		snoozeGroup.addPreference(snoozeTimes);

		snoozeAlarmSound = new CheckBoxPreference(this);
		snoozeAlarmSound.setKey("keysnoozealarmsound");
		snoozeAlarmSound.setPersistent(false);
		snoozeAlarmSound.setTitle(R.string.settingalarm_snoozealarmsound);
		snoozeAlarmSound.setLayoutResource(enabledLayout);
		snoozeAlarmSound.setChecked(alarm.snoozeAlarmSound);
		snoozeAlarmSound.setOnPreferenceChangeListener(new SnoozeAlarmSoundChangeListener(this));
		snoozeGroup.addPreference(snoozeAlarmSound);

		snoozeSoundTop = newRow("keysnoozealarmsound1-", 0);
		snoozeSoundTop.setTitle(getString(R.string.settingalarm_snoozesound, 1));
		snoozeSoundTop.setSummary(getSoundTitle(alarm.snoozeSound1.toString(), alarm.alarmSoundId1, true));
		snoozeSoundMiddle = newRow("keysnoozealarmsound2-", 0);
		snoozeSoundMiddle.setTitle(getString(R.string.settingalarm_snoozesound, 2));
		snoozeSoundMiddle.setSummary(getSoundTitle(alarm.snoozeSound2.toString(), alarm.alarmSoundId2, true));
		snoozeSoundBottom = newRow("keysnoozealarmsound3-", 0);
		snoozeSoundBottom.setTitle(getString(R.string.settingalarm_snoozesound, 3));
		snoozeSoundBottom.setSummary(getSoundTitle(alarm.snoozeSound3.toString(), alarm.alarmSoundId3, true));
		// Added once so that they keep their places when SnoozeAlarmSoundChangeListener adds them
		// back.
		snoozeGroup.addPreference(snoozeSoundTop);
		snoozeGroup.addPreference(snoozeSoundMiddle);
		snoozeGroup.addPreference(snoozeSoundBottom);
		if (!alarm.snoozeAlarmSound) {
			snoozeGroup.removePreference(snoozeSoundTop);
			snoozeGroup.removePreference(snoozeSoundMiddle);
			snoozeGroup.removePreference(snoozeSoundBottom);
		}

		// The rows that depend on snooze look disabled while it is off, as
		// SnoozeToggleChangeListener leaves them.
		if (!alarm.snooze) {
			snoozeInterval.setLayoutResource(R.layout.disablepref);
			snoozeTimes.setLayoutResource(R.layout.disablepref);
			snoozeAlarmSound.setLayoutResource(R.layout.disablepref);
			snoozeSoundTop.setLayoutResource(R.layout.disablepref);
			snoozeSoundMiddle.setLayoutResource(R.layout.disablepref);
			snoozeSoundBottom.setLayoutResource(R.layout.disablepref);
		}
	}

	/**
	 * A plain row with the text colour layout; title 0 leaves the title to the caller.
	 */
	private Preference newRow(String key, int title) {
		Preference preference = new Preference(this);
		preference.setKey(key);
		preference.setPersistent(false);
		if (title != 0) {
			preference.setTitle(title);
		}
		preference.setLayoutResource(enabledLayout);
		return preference;
	}

	private ListPreference newList(String key, int title, int entries, int values, String value) {
		return newList(key, title, getResources().getTextArray(entries), getResources().getTextArray(values), value);
	}

	/**
	 * A list row that shows the entry of value. It is not persisted: its listener writes the
	 * value under the slot's own key.
	 */
	private ListPreference newList(String key, int title, CharSequence[] entries, CharSequence[] values, String value) {
		ListPreference preference = new ListPreference(this);
		preference.setKey(key);
		preference.setPersistent(false);
		preference.setTitle(title);
		preference.setDialogTitle(title);
		preference.setLayoutResource(enabledLayout);
		preference.setEntries(entries);
		preference.setEntryValues(values);
		preference.setValue(value);
		preference.setSummary(preference.getEntry());
		return preference;
	}

	@SuppressWarnings("deprecation")
	@Override
	public boolean onPreferenceTreeClick(PreferenceScreen screen, Preference preference) {
		if (preference == repeatPreference) {
			showRepeatMenu();
		} else if (preference == specifiedPreference) {
			CharSequence[] names = Alarm.getSPNameCharSeq(this);
			CharSequence[] items = { names[0], names[1], names[3], names[4] };
			// The listeners tick this array; SpecifiedKeysSaveListener saves it on OK.
			boolean[] checked = { specified, specified2, specified3, specified4 };
			new AlertDialog.Builder(this).setTitle(R.string.settingalarm_specified)
					.setMultiChoiceItems(items, checked, new BooleanArrayChoiceListener(this, checked))
					.setPositiveButton(R.string.general_ok, new SpecifiedKeysSaveListener(this, checked))
					.setNegativeButton(R.string.general_cancel, new NoopClickSettingAlarm(this)).show();
		} else if (preference == soundPreference) {
			showSoundMenu(SOUND_BASE);
		} else if (preference == snoozeSoundTop) {
			showSoundMenu(SNOOZE_SOUND_BASE_1);
		} else if (preference == snoozeSoundMiddle) {
			showSoundMenu(SNOOZE_SOUND_BASE_2);
		} else if (preference == snoozeSoundBottom) {
			showSoundMenu(SNOOZE_SOUND_BASE_3);
		} else if (preference == testPreference) {
			// The test ring reads the statics, so they are brought up to date first. The quick
			// timers ring as id -1, which also gives the test alarm label.
			loadEditedValues();
			Intent intent = new Intent(getApplicationContext(), AlarmTestActivity.class);
			intent.putExtra("alarmid", "10000".equals(alarmId) ? alarmId : "-1");
			startActivity(intent);
		}
		return super.onPreferenceTreeClick(screen, preference);
	}

	/**
	 * The repeat menu; SettingAlarmOptionListener reads its special-day names at 0, 1, 3 and 4.
	 */
	private void showRepeatMenu() {
		CharSequence[] names = Alarm.getSPNameCharSeq(this);
		CharSequence[] items = {
				getString(R.string.settingalarm_repeat_once),
				getString(R.string.settingalarm_repeat_everyday),
				getString(R.string.settingalarm_repeat_weekdays),
				getString(R.string.settingalarm_repeat_weekdays_and, names[0]),
				getString(R.string.settingalarm_repeat_weekdays_and, names[1]),
				getString(R.string.settingalarm_repeat_date),
				getString(R.string.settingalarm_repeat_only, names[0]),
				getString(R.string.settingalarm_repeat_only, names[1]),
				getString(R.string.settingalarm_repeat_only, names[3]),
				getString(R.string.settingalarm_repeat_only, names[4]),
				getString(R.string.settingalarm_repeat_everyndays),
				getString(R.string.settingalarm_repeat_nthday),
				getString(R.string.settingalarm_repeat_nthweekday) };
		new AlertDialog.Builder(this).setTitle(R.string.settingalarm_repeat)
				.setItems(items, new SettingAlarmOptionListener(this, names)).show();
	}

	/**
	 * Repeat menu items 2 to 4: the weekday dialog. The two flags limit the weekdays to special
	 * day list 1 or 2; ApplyChoiceListener applies them on OK.
	 */
	void showWeekdaysDialog(Context context, boolean onlySpecified1, boolean onlySpecified2) {
		selectedDays.copyFrom(daysOfWeek);
		String[] weekdays = new DateFormatSymbols().getWeekdays();
		int[] order = { Calendar.MONDAY, Calendar.TUESDAY, Calendar.WEDNESDAY, Calendar.THURSDAY,
				Calendar.FRIDAY, Calendar.SATURDAY, Calendar.SUNDAY };
		CharSequence[] items = new CharSequence[7];
		for (int i = 0; i < 7; i++) {
			items[i] = weekdays[order[i]];
		}
		new AlertDialog.Builder(context).setTitle(R.string.settingalarm_repeat_weekdays)
				.setMultiChoiceItems(items, selectedDays.getDayFlags(), new WeekdayChoiceListener(this))
				.setPositiveButton(R.string.general_ok, new ApplyChoiceListener(this, onlySpecified1, onlySpecified2))
				.setNegativeButton(R.string.general_cancel, new CancelClickListener2(this)).show();
	}

	/**
	 * Repeat menu item 5: one date, from today up to two years ahead, optionally every year.
	 */
	void showSpecifiedDateDialog() {
		Calendar minDate = getToday();
		Calendar maxDate = getToday();
		maxDate.add(Calendar.MONTH, 24);
		Calendar shown = Calendar.getInstance();
		if (dateMillis != 0) {
			shown.setTimeInMillis(dateMillis);
		}

		DatePicker picker = new DatePicker(this);
		TextView label = new TextView(this);
		label.setTextSize(20);
		label.setText(DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault()).format(shown.getTime()) + " "
				+ new SimpleDateFormat("EEE", Locale.getDefault()).format(shown.getTime()));
		CheckBox everyYear = new CheckBox(this);
		everyYear.setText(R.string.Every_year);
		everyYear.setChecked(dateChecked);
		Button calendarButton = new Button(this);
		calendarButton.setText(R.string.settingalarm_calendar_button);

		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setPadding(10, 10, 10, 10);
		layout.addView(label);
		layout.addView(picker);
		layout.addView(everyYear);
		layout.addView(calendarButton);
		ScrollView scrollView = new ScrollView(this);
		scrollView.addView(layout);

		AlertDialog dialog = new AlertDialog.Builder(this).setTitle(R.string.settingalarm_repeat_date).setView(scrollView)
				.setPositiveButton(R.string.general_ok, new DatePickerConfirmListener2(this, picker, minDate, maxDate, everyYear))
				.setNegativeButton(R.string.general_cancel, new DismissListener(this)).create();
		picker.init(shown.get(Calendar.YEAR), shown.get(Calendar.MONTH), shown.get(Calendar.DAY_OF_MONTH),
				new DateLabelUpdater(this, label, dialog));
		calendarButton.setOnClickListener(new ShowCalendarStartClickListener(this, picker, minDate, maxDate, everyYear, dialog));
		dialog.show();
	}

	/**
	 * Repeat menu item 10: every N days (N from 2 to 30) from a start date within a year.
	 */
	void showEveryNDaysDialog() {
		showEveryNDaysDialog(extraMillis, extraCount);
	}

	private void showEveryNDaysDialog(long startDay, int n) {
		Calendar start = getToday();
		Calendar end = getToday();
		end.add(Calendar.MONTH, 12);
		Calendar shown = Calendar.getInstance();
		if (startDay != 0) {
			shown.setTimeInMillis(startDay);
		}

		DatePicker picker = new DatePicker(this);
		TextView rangeLabel = new TextView(this);
		rangeLabel.setTextSize(18);
		rangeLabel.setText(getString(R.string.Rage, DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault()).format(shown.getTime())
				+ new SimpleDateFormat(" EEE ", Locale.getDefault()).format(shown.getTime())));
		ArrayAdapter<String> countAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item);
		countAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		for (int i = 2; i < 31; i++) {
			countAdapter.add(getString(R.string.Numbers_of_the_day, i));
		}
		Spinner count = new Spinner(this);
		count.setAdapter(countAdapter);
		if (n >= 2) {
			count.setSelection(n - 2);
		}
		TextView countLabel = new TextView(this);
		countLabel.setTextSize(18);
		countLabel.setText(getString(R.string.repeat_summary_daysofcount, count.getSelectedItemPosition() + 2));
		Button calendarButton = new Button(this);
		calendarButton.setText(R.string.settingalarm_calendar_button);

		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setPadding(10, 10, 10, 10);
		layout.addView(rangeLabel);
		layout.addView(picker);
		layout.addView(calendarButton);
		layout.addView(count);
		layout.addView(countLabel);
		ScrollView scrollView = new ScrollView(this);
		scrollView.addView(layout);

		AlertDialog dialog = new AlertDialog.Builder(this).setTitle(R.string.settingalarm_repeat_everyndays).setView(scrollView)
				.setPositiveButton(R.string.general_ok, new ApplyDateClickListener(this, picker, start, end, count))
				.setNegativeButton(R.string.general_cancel, new NoOpCancelListener(this)).create();
		picker.init(shown.get(Calendar.YEAR), shown.get(Calendar.MONTH), shown.get(Calendar.DAY_OF_MONTH),
				new DateRangeLabelUpdater(this, rangeLabel, dialog));
		count.setOnItemSelectedListener(new SpinnerSelectionLabelUpdater(this, countLabel, dialog));
		calendarButton.setOnClickListener(new ShowCalendarEndClickListener(this, picker, start, end, dialog));
		dialog.show();
	}

	/**
	 * Repeat menu item 11: a day of the month; item n stands for day n + 1, the last for the last
	 * day (32).
	 */
	void showNthDayDialog() {
		CharSequence[] items = new CharSequence[32];
		for (int i = 0; i < 31; i++) {
			items[i] = getString(R.string.everymonth_seek_nth_day, i + 1);
		}
		items[31] = getString(R.string.everymonth_lastday);
		new AlertDialog.Builder(this).setTitle(R.string.settingalarm_repeat_nthday)
				.setItems(items, new ResetRepeatClickListener(this)).show();
	}

	/**
	 * Repeat menu item 12 and above: a weekday of a week of the month.
	 */
	void showNthWeekdayDialog() {
		String[] weeks = getResources().getStringArray(R.array.disp_week);
		String[] days = getResources().getStringArray(R.array.disp_set);
		int week = extraEnd != 0 ? extraEnd / 10 - 1 : 0;
		int day = extraEnd != 0 ? extraEnd % 10 : 0;

		ArrayAdapter<String> weekAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, weeks);
		weekAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		Spinner weekSpinner = new Spinner(this);
		weekSpinner.setAdapter(weekAdapter);
		weekSpinner.setSelection(week);
		ArrayAdapter<String> dayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, days);
		dayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		Spinner daySpinner = new Spinner(this);
		daySpinner.setAdapter(dayAdapter);
		daySpinner.setSelection(day);
		TextView label = new TextView(this);
		label.setTextSize(18);
		label.setText(getString(R.string.preference_break, weeks[week], days[day]));

		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setPadding(10, 10, 10, 10);
		layout.addView(label);
		layout.addView(weekSpinner);
		layout.addView(daySpinner);

		AlertDialog dialog = new AlertDialog.Builder(this).setTitle(R.string.settingalarm_repeat_nthweekday).setView(layout)
				.setPositiveButton(R.string.general_ok, new SpinnerConfirmClickListener(this, weekSpinner, daySpinner))
				.setNegativeButton(R.string.general_cancel, new NoOpDismissListener(this)).create();
		weekSpinner.setOnItemSelectedListener(new PairSpinnerLabelUpdater(this, label, weeks, weekSpinner, days, daySpinner, dialog));
		daySpinner.setOnItemSelectedListener(new StartEndSpinnerLabelUpdater(this, label, weeks, weekSpinner, days, daySpinner, dialog));
		dialog.show();
	}

	private static Calendar getToday() {
		Calendar today = Calendar.getInstance();
		today.set(Calendar.HOUR_OF_DAY, 0);
		today.set(Calendar.MINUTE, 0);
		today.set(Calendar.SECOND, 0);
		today.set(Calendar.MILLISECOND, 0);
		return today;
	}

	/**
	 * Stores the weekdays and the special-day flags that the weekday dialog has just cleared.
	 */
	void applyDaysOfWeek(RepeatDays days) {
		editor = prefs.edit();
		editor.putInt("keyRepeat" + alarmId, days.getDays());
		editor.putBoolean("keySpecified" + alarmId, specified);
		editor.putBoolean("keySpecified2-" + alarmId, specified2);
		editor.putBoolean("keySpecified3-" + alarmId, specified3);
		editor.putBoolean("keySpecified4-" + alarmId, specified4);
		editor.commit();
	}

	/**
	 * Stores the whole repeat state under the slot's keys.
	 */
	void onRepeatChanged() {
		editor = prefs.edit();
		editor.putInt("keyRepeat" + alarmId, daysOfWeek.getDays());
		editor.putBoolean("keyDeleteAfterDismiss" + alarmId, toggleChoice);
		editor.putLong("keyspecifyday" + alarmId, dateMillis);
		editor.putBoolean("keyspecifyeveryyearday" + alarmId, dateChecked);
		editor.putLong("keyeveryNdays" + alarmId, extraMillis);
		editor.putInt("keyeveryNdaysrepeat" + alarmId, extraCount);
		editor.putInt("keyNthdaysrepeat" + alarmId, extraStart);
		editor.putInt("keyNthweekdayrepeat" + alarmId, extraEnd);
		editor.putBoolean("keyonlyspecifieddays" + alarmId, labelOption0);
		editor.putBoolean("keyonlyspecifieddays2" + alarmId, labelOption1);
		editor.putBoolean("keyonlyspecifieddays3" + alarmId, labelOption3);
		editor.putBoolean("keyonlyspecifieddays4" + alarmId, labelOption4);
		editor.putBoolean("keySpecified" + alarmId, specified);
		editor.putBoolean("keySpecified2-" + alarmId, specified2);
		editor.putBoolean("keySpecified3-" + alarmId, specified3);
		editor.putBoolean("keySpecified4-" + alarmId, specified4);
		editor.commit();
	}

	/**
	 * The names of the special-day lists the alarm skips, or "none".
	 */
	String getSpecifiedSummary() {
		CharSequence[] names = Alarm.getSPNameCharSeq(this);
		StringBuilder sb = new StringBuilder();
		boolean[] flags = { specified, specified2, specified3, specified4 };
		CharSequence[] flagNames = { names[0], names[1], names[3], names[4] };
		for (int i = 0; i < 4; i++) {
			if (flags[i]) {
				if (sb.length() > 0) {
					sb.append(", ");
				}
				sb.append(flagNames[i]);
			}
		}
		return sb.length() > 0 ? sb.toString() : getString(R.string.settingalarm_specified_none);
	}

	private void showSoundMenu(int base) {
		new AlertDialog.Builder(this).setTitle(R.string.settingalarm_sound_menu_title)
				.setItems(R.array.settingalarm_sound_menu, new SoundChoiceClickListener(this, base)).show();
	}

	/**
	 * Sound menu items 0 to 2: the system ringtone picker for ringtones (1), notification sounds
	 * (2) or alarm sounds (3); it answers with request code base.
	 */
	void chooseSystemSound(int base, int type) {
		Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
		intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, type == 3 ? RingtoneManager.TYPE_ALARM : type);
		intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, false);
		startActivityForResult(intent, base);
	}

	/**
	 * Sound menu item 3: one song from the SD card, chosen in PlaylistChoiceClickListener.
	 */
	void chooseSdCardSound(int base) {
		new AlertDialog.Builder(this).setTitle(R.string.settingalarm_song_menu_title)
				.setItems(R.array.settingalarm_song_menu, new PlaylistChoiceClickListener(this, base)).show();
	}

	/**
	 * Sound menu items 4 to 8: ChoosePlayList lists artists, albums, playlists, folders or all
	 * songs by the last digit of requestCode.
	 */
	void chooseSound(int requestCode) {
		Intent intent = new Intent(getApplicationContext(), ChoosePlayList.class);
		intent.putExtra("chooseplaylist", requestCode);
		startActivityForResult(intent, requestCode);
	}

	/**
	 * The last sound menu item: back to "default", the default ringtone for the alarm sound and
	 * the sound before for a snooze sound.
	 */
	void chooseOtherSound(int base) {
		saveSound(base, "default", 0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 100) {
			// GetCalendar (ConfirmListener) returns the picked day and its every-year flag.
			long day = resultCode == RESULT_OK && data != null ? data.getLongExtra("RESULT_CALENDAR_DATA", 0) : 0;
			if (day != 0) {
				extraMillis = 0;
				extraCount = 0;
				daysOfWeek.setDays(0);
				toggleChoice = false;
				extraStart = 0;
				extraEnd = 0;
				labelOption0 = false;
				labelOption1 = false;
				labelOption3 = false;
				labelOption4 = false;
				specifiedPreference.setEnabled(false);
				specifiedPreference.setLayoutResource(R.layout.miselement);
				specified = false;
				specified2 = false;
				specified3 = false;
				specified4 = false;
				specifiedPreference.setSummary(getSpecifiedSummary());
				dateMillis = day;
				dateChecked = data.getBooleanExtra("keyspecifyeveryyearday", false);
				repeatPreference.setSummary(daysOfWeek.describe(this, toggleChoice, dateMillis, dateChecked, extraMillis, extraCount, extraStart, extraEnd));
				onRepeatChanged();
				if (!dateChecked) {
					String[] labels = { getString(R.string.trigger_onetime_toggle_turn_on), getString(R.string.trigger_onetime_toggle_turn_off) };
					new AlertDialog.Builder(this).setTitle(R.string.trigger_onetime_option_toggle)
							.setItems(labels, new ResetConfirmClickListener(this)).show();
				}
			}
		} else if (requestCode == 200) {
			// GetCalendar (ConfirmListener) returns the start day and N; the dialog comes back with
			// them.
			long day = resultCode == RESULT_OK && data != null ? data.getLongExtra("RESULT_CALENDAR_DATA", 0) : 0;
			if (day != 0) {
				showEveryNDaysDialog(day, data.getIntExtra("RESULT_CALENDAR_SPINNER", extraCount));
			}
		} else if (resultCode == RESULT_OK && data != null) {
			int base;
			int offset;
			if (requestCode > 100) {
				base = requestCode - 102;
				offset = 102;
			} else {
				base = requestCode / 10 * 10;
				offset = requestCode % 10;
			}
			if (offset == 0) {
				Uri picked = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
				if (picked != null) {
					saveSound(base, picked.toString(), 0);
				}
			} else if (offset == 1) {
				if (data.getData() != null) {
					saveSound(base, data.getData().toString(), 0);
				}
			} else if (data.getStringExtra("ID") != null) {
				// Sound types as AlarmKlaxon plays them: 1 playlist, 2 artist, 3 album, 4 folder,
				// 6 one song by its path.
				int type;
				if (offset == 2) {
					type = 1;
				} else if (offset == 3) {
					type = 2;
				} else if (offset == 4) {
					type = 3;
				} else if (offset == 5) {
					type = 4;
				} else {
					type = 6;
				}
				saveSound(base, data.getStringExtra("ID"), type);
			}
		}
	}

	/**
	 * Writes a sound and its type under the keys of the row that base stands for.
	 */
	private void saveSound(int base, String sound, int type) {
		String soundKey;
		String typeKey;
		Preference row;
		if (base == SNOOZE_SOUND_BASE_1) {
			soundKey = "keysnoozealarmsound1-";
			typeKey = "keyalarmsoundid1-";
			row = snoozeSoundTop;
		} else if (base == SNOOZE_SOUND_BASE_2) {
			soundKey = "keysnoozealarmsound2-";
			typeKey = "keyalarmsoundid2-";
			row = snoozeSoundMiddle;
		} else if (base == SNOOZE_SOUND_BASE_3) {
			soundKey = "keysnoozealarmsound3-";
			typeKey = "keyalarmsoundid3-";
			row = snoozeSoundBottom;
		} else {
			soundKey = "keyalarm";
			typeKey = "keyalarmsoundid";
			row = soundPreference;
		}
		editor = prefs.edit();
		editor.putString(soundKey + alarmId, sound);
		editor.putInt(typeKey + alarmId, type);
		editor.commit();
		row.setSummary(getSoundTitle(sound, type, row != soundPreference));
		loadEditedValues();
	}

	/**
	 * The name of a stored sound, looked up as SmartAlarmActivity does for the alarm list.
	 */
	private String getSoundTitle(String sound, int type, boolean snoozeSound) {
		if ("default".equals(sound) && snoozeSound) {
			return getString(R.string.settingalarm_snoozesound_same);
		}
		return Alarms.getSoundTitle(this, sound, type);
	}

	/**
	 * Reads the slot as it is stored now; every listener has already written its value.
	 */
	private void loadEditedValues() {
		editedValues = new Alarm(this, alarmId);
	}

	/** Live text of the custom snooze interval picker. */
	String formatHourMinute(int hours, int minutes) {
		return getString(R.string.settingalarm_time_hm, hours, minutes);
	}

	/** Summary of a custom snooze interval. */
	String formatInterval(int hours, int minutes, int seconds) {
		return getString(R.string.settingalarm_snooze_custom, hours, minutes, seconds);
	}

	/** Summary of a custom ring duration. */
	String getDurationSummary(int hours, int minutes, int seconds) {
		return getString(R.string.settingalarm_duration_custom, hours, minutes, seconds);
	}

	/** Live text of the custom ring duration pickers. */
	String getDurationCustomTime(int hours, int minutes, int seconds) {
		return getString(R.string.settingalarm_time_hms, hours, minutes, seconds);
	}

	/** Hours of a time in seconds, e.g. "5400" gives 1. */
	int getDurationHour(String seconds) {
		return Integer.parseInt(seconds) / 3600;
	}

	/** Minutes past the hour of a time in seconds, e.g. "5400" gives 30. */
	int getDurationMinute(String seconds) {
		return Integer.parseInt(seconds) % 3600 / 60;
	}

	/** Seconds past the minute of a time in seconds, e.g. "3750" gives 30. */
	int getDurationSecond(String seconds) {
		return Integer.parseInt(seconds) % 60;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (Build.VERSION.SDK_INT >= 11) {
			switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				return true;
			default:
				break;
			}
		}
		return super.onOptionsItemSelected(item);
	}

	// The values being edited, for the test ring (AlarmKlaxon and AlarmTestActivity, ids -1 and
	// 10000) and the volume preview.

	static String getAlarmSound() {
		return editedValues.alarmSound.toString();
	}

	static int getAlarmSoundId() {
		return editedValues.alarmSoundId;
	}

	static String getVibrate() {
		return editedValues.vibrate;
	}

	static String getVibrateMode() {
		return editedValues.vibrateMode;
	}

	static int getVolume() {
		return editedValues.volume.getValue();
	}

	static boolean isFadeIn() {
		return editedValues.fadeIn;
	}

	static String getFadeInSpeed() {
		return editedValues.fadeInSpeed;
	}

	static String getManner() {
		return editedValues.manner;
	}

	static String getDuration() {
		return editedValues.duration;
	}

	static String getCustomDuration() {
		return editedValues.customDuration;
	}

	static String getStopStep() {
		return editedValues.stopButton;
	}

	static String getSnoozeStep() {
		return editedValues.snoozeButton;
	}

	static boolean isSnoozeEnabled() {
		return editedValues.snooze;
	}

	static String getPreAlarmMinutes() {
		return editedValues.snoozeInterval;
	}

	static String getPreAlarmSeconds() {
		return editedValues.customSnoozeInterval;
	}

	static String getSnoozeCount() {
		return editedValues.snoozeTimes;
	}

	/**
	 * The alarm sound as a playable uri string: a playlist, artist, album, folder or song path is
	 * turned into one song as AlarmKlaxon does; "default" is left to the caller.
	 */
	static String getSoundName(Context context) {
		Uri sound = editedValues.alarmSound;
		int type = editedValues.alarmSoundId;
		if (type == 1) {
			sound = Alarms.getPlaylistSong(context, sound);
		} else if (type == 2) {
			sound = Alarms.getArtistSong(context, sound);
		} else if (type == 3) {
			sound = Alarms.getAlbumSong(context, sound);
		} else if (type == 4 || type == 5) {
			sound = Alarms.getFolderSong(context, sound);
		} else if (type == 6) {
			sound = Alarms.getDirectSong(context, sound);
		}
		return sound.toString();
	}
}
