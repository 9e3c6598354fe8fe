/*
 * Runs the main alarm-list screen. It keeps every alarm in default shared preferences as keys
 * ending in its slot number, such as keyID3 and keyHour3. Slots 1–10 hold user alarms and slots 11
 * and 12 hold the two quick timers. reloadAlarms is the centre: it ages specified-day entries,
 * builds AlarmItem2 rows into the static alarmAdapter, sorts them and binds the ListView. Methods
 * that change stored alarms call it or notify the adapter afterward. The static methods take the
 * activity as their first argument and either forward to its private methods or work on its
 * preferences, editor and adapter directly.
 */
package com.smart.AlarmFree;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.PaintDrawable;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.text.format.DateFormat;
import android.text.util.Linkify;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.smart.AlarmFree.SpecifyDay.SpecifiedDayforGingerbread1;
import com.smart.AlarmFree.SpecifyDay.SpecifiedDayforHoneycombTab;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.TreeMap;

/**
 * Holds state shared by the dialogs. preferences and editor are reassigned by several methods just
 * before they write. alarmAdapter is static, so every instance sees the same adapter object until
 * the next reloadAlarms swaps it.
 */
public class SmartAlarmActivity extends Activity {

    /**
     * List position applied by onRestart through setSelectionFromTop and then zeroed, so a saved
     * position is used once only.
     */
    int savedScrollIndex, savedScrollTop;
    /**
     * Read once in onCreate from TextColorPrefs. setupMenuButtons reuses textColor on every
     * restart, so the menu bar keeps the color from creation time rather than rereading it.
     */
    int textColor;
    boolean shadowEnabled;
    /**
     * Static and replaced by a new AlarmAdapter on each reloadAlarms call. A reference taken
     * before a reload points at a list that is no longer shown.
     */
    static ArrayAdapter<AlarmItem2> alarmAdapter;
    private AdView adView;
    private AdRequest adRequest;
    /**
     * Slot number, as a string, that addNewAlarm picked for the new alarm.
     */
    String alarmId;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    /**
     * Width in pixels of the default display. Only onCreate writes it, so it holds the width at
     * creation time.
     */
    int screenWidth;
    /**
     * Maps a slot id to a ringtone title. Only slots whose keyalarmsoundid is 0 are stored here,
     * and onPause empties the map so changed sounds are looked up again.
     */
    private LinkedHashMap<String, String> ringtoneNameCache;
    boolean listLoaded;
    int pendingIndex;
    ListView alarmListView;

    /**
     * Static bridge that gives code holding the activity access to the private updateAlarmEnabled.
     */
    static void setAlarmEnabled(SmartAlarmActivity activity, boolean enabled, ImageView icon, String alarmId) {
        activity.updateAlarmEnabled(enabled, icon, alarmId);
    }

    /**
     * Picks the state icon from a three-way table, then persists and applies the new state. The
     * lock flag selects the alt family, enabled selects on or off, and repeat selects the accent
     * variant only when on. For example, a locked, enabled, repeating alarm gets
     * alarm_state_alt_on_accent, while any disabled unlocked alarm gets alarm_state_off. After the
     * icon, Alarm.updateperf, Alarms.enableAlarm and the status-bar check run in that order, so
     * the status-bar icon is checked after the alarm's own state has been written.
     */
    private void updateAlarmEnabled(boolean enabled, ImageView icon, String alarmId) {
        Alarm alarm = new Alarm(this, alarmId);
        if (alarm.alarmOnOffLock) {
            if (enabled) {
                if (alarm.hasRepeat) {
                    icon.setImageResource(R.drawable.alarm_state_alt_on_accent);
                } else {
                    icon.setImageResource(R.drawable.alarm_state_alt_on);
                }
            } else {
                icon.setImageResource(R.drawable.alarm_state_alt_off);
            }
        } else if (enabled) {
            if (alarm.hasRepeat) {
                icon.setImageResource(R.drawable.alarm_state_on_accent);
            } else {
                icon.setImageResource(R.drawable.alarm_state_on);
            }
        } else {
            icon.setImageResource(R.drawable.alarm_state_off);
        }
        // The shared field is refreshed from the default preferences and handed to
        // Alarm.updateperf for the write.
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        Alarm.updateperf(this, enabled, alarmId, false, preferences);
        // Logs the new flag and the slot id, separated by a tab, through AppLogger.
        AppLogger.log(this, String.valueOf(enabled) + "\talarmID:" + alarmId);
        Alarms.enableAlarm(this, alarm.alarmId, enabled);
        Alarms.checkAlarmsforStatusBarIcon(this);
        // The next-alarm toast appears only when an alarm is turned on; turning one off changes
        // just the icon and stored state.
        if (enabled) {
            SetAlarm.showNextAlarmToast(this, alarm.hour, alarm.minutes, alarm.repeat, alarm);
        }
    }

    /**
     * Builds the time-picker dialog in code. selectedTime is today's date at the given hour and
     * minute with seconds and milliseconds zeroed. It feeds the large time text above the picker
     * through Alarms.formatTimeonlytime and is handed to TimeChangedListener4 so the text can
     * follow the picker. All listeners are attached after show(), and the dialog itself goes to
     * the change listener and to the switch listener.
     */
    static void showTimePickerDialog(SmartAlarmActivity activity, String alarmId, int hour, int minute, ImageView icon) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.set_time_title);
        TimePicker timePicker = new TimePicker(activity);
        Calendar selectedTime = Calendar.getInstance();
        selectedTime.setTimeInMillis(System.currentTimeMillis());
        selectedTime.set(Calendar.HOUR_OF_DAY, hour);
        selectedTime.set(Calendar.MINUTE, minute);
        selectedTime.set(Calendar.SECOND, 0);
        selectedTime.set(Calendar.MILLISECOND, 0);
        // The picker follows the system 24-hour setting, while the shortcut layout below follows
        // Alarms.get24HourMode, and the two settings can differ.
        timePicker.setIs24HourView(DateFormat.is24HourFormat(activity));
        timePicker.setCurrentHour(hour);
        timePicker.setCurrentMinute(minute);
        LinearLayout pickerLayout = new LinearLayout(activity);
        pickerLayout.addView(timePicker);
        // On API 16 and later, negative top and bottom padding pulls in the space around the
        // picker to shorten the dialog.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            pickerLayout.setPadding(0, -60, 0, -50);
        }

        TextView timeText = new TextView(activity);
        timeText.setText(Alarms.formatTimeonlytime(activity, selectedTime));
        timeText.setTextSize(30);
        timeText.setGravity(Gravity.CENTER);
        timeText.setPadding(0, 0, 0, 30);

        Button switchButton = new Button(activity);
        switchButton.setText(R.string.switch_to_keypad);

        LinearLayout rootLayout = new LinearLayout(activity);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams wrapParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        rootLayout.addView(timeText);

        Button shortcut1 = new Button(activity);
        shortcut1.setText(R.string.picker_shortcut1);
        shortcut1.setTextSize(16);
        Button shortcut2 = new Button(activity);
        shortcut2.setText(R.string.picker_shortcut2);
        shortcut2.setTextSize(16);
        Button shortcut3 = new Button(activity);
        shortcut3.setText(R.string.picker_shortcut3);
        shortcut3.setTextSize(16);
        Button shortcut4 = new Button(activity);
        shortcut4.setText(R.string.picker_shortcut4);
        shortcut4.setTextSize(16);

        LinearLayout shortcutLayout = new LinearLayout(activity);
        // In 24-hour mode the four shortcut buttons stack in a column to the right of a column
        // holding the picker and the switch button. Otherwise they form one row under the picker,
        // with the switch button placed last.
        if (Alarms.get24HourMode(activity)) {
            shortcutLayout.setOrientation(LinearLayout.VERTICAL);
            shortcutLayout.setGravity(Gravity.CENTER);
            shortcutLayout.addView(shortcut1);
            shortcutLayout.addView(shortcut2);
            shortcutLayout.addView(shortcut3);
            shortcutLayout.addView(shortcut4);

            LinearLayout pickerColumn = new LinearLayout(activity);
            pickerColumn.setOrientation(LinearLayout.VERTICAL);
            pickerColumn.setGravity(Gravity.CENTER);
            pickerColumn.addView(pickerLayout, wrapParams);
            LinearLayout.LayoutParams switchParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The 40-pixel top margin separates the switch button from the picker only in the
            // side-by-side layout.
            switchParams.setMargins(0, 40, 0, 0);
            pickerColumn.addView(switchButton, switchParams);

            LinearLayout rowLayout = new LinearLayout(activity);
            rowLayout.setOrientation(LinearLayout.HORIZONTAL);
            rowLayout.setGravity(Gravity.CENTER);
            rowLayout.addView(pickerColumn);
            rowLayout.addView(shortcutLayout, wrapParams);
            rootLayout.addView(rowLayout, wrapParams);
        } else {
            shortcutLayout.setOrientation(LinearLayout.HORIZONTAL);
            shortcutLayout.setGravity(Gravity.CENTER);
            shortcutLayout.addView(shortcut1);
            shortcutLayout.addView(shortcut2);
            shortcutLayout.addView(shortcut3);
            shortcutLayout.addView(shortcut4);
            rootLayout.addView(pickerLayout, wrapParams);
            rootLayout.addView(shortcutLayout, wrapParams);
            rootLayout.addView(switchButton, wrapParams);
        }
        rootLayout.setGravity(Gravity.CENTER);
        rootLayout.setPadding(10, 10, 10, 10);

        // The whole layout sits in a ScrollView so its lower buttons can still be reached when the
        // dialog is taller than the screen.
        ScrollView scrollView = new ScrollView(activity);
        scrollView.addView(rootLayout);
        builder.setView(scrollView);
        // The confirm listener gets the picker itself, the slot id and the row's state icon;
        // Cancel gets CloseClickListener.
        builder.setPositiveButton(R.string.set_label, new TimePickerConfirmListener2(activity, timePicker, alarmId, icon));
        builder.setNegativeButton(R.string.cancel_label, new CloseClickListener(activity));
        AlertDialog dialog = builder.create();
        dialog.show();

        // Registered only after show(). Each shortcut button gets its own listener bound to the
        // same picker. The switch listener gets the dialog plus the original hour, minute and
        // icon, which matches the parameter list of showTimeInputDialog.
        timePicker.setOnTimeChangedListener(new TimeChangedListener4(activity, selectedTime, timeText, dialog));
        switchButton.setOnClickListener(new AlarmDirectInputConfirmListener(activity, dialog, alarmId, hour, minute, icon));
        shortcut1.setOnClickListener(new SubtractTenMinutesListener2(activity, timePicker));
        shortcut2.setOnClickListener(new SubtractFiveMinutesListener2(activity, timePicker));
        shortcut3.setOnClickListener(new AddFiveMinutesListener2(activity, timePicker));
        shortcut4.setOnClickListener(new AddTenMinutesClickListener(activity, timePicker));
    }

    /**
     * Keypad version of the time dialog. Digits go into a numeric EditText from the soft keyboard
     * or from ten on-screen buttons, and the large text starts as time_input_format filled with
     * dashes. Set starts disabled. TimeInputWatcher receives that button, the time text and the
     * dialog on every change, and AlarmTimeConfirmListener reads the EditText on confirm. hour and
     * minute are not displayed here; they only pass through to the switch listener, whose
     * arguments match showTimePickerDialog.
     */
    static void showTimeInputDialog(SmartAlarmActivity activity, String alarmId, int hour, int minute, ImageView icon) {
        EditText input = new EditText(activity);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        input.setMaxLines(1);
        input.setTextSize(30);
        input.setGravity(Gravity.CENTER);

        TextView timeText = new TextView(activity);
        timeText.setTextSize(30);
        timeText.setGravity(Gravity.CENTER);
        timeText.setText(activity.getString(R.string.time_input_format, "-", "--"));

        LinearLayout rootLayout = new LinearLayout(activity);
        rootLayout.setOrientation(LinearLayout.VERTICAL);

        LinearLayout inputLayout = new LinearLayout(activity);
        inputLayout.setOrientation(LinearLayout.VERTICAL);
        inputLayout.setGravity(Gravity.CENTER);
        inputLayout.addView(timeText, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        inputLayout.addView(input, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        TextView hint = new TextView(activity);
        hint.setTextSize(18);
        hint.setGravity(Gravity.CENTER);
        hint.setPadding(20, 0, 20, 10);
        hint.setText(R.string.time_input_hint);
        inputLayout.addView(hint);

        // One LayoutParams object with weight 1 is shared by every key. With a weight sum of 5,
        // each digit key takes a fifth of its row; with a weight sum of 2, the delete and switch
        // buttons split the third row in half.
        LinearLayout.LayoutParams keyParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        keyParams.weight = 1;

        Button key1 = new Button(activity);
        activity.setupDigitButton(input, key1, "1");
        Button key2 = new Button(activity);
        activity.setupDigitButton(input, key2, "2");
        Button key3 = new Button(activity);
        activity.setupDigitButton(input, key3, "3");
        Button key4 = new Button(activity);
        activity.setupDigitButton(input, key4, "4");
        Button key5 = new Button(activity);
        activity.setupDigitButton(input, key5, "5");

        LinearLayout firstRow = new LinearLayout(activity);
        firstRow.setOrientation(LinearLayout.HORIZONTAL);
        firstRow.setGravity(Gravity.CENTER);
        firstRow.setWeightSum(5);
        firstRow.addView(key1, keyParams);
        firstRow.addView(key2, keyParams);
        firstRow.addView(key3, keyParams);
        firstRow.addView(key4, keyParams);
        firstRow.addView(key5, keyParams);

        Button key6 = new Button(activity);
        activity.setupDigitButton(input, key6, "6");
        Button key7 = new Button(activity);
        activity.setupDigitButton(input, key7, "7");
        Button key8 = new Button(activity);
        activity.setupDigitButton(input, key8, "8");
        Button key9 = new Button(activity);
        activity.setupDigitButton(input, key9, "9");
        Button key0 = new Button(activity);
        activity.setupDigitButton(input, key0, "0");

        LinearLayout secondRow = new LinearLayout(activity);
        secondRow.setOrientation(LinearLayout.HORIZONTAL);
        secondRow.setGravity(Gravity.CENTER);
        secondRow.setWeightSum(5);
        secondRow.addView(key6, keyParams);
        secondRow.addView(key7, keyParams);
        secondRow.addView(key8, keyParams);
        secondRow.addView(key9, keyParams);
        secondRow.addView(key0, keyParams);

        Button deleteButton = new Button(activity);
        deleteButton.setText(R.string.delete_digit);
        deleteButton.setOnClickListener(new BackspaceClickListener2(activity, input));
        Button switchButton = new Button(activity);
        switchButton.setText(R.string.switch_to_picker);

        LinearLayout thirdRow = new LinearLayout(activity);
        thirdRow.setOrientation(LinearLayout.HORIZONTAL);
        thirdRow.setGravity(Gravity.CENTER);
        thirdRow.setWeightSum(2);
        thirdRow.addView(deleteButton, keyParams);
        thirdRow.addView(switchButton, keyParams);

        rootLayout.addView(inputLayout);
        rootLayout.addView(firstRow);
        rootLayout.addView(secondRow);
        rootLayout.addView(thirdRow);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        ScrollView scrollView = new ScrollView(activity);
        scrollView.addView(rootLayout);
        builder.setTitle(R.string.set_time_title);
        builder.setView(scrollView);
        builder.setPositiveButton(R.string.set_label, new AlarmTimeConfirmListener(activity, input, alarmId, icon));
        builder.setNegativeButton(R.string.cancel_label, new CloseDialogListener(activity));
        AlertDialog dialog = builder.create();
        dialog.show();

        // getButton is read after show() because AlertDialog creates its buttons when it is first
        // shown. Before that the call returns null and setEnabled would throw.
        Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        positiveButton.setEnabled(false);
        input.addTextChangedListener(new TimeInputWatcher(activity, timeText, positiveButton, dialog));
        switchButton.setOnClickListener(new DirectTimeConfirmListener(activity, dialog, alarmId, hour, minute, icon));
    }

    /**
     * Shared by both keypad dialogs and by both digit rows in each. It labels the button with its
     * digit at size 24 and binds a KeypadAppendListener that targets the given EditText.
     */
    private void setupDigitButton(EditText input, Button button, String digit) {
        button.setText(digit);
        button.setTextSize(24);
        button.setOnClickListener(new KeypadAppendListener(this, input, digit));
    }

    /**
     * Stores the new hour and minute for the slot and commits them before updateAlarmEnabled runs.
     * Anything that reads the slot's preferences during that call therefore sees the new time, and
     * the alarm is switched on whatever its previous state. The current adapter is notified first,
     * then reloadAlarms replaces it with a freshly built one.
     */
    static void saveAlarmTime(SmartAlarmActivity activity, String alarmId, Integer hour, Integer minutes, ImageView icon) {
        activity.preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        activity.editor = activity.preferences.edit();
        activity.editor.putInt("keyHour" + alarmId, hour);
        activity.editor.putInt("keyMinutes" + alarmId, minutes);
        activity.editor.commit();
        activity.updateAlarmEnabled(true, icon, alarmId);
        alarmAdapter.notifyDataSetChanged();
        activity.reloadAlarms(activity);
    }

    /**
     * Startup runs in a fixed order. Background and layout come first, then header styling,
     * first-launch seeding, the disclaimer and release-note dialogs, the ongoing-alarm warning and
     * a background launch task. After that come the list build, the add-button icon chosen from
     * the launch action, ads, an optional quick-timer dialog and the menu bar. Dialogs shown here
     * stack, with later ones on top.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window background color comes from ThemeSettings; onRestart repeats this, so a theme
        // changed elsewhere shows on return.
        applyBackground();
        ringtoneNameCache = new LinkedHashMap<String, String>();

        listLoaded = false;
        pendingIndex = 0;
        setContentView(R.layout.new_main);

        preferences = PreferenceManager.getDefaultSharedPreferences(this);

        // The action bar exists only from API 11, so hiding its home icon is limited to those
        // versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            getActionBar().setDisplayShowHomeEnabled(false);
        }

        textColor = TextColorPrefs.getTextColor(preferences);
        shadowEnabled = TextColorPrefs.isShadowEnabled(preferences);

        TextView title = (TextView) findViewById(R.id.title_bar);
        TextView label = (TextView) findViewById(R.id.alarm_label);
        TextView time = (TextView) findViewById(R.id.alarm_time);
        TextView sub = (TextView) findViewById(R.id.alarm_subtext);
        TextView nextAlarmHeader = (TextView) findViewById(R.id.next_alarm_in_header);

        // The next-alarm header and the subtext are hidden from the start on this screen.
        nextAlarmHeader.setVisibility(View.GONE);
        sub.setVisibility(View.GONE);

        title.setTextColor(textColor);
        label.setTextColor(textColor);
        time.setTextColor(textColor);

        // The optional shadow is a 2-pixel blur offset by 1,1 in white at alpha 119 of 255. It is
        // applied only to the three header texts.
        if (shadowEnabled) {
            title.setShadowLayer(2, 1, 1, Color.argb(119, 255, 255, 255));
            label.setShadowLayer(2, 1, 1, Color.argb(119, 255, 255, 255));
            time.setShadowLayer(2, 1, 1, Color.argb(119, 255, 255, 255));
        }

        // Screen width in pixels
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;

        DateFormat.is24HourFormat(this);
        // keyfirstlaunch defaults to true, so a fresh install seeds slot 1 before anything else
        // reads it. The seed is id "1", disabled, an empty label, a default ringtone URI string,
        // 07:30, repeat value 31, volume 10, snooze on with interval "5", and keyfirstalarmset
        // true. Several settings are stored as strings, so their readers must parse them.
        boolean firstLaunch = preferences.getBoolean("keyfirstlaunch", true);
        if (firstLaunch) {
            editor = preferences.edit();
            editor.putBoolean("keyfirstlaunch", false);
            editor.putString("keyID1", "1");
            editor.putBoolean("keyenable1", false);
            editor.putString("keylabel1", "");
            editor.putString("keyalarm1", android.media.RingtoneManager.getDefaultUri(android.media.RingtoneManager.TYPE_ALL).toString());
            editor.putInt("keyHour1", 7);
            editor.putInt("keyMinutes1", 30);
            editor.putInt("keyRepeat1", 31);
            editor.putInt("keyVolume1", 10);
            editor.putBoolean("keyfadein1", false);
            editor.putString("keyvibrate1", "1");
            editor.putString("keyvibratemode1", "0");
            editor.putString("keymanner1", "1");
            editor.putString("keyduration1", "0");
            editor.putBoolean("keysnooze1", true);
            editor.putString("keysnoozeinter1", "5");
            editor.putBoolean("keyfirstalarmset", true);
            // The seed is committed synchronously before the welcome dialog is built, so slot 1
            // exists even if the dialog is never answered.
            editor.commit();

            // The welcome message is three stacked TextViews, the middle one in yellow, inside a
            // padded layout wrapped in a ScrollView. ClosePromptListener handles OK.
            final TextView VW1 = new TextView(this);
            VW1.setText(R.string.first_launch_dialog_message1);
            VW1.setTextSize(18);
            VW1.setTextColor(Color.WHITE);

            final TextView VW2 = new TextView(this);
            VW2.setText(R.string.first_launch_dialog_message2);
            VW2.setTextSize(18);
            VW2.setTextColor(Color.YELLOW);

            final TextView VW3 = new TextView(this);
            VW3.setText(R.string.first_launch_dialog_message3);
            VW3.setTextSize(18);
            VW3.setTextColor(Color.WHITE);

            LinearLayout dv = new LinearLayout(this);
            dv.setOrientation(LinearLayout.VERTICAL);
            dv.addView(VW1);
            dv.addView(VW2);
            dv.addView(VW3);
            dv.setPadding(40, 10, 40, 10);

            ScrollView sv = new ScrollView(this);
            sv.addView(dv);

            new AlertDialog.Builder(this)
                    .setTitle(getString(R.string.first_launch_dialog_title))
                    .setView(sv)
                    .setIcon(android.R.drawable.ic_dialog_info)
                    .setPositiveButton(android.R.string.ok, new ClosePromptListener(this)).show();
        }

        // disclaimers_pref defaults to true, so the privacy dialog appears on every creation until
        // the stored value becomes false. DisclaimerAcceptListener handles the positive button and
        // ExitActivityListener the negative one.
        if (preferences.getBoolean("disclaimers_pref", true)) {
            new AlertDialog.Builder(this)
                    .setTitle(getString(R.string.privacy_policy))
                    .setMessage(getString(R.string.preference_disclaimers_summary))
                    .setIcon(android.R.drawable.ic_dialog_info)
                    .setPositiveButton(R.string.dialog_disclaimers_label, new DisclaimerAcceptListener(this))
                    .setNegativeButton(R.string.dialog_disclaimers_dis_label, new ExitActivityListener(this))
                    .show();
        }

        // Version gate. The stored current_version_code, default 1, is compared with the installed
        // versionCode. For example, stored 5 and installed 6 shows the release notes unless this
        // is a first launch, runs the locale migration, and then stores 6 so the block is skipped
        // next time. If the package lookup throws, packageInfo stays null and nothing here runs.
        int lastVersion = preferences.getInt("current_version_code", 1);
        PackageInfo packageInfo = null;
        try {
            packageInfo = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageInfo != null) {
            if (packageInfo.versionCode > lastVersion) {
                // On a first launch the welcome dialog already shows, so the release notes are
                // skipped there while the version is still recorded below.
                if (!firstLaunch) {
                    AlertDialog.Builder releaseNoteDialog = new AlertDialog.Builder(this);
                    releaseNoteDialog.setTitle(R.string.menu_release_notes);
                    final TextView releaseNote = new TextView(this);
                    // The auto-link mask is set before setText because the mask is applied when
                    // the text is set, turning e-mail addresses in the notes into links.
                    releaseNote.setAutoLinkMask(Linkify.EMAIL_ADDRESSES);
                    releaseNote.setText(getString(R.string.release_notes));
                    releaseNote.setTextSize(18);
                    releaseNote.setTextColor(Color.WHITE);
                    releaseNote.setPadding(40, 20, 40, 40);

                    ScrollView aboutScrollView = new ScrollView(this);
                    aboutScrollView.addView(releaseNote);

                    releaseNoteDialog.setView(aboutScrollView);
                    releaseNoteDialog.setIcon(android.R.drawable.ic_dialog_info);
                    releaseNoteDialog.setPositiveButton(android.R.string.ok, new CancelDialogListenerAlt(this));
                    releaseNoteDialog.setNegativeButton(R.string.other_apps, new OpenMarketListener(this));
                    releaseNoteDialog.show();
                }
                // One-time correction of specified holidays for the Korean locale.
                if (Locale.KOREA.equals(Locale.getDefault()) && !preferences.getBoolean("fix201718ko", false)) {

                    // The done flag is committed before any entry is checked, so the migration
                    // body runs at most once whether or not any entry matched.
                    editor = preferences.edit();
                    editor.putBoolean("fix201718ko", true);
                    editor.commit();
                    // Each check compares one stored specified-day name with a localized string.
                    // Only on a match does it add a further specified-day flag and name; otherwise
                    // preferences are left alone.
                    if (getString(R.string.han_specified_day).equals(preferences.getString("SpecifiedDayName2017/5/5", ""))) {
                        editor = preferences.edit();
                        editor.putBoolean("SpecifiedDay2017/5/3", true);
                        editor.putString("SpecifiedDayName2017/5/3", getString(R.string.han_specified_day_sub));
                        editor.commit();
                    }
                    if (getString(R.string.han_specified_day2).equals(preferences.getString("SpecifiedDayName2017/10/5", ""))) {
                        editor = preferences.edit();
                        editor.putBoolean("SpecifiedDay2017/10/6", true);
                        editor.putString("SpecifiedDayName2017/10/6", getString(R.string.han_specified_day2));
                        editor.commit();
                    }
                    if (getString(R.string.han_specified_day).equals(preferences.getString("SpecifiedDayName2018/5/5", ""))) {
                        editor = preferences.edit();
                        editor.putBoolean("SpecifiedDay2018/5/22", true);
                        editor.putString("SpecifiedDayName2018/5/22", getString(R.string.han_specified_day_sub));
                        editor.commit();
                    }

                }
                // Recorded for every upgrade, whether or not the release notes were shown.
                editor = preferences.edit();
                editor.putInt("current_version_code", packageInfo.versionCode);
                editor.commit();
            }
        }

        // The warning reads the same two flags that are read again just below, so the dialog and
        // the launch task both work from the state at creation.
        showOngoingAlarmWarning();

        boolean alarm_on_going = preferences.getBoolean("alarm_on_going", false);
        boolean alarm_test_on_going = preferences.getBoolean("alarm_test_on_going", false);
        // The launch task runs on a plain thread and is given a MessageDialogHandler built with
        // this activity and both ongoing-alarm flags.
        MessageDialogHandler handler = new MessageDialogHandler(this, alarm_on_going, alarm_test_on_going);
        Thread thread = new Thread(new AppLaunchTask(this, handler));
        thread.start();

        // First build of the list. reloadAlarms also looks up and binds the ListView, so it must
        // run after setContentView.
        reloadAlarms(this);

        View title_bar = findViewById(R.id.title_bar_layout);
        title_bar.setOnClickListener(new ResetPageListener(this));
        title_bar.setOnFocusChangeListener(new FocusSelectionListener(this));

        ImageButton plusButton = (ImageButton) findViewById(R.id.imageButton1);
        // The launch action decides the add button's icon. The two quick-timer and two *_NEXT
        // actions take their icon key from keywidgeticon; when that is empty, the BLUE actions set
        // ic_add_blue and the PINK ones ic_add, and the empty key then matches nothing below. Any
        // other action is used as the key itself. For example, LAUNCH_QUICK_TIMER_PINK with
        // keywidgeticon ACTION_LAUNCH_PLANE_MONO ends with ic_add_color2_plane, while an unmatched
        // action such as the launcher's MAIN keeps ic_add_blue.
        Intent intent = getIntent();
        String shortcut;
        String action = intent.getAction();
        plusButton.setImageResource(R.drawable.ic_add_blue);

        if (action != null) {
            if (action.equals("LAUNCH_QUICK_TIMER_BLUE")
                    || action.equals("ACTION_LAUNCH_BLUE_NEXT")
                    || action.equals("LAUNCH_QUICK_TIMER_PINK")
                    || action.equals("ACTION_LAUNCH_PINK_NEXT")) {

                shortcut = preferences.getString("keywidgeticon", "");
                if (shortcut.equals("")) {
                    if (action.equals("LAUNCH_QUICK_TIMER_BLUE") || action.equals("ACTION_LAUNCH_BLUE_NEXT")) {
                        plusButton.setImageResource(R.drawable.ic_add_blue);
                    } else {
                        plusButton.setImageResource(R.drawable.ic_add);
                    }
                }
            } else {
                shortcut = action;
            }

            if (shortcut.equals("ACTION_LAUNCH_BLUE")) {
                plusButton.setImageResource(R.drawable.ic_add_blue);
            } else if (shortcut.equals("ACTION_LAUNCH")) {
                plusButton.setImageResource(R.drawable.ic_add);
            } else if (shortcut.equals("ACTION_LAUNCH_PLANE_BLUE")) {
                plusButton.setImageResource(R.drawable.ic_add_color0_plane);
            } else if (shortcut.equals("ACTION_LAUNCH_PLANE_PINK")) {
                plusButton.setImageResource(R.drawable.ic_add_color1_plane);
            } else if (shortcut.equals("ACTION_LAUNCH_PLANE_MONO")) {
                plusButton.setImageResource(R.drawable.ic_add_color2_plane);
            } else if (shortcut.equals("ACTION_LAUNCH_SIMPLE_GREEN")) {
                plusButton.setImageResource(R.drawable.ic_add_color0_buck);
            } else if (shortcut.equals("ACTION_LAUNCH_SIMPLE_RED")) {
                plusButton.setImageResource(R.drawable.ic_add_color1_buck);
            } else if (shortcut.equals("ACTION_LAUNCH_SIMPLE_NONBACK")) {
                plusButton.setImageResource(R.drawable.ic_add_color2_buck);
            }
        }
        // TouchToggleListener receives the button along with whichever icon was chosen above.
        plusButton.setOnTouchListener(new TouchToggleListener(this, plusButton));

        // Ads load only above API 8. On older devices adView stays null, and every lifecycle
        // method checks for that before touching it.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {
            adView = (AdView) findViewById(R.id.ad_view);
            adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }

        // Quick Timer Dialog
        if (action != null && (action.equals("LAUNCH_QUICK_TIMER_BLUE") || action.equals("LAUNCH_QUICK_TIMER_PINK"))) {

            // Only the two LAUNCH_QUICK_TIMER actions open the timer list at launch; the *_NEXT
            // actions affect just the icon. keyquicktimersort chooses the duration-sorted list
            // over the insertion-ordered one.
            boolean quickTimerSort = preferences.getBoolean("keyquicktimersort", false);
            if (quickTimerSort) {
                showSortedQuickTimerDialog();
            } else {
                showQuickTimerDialog();
            }
        }
        // Menu-bar setup runs last here and again in onRestart, so changed menu preferences show
        // on return.
        setupMenuButtons();
    }

    /**
     * Builds the three-button menu bar from seven boolean preferences. The toggle button gets
     * MenuToggleListener with menuBarLayout, and menu_on_alarm_list sets whether the bar starts
     * visible. Each bar button is labeled by getMenuLabel from one chosen index, and every
     * button's listener receives the whole indices array.
     */
    private void setupMenuButtons() {
        View menuBarLayout = findViewById(R.id.menu_bar_layout);
        Button openButton = (Button) findViewById(R.id.menu_bar_button);

        openButton.setTextColor(textColor);
        openButton.setTextSize(14);
        openButton.setText(R.string.menu_bar_button_text);
        openButton.setOnClickListener(new MenuToggleListener(this, menuBarLayout));

        boolean visibleMenu = preferences.getBoolean("menu_on_alarm_list", true);

        if (visibleMenu) {
            menuBarLayout.setVisibility(View.VISIBLE);
        } else {
            menuBarLayout.setVisibility(View.GONE);
        }

        // With the defaults, items 0, 5 and 6 are selected, giving indices {0, 5, 6}: quick timer,
        // more and contact.
        boolean[] selected = new boolean[]{
                preferences.getBoolean("menu_button_items0", true),
                preferences.getBoolean("menu_button_items1", false),
                preferences.getBoolean("menu_button_items2", false),
                preferences.getBoolean("menu_button_items3", false),
                preferences.getBoolean("menu_button_items4", false),
                preferences.getBoolean("menu_button_items5", true),
                preferences.getBoolean("menu_button_items6", true)
        };

        // The first three selected items are shown on the menu bar
        int[] indices = new int[3];
        // Keeps the first three selected indices in order and stops early at three. Unfilled
        // positions stay 0. So with only item 2 selected the array is {2, 0, 0}, and the second
        // and third buttons both carry item 0's label; with nothing selected, all three do.
        int count = 0;
        for (int i = 0; i < selected.length; i++) {
            if (selected[i]) {
                indices[count++] = i;

                if (count == 3) {
                    break;
                }
            }
        }

        Button button01 = (Button) findViewById(R.id.menu_bar_button01);
        button01.setTextColor(textColor);
        button01.setTextSize(14);
        button01.setPadding(10, 2, 10, 2);
        button01.setText(getMenuLabel(indices[0]));
        button01.setOnClickListener(new FirstItemClickListener(this, indices));

        Button button02 = (Button) findViewById(R.id.menu_bar_button02);
        button02.setTextColor(textColor);
        button02.setTextSize(14);
        button02.setPadding(10, 2, 10, 2);
        button02.setText(getMenuLabel(indices[1]));
        button02.setOnClickListener(new SecondItemClickListener(this, indices));

        Button button03 = (Button) findViewById(R.id.menu_bar_button03);
        button03.setTextColor(textColor);
        button03.setTextSize(14);
        button03.setPadding(10, 2, 10, 2);
        button03.setText(getMenuLabel(indices[2]));
        button03.setOnClickListener(new ThirdItemClickListener(this, indices));
    }

    /**
     * Maps a menu index from 0 to 6 to its string, and returns the empty string for any other
     * value. runMenuAction uses the same numbering to choose what to do.
     */
    private String getMenuLabel(int value) {
        String words = "";
        switch (value) {
            case 0:
                words = getString(R.string.menu_quick_timer);
                break;
            case 1:
                words = getString(R.string.menu_preferences);
                break;
            case 2:
                words = getString(R.string.menu_specify);
                break;
            case 3:
                words = getString(R.string.menu_group);
                break;
            case 4:
                words = getString(R.string.menu_list_order);
                break;
            case 5:
                words = getString(R.string.menu_more);
                break;
            case 6:
                words = getString(R.string.menu_contact);
                break;
        }
        return words;
    }

    /**
     * Runs the action for a menu index, using getMenuLabel's numbering. Index 0 opens the sorted
     * or unsorted timer list, 1 opens settings, 2 opens specified days, 3 opens the group dialog,
     * 4 opens the help dialog, 5 opens the options menu and 6 offers contact. Any other value does
     * nothing.
     */
    static void runMenuAction(SmartAlarmActivity activity, int index) {
        switch (index) {
            case 0:
                if (activity.preferences.getBoolean("keyquicktimersort", false)) {
                    activity.showSortedQuickTimerDialog();
                } else {
                    activity.showQuickTimerDialog();
                }
                break;
            case 1:
                activity.startActivity(new Intent(activity.getApplicationContext(), SettingsActivity.class));
                break;
            case 2:
                // API 11 and later open SpecifiedDayforHoneycombTab; older versions open
                // SpecifiedDayforGingerbread1.
                activity.startActivity(Build.VERSION.SDK_INT >= 11 ?
                        new Intent(activity.getApplicationContext(), SpecifiedDayforHoneycombTab.class) :
                        new Intent(activity.getApplicationContext(), SpecifiedDayforGingerbread1.class));
                break;
            case 3:
                activity.showGroupDialog();
                break;
            case 4:
                activity.showHelpDialog();
                break;
            case 5:
                activity.openOptionsMenu();
                break;
            case 6:
                // Locale equality matches only exactly ja_JP. That locale gets a two-entry chooser
                // handled by ContactOptionListener, and the break inside the branch keeps it from
                // also opening the plain contact dialog.
                if (Locale.JAPAN.equals(Locale.getDefault())) {
                    String[] contactOptions = new String[]{
                            activity.getText(R.string.contact_option_primary).toString(),
                            activity.getText(R.string.contact_option_secondary).toString()
                    };
                    new AlertDialog.Builder(activity)
                            .setTitle(R.string.menu_contact)
                            .setItems(contactOptions, new ContactOptionListener(activity))
                            .show();
                    break;
                }
                showContactDialog(activity);
                break;
            default:
                break;
        }
    }

    /** The contact text, with its e-mail address as a link. */
    static void showContactDialog(SmartAlarmActivity activity) {
        AlertDialog.Builder contactDialog = new AlertDialog.Builder(activity);
        contactDialog.setTitle(R.string.contact_title);
        TextView contactText = new TextView(activity);
        // The mask is set before setText because auto-linking is applied when the text is set.
        contactText.setAutoLinkMask(Linkify.EMAIL_ADDRESSES);
        contactText.setText(activity.getString(R.string.contact_message));
        contactText.setTextSize(18);
        contactText.setTextColor(Color.WHITE);
        contactText.setPadding(40, 20, 40, 40);
        ScrollView contactScrollView = new ScrollView(activity);
        contactScrollView.addView(contactText);
        contactDialog.setView(contactScrollView);
        contactDialog.setIcon(android.R.drawable.ic_dialog_info);
        contactDialog.setPositiveButton(android.R.string.ok, new DiscardClickListener(activity));
        contactDialog.show();
    }

    /**
     * Shown when either alarm_on_going or alarm_test_on_going is set, and onRestart calls it
     * again, so it reappears on each return while a flag stays set. StartAlarmListener receives
     * only the alarm_on_going value; ClearAlarmStateListener handles No.
     */
    private void showOngoingAlarmWarning() {
        boolean alarm_on_going = preferences.getBoolean("alarm_on_going", false);
        boolean alarm_test_on_going = preferences.getBoolean("alarm_test_on_going", false);
        if (alarm_on_going || alarm_test_on_going) {
            new AlertDialog.Builder(this)
                    .setTitle(getString(R.string.alarm_on_going_warning))
                    .setMessage(getString(R.string.alarm_on_going_warning_message))
                    .setIcon(android.R.drawable.ic_dialog_info)
                    .setPositiveButton(R.string.yes_label, new StartAlarmListener(this, alarm_on_going))
                    .setNegativeButton(R.string.no_label, new ClearAlarmStateListener(this))
                    .show();
        }
    }

    /**
     * Looks for the first of slots 1–10 whose keyID is empty and opens SetAlarm for it with
     * newalarm true. For example, with slots 1, 2 and 4 in use, slot 3 is chosen. A prefId of 0 is
     * passed on as 10000; any other value goes through unchanged. Slots 11 and 12 are never
     * searched, so quick timers never take a user slot. When all ten slots are taken, the limit
     * dialog appears instead.
     */
    static void addNewAlarm(SmartAlarmActivity activity, int prefId) {
        activity.preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        Boolean found = false;
        // Use the first free alarm slot
        for (Integer i = 1; i <= 10; i++) {
            if ("".equals(activity.preferences.getString("keyID" + i.toString(), ""))) {
                activity.alarmId = i.toString();
                found = true;
                Intent intent = new Intent(activity.getApplicationContext(), SetAlarm.class);
                intent.putExtra("alarmid", activity.alarmId);
                if (prefId == 0) {
                    intent.putExtra("alarmprefid", 10000);
                } else {
                    intent.putExtra("alarmprefid", prefId);
                }
                intent.putExtra("newalarm", true);
                activity.startActivity(intent);
                break;
            }
        }
        if (!found) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(R.string.alarm_limit_title);
            builder.setMessage(R.string.alarm_limit_message);
            builder.setIcon(android.R.drawable.ic_dialog_info);
            builder.setPositiveButton(R.string.yes_label, new OpenSmartAlarmMarketAltListener(activity));
            builder.setNegativeButton(R.string.no_label, new CancelDialogListener(activity));
            builder.show();
        }
    }

    /**
     * Static bridge to the private reloadAlarms for code outside the instance.
     */
    static void reloadAlarmList(SmartAlarmActivity activity, Context context) {
        activity.reloadAlarms(context);
    }

    /**
     * Rebuilds the list in three passes. First it scans slots 1–12, collecting every non-empty
     * keyID and aging the specified day of disabled slots. Then each collected id becomes an
     * AlarmItem2 holding its time, repeat text, next trigger from Alarms.calculateAlarm and group
     * name. Finally the adapter is sorted by keyalarmlistsort and bound to the ListView, while
     * ApplyStringsTask runs on its own thread with the id list.
     */
    private void reloadAlarms(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        editor = preferences.edit();
        // A new adapter on every call; assigning the static field drops the previous one.
        alarmAdapter = new AlarmAdapter(this, this, R.layout.main_list_item);
        ArrayList<String> alarmIds = new ArrayList<String>();

        Long temp;
        Calendar currentTime = Calendar.getInstance();
        Calendar AlarmTime;

        Calendar OneDayPlus = Calendar.getInstance();
        OneDayPlus.add(Calendar.YEAR, 1);
        OneDayPlus.add(Calendar.DAY_OF_YEAR, 2);

        for (Integer i = 1; i <= 12; i++) {
            String Id3 = preferences.getString("keyID" + i.toString(), "");
            temp = preferences.getLong("keyspecifyday" + i, 0);
            // A stored value of 0 means the slot has no specified day, and only disabled slots are
            // aged.
            if (temp != 0) {
                if (!preferences.getBoolean("keyenable" + i, false)) {
                    Calendar specifyDay = Calendar.getInstance();
                    specifyDay.setTimeInMillis(temp);
                    // The stored day's date is combined with the slot's hour and minute; when
                    // either key is missing, the current hour or minute is used instead.
                    specifyDay.set(Calendar.HOUR_OF_DAY, preferences.getInt("keyHour" + i, Calendar.getInstance().get(Calendar.HOUR_OF_DAY)));
                    specifyDay.set(Calendar.MINUTE, preferences.getInt("keyMinutes" + i, Calendar.getInstance().get(Calendar.MINUTE)));

                    // A passed specified day moves to next year or is removed
                    if (currentTime.getTimeInMillis() > specifyDay.getTimeInMillis()) {
                        // Example: a disabled slot whose day, combined with 07:30, is already
                        // past. If it repeats every year, the raw stored timestamp plus one year
                        // is written back; otherwise keyspecifyday is removed. Each reload
                        // advances the date by a single year, counted from the stored timestamp
                        // rather than the combined date.
                        boolean everyYear = preferences.getBoolean("keyspecifyeveryyearday" + i, false);
                        if (everyYear) {
                            specifyDay.setTimeInMillis(temp);
                            specifyDay.add(Calendar.YEAR, 1);
                            editor.putLong("keyspecifyday" + i, specifyDay.getTimeInMillis());
                        } else {
                            editor.remove("keyspecifyday" + i);
                        }
                    }
                }
            }
            if (!"".equals(Id3)) {
                alarmIds.add(Id3);
            }
        }
        // One commit covers every aging write from the loop; when nothing changed, it commits an
        // empty edit.
        editor.commit();

        for (String id : alarmIds) {
            Alarm alarm = new Alarm(context, id);
            // Today's date with the alarm's hour and minute; seconds and milliseconds keep their
            // current values.
            AlarmTime = Calendar.getInstance();
            AlarmTime.set(Calendar.HOUR_OF_DAY, alarm.hour);
            AlarmTime.set(Calendar.MINUTE, alarm.minutes);

            RepeatDays rp = alarm.repeat;
            // The group is stored as a numeric string and used as an index into the group-name
            // array. The array is fetched again for each alarm in the loop.
            CharSequence[] groupName = Alarm.getGrourCharSeq(getApplicationContext());

            AlarmItem2 alarmItem2 =
                    new AlarmItem2(this,
                            AlarmTime,
                            rp.describeAlarm(this, alarm),
                            alarm.label,
                            alarm.enabled,
                            id,
                            alarm.repeat.getDays(),
                            alarm.time,
                            Alarms.calculateAlarm(this, alarm),
                            (String) groupName[Integer.parseInt(alarm.group)]);
            alarmAdapter.add(alarmItem2);
        }

        // Started before sorting and given the id list, not the adapter.
        Thread thread = new Thread(new ApplyStringsTask(this, alarmIds));
        thread.start();

        // keyalarmlistsort is a string from "0" to "8" that picks one comparator. A number outside
        // that range leaves insertion order, which is slot order.
        String sortNumber = preferences.getString("keyalarmlistsort", "0");
        switch (Integer.parseInt(sortNumber)) {
            case 0:
                alarmAdapter.sort(new AlarmIdComparator(this));
                break;
            case 1:
                alarmAdapter.sort(new AlarmEnabledComparator(this));
                break;
            case 2:
                alarmAdapter.sort(new AlarmNameComparator(this));
                break;
            case 3:
                alarmAdapter.sort(new AlarmOrderComparator(this));
                break;
            case 4:
                alarmAdapter.sort(new GroupFirstAlarmComparator(this));
                break;
            case 5:
                alarmAdapter.sort(new CategoryNameComparator(this));
                break;
            case 6:
                alarmAdapter.sort(new GroupAlarmComparator(this));
                break;
            case 7:
                alarmAdapter.sort(new AlarmSortOrderComparator(this));
                break;
            case 8:
                alarmAdapter.sort(new SortKeyComparator(this));
                break;
        }
        alarmListView = (ListView) findViewById(R.id.alarmListView);
        alarmListView.setAdapter(alarmAdapter);
        // Rows of the list raise their context menu through this activity.
        alarmListView.setOnCreateContextMenuListener(this);

    }

    /**
     * Six items with ids 1–6, matched by id in onOptionsItemSelected. Every icon is a platform
     * drawable except the delete-all icon.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuItem VW1 = menu.add(0, 1, 0, R.string.menu_quick_timer);
        MenuItem VW2 = menu.add(0, 2, 0, R.string.menu_preferences);
        MenuItem VW3 = menu.add(0, 3, 0, R.string.menu_specify);
        MenuItem VW4 = menu.add(0, 4, 0, R.string.menu_group);
        MenuItem VW5 = menu.add(0, 5, 0, R.string.menu_help);
        MenuItem VW6 = menu.add(0, 6, 0, R.string.menu_delete_all_alarms);
        VW1.setIcon(android.R.drawable.ic_menu_recent_history);
        VW2.setIcon(android.R.drawable.ic_menu_preferences);
        VW3.setIcon(android.R.drawable.ic_menu_my_calendar);
        VW4.setIcon(android.R.drawable.ic_menu_revert);
        VW5.setIcon(android.R.drawable.ic_menu_delete);
        VW6.setIcon(R.drawable.ic_delete_all_alarms);
        return (super.onCreateOptionsMenu(menu));
    }

    /**
     * Ids 1–4 match runMenuAction indices 0–3, and id 5 opens the help dialog. Id 6 asks for
     * confirmation, with CancelDialogListenerC on Yes and CancelDialogListenerD on No. Other ids
     * fall to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 1:
                boolean quickTimerSort = preferences.getBoolean("keyquicktimersort", false);
                if (quickTimerSort) {
                    showSortedQuickTimerDialog();
                } else {
                    showQuickTimerDialog();
                }
                return true;
            case 2:
                startActivity(new Intent(getApplicationContext(), SettingsActivity.class));
                return true;
            case 3:
                startActivity(Build.VERSION.SDK_INT >= 11 ?
                        new Intent(getApplicationContext(), SpecifiedDayforHoneycombTab.class) :
                        new Intent(getApplicationContext(), SpecifiedDayforGingerbread1.class));
                return true;
            case 4:
                showGroupDialog();
                return true;
            case 5:
                showHelpDialog();
                return true;
            case 6:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);

                builder.setTitle(R.string.menu_delete_all_alarms);
                builder.setMessage(R.string.menu_delete_all_alarms_message);
                builder.setIcon(R.drawable.ic_alarm_off);
                builder.setPositiveButton(R.string.yes_label, new CancelDialogListenerC(this));
                builder.setNegativeButton(R.string.no_label, new CancelDialogListenerD(this));
                builder.show();
                return true;
            default:
                return (super.onOptionsItemSelected(item));
        }
    }

    /**
     * Offers eleven bulk actions: five general ones, then enable and disable for each of groups 1
     * to 3. Group 0's name is never listed. BulkAlarmOptionListener receives the tapped position
     * together with groupName.
     */
    final void showGroupDialog() {
        CharSequence[] groupName = Alarm.getGrourCharSeq(getApplicationContext());
        CharSequence[] items = new CharSequence[]{
                getString(R.string.enable_all_alarms),
                getString(R.string.disable_all_alarms),
                getString(R.string.initialize_all_settings),
                getString(R.string.set_alarm_button_sound_all_events),
                getString(R.string.set_alarm_button_custom_order),
                getString(R.string.enable_format, groupName[1]),
                getString(R.string.disable_format, groupName[1]),
                getString(R.string.enable_format, groupName[2]),
                getString(R.string.disable_format, groupName[2]),
                getString(R.string.enable_format, groupName[3]),
                getString(R.string.disable_format, groupName[3])
        };
        new AlertDialog.Builder(this)
                .setTitle(R.string.menu_group)
                .setItems(items, new BulkAlarmOptionListener(this, groupName))
                .show();
    }

    /**
     * A which of 0 builds the skip menu with mode 2; any other value builds the lock menu with
     * mode 3. The list is the all entry, then the on form for groups 1–3, then the off form for
     * groups 1–3, so positions 1–3 turn a setting on and 4–6 turn it off. AlarmItemOptionListener
     * receives both mode and which.
     */
    static void showGroupActionDialog(SmartAlarmActivity activity, CharSequence[] groupName, int which) {
        String allLabel;
        int onFormat;
        int offFormat;
        String title;
        int mode;
        if (which == 0) {
            allLabel = activity.getString(R.string.group_skip_all);
            title = activity.getString(R.string.set_alarm_button_sound_all_events);
            onFormat = R.string.group_skip_format;
            offFormat = R.string.group_unskip_format;
            mode = 2;
        } else {
            allLabel = activity.getString(R.string.group_lock_all);
            title = activity.getString(R.string.set_alarm_button_custom_order);
            onFormat = R.string.group_lock_format;
            offFormat = R.string.group_unlock_format;
            mode = 3;
        }
        String[] items = new String[]{
                allLabel,
                activity.getString(onFormat, groupName[1]),
                activity.getString(onFormat, groupName[2]),
                activity.getString(onFormat, groupName[3]),
                activity.getString(offFormat, groupName[1]),
                activity.getString(offFormat, groupName[2]),
                activity.getString(offFormat, groupName[3])
        };
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setItems(items, new AlarmItemOptionListener(activity, mode, which))
                .show();
    }

    /**
     * Mode 0 changes the group's skip state through Alarms.enableskipGroupAlarms. Any other mode
     * writes alarmonofflock for each of slots 1–10 whose keygroup parses to the group, and a
     * missing keygroup counts as 0. For example, locking group 2 with slots 3 and 7 in it sets
     * alarmonofflock3 and alarmonofflock7 true. The adapter is only notified, not rebuilt.
     */
    static void applyGroupSetting(SmartAlarmActivity activity, int group, Boolean enable, int mode) {
        CharSequence[] groupName = Alarm.getGrourCharSeq(activity.getApplicationContext());
        String message;
        if (mode != 0) {
            activity.editor = activity.preferences.edit();
            for (Integer i = 1; i <= 10; i++) {
                if (group == Integer.parseInt(activity.preferences.getString("keygroup" + i, "0"))) {
                    activity.editor.putBoolean("alarmonofflock" + i, enable);
                }
            }
            activity.editor.commit();
            message = enable
                    ? activity.getString(R.string.group_lock_on_toast, groupName[group])
                    : activity.getString(R.string.group_lock_off_toast, groupName[group]);
        } else {
            Alarms.enableskipGroupAlarms(enable, activity.getApplicationContext(), group);
            message = enable
                    ? activity.getString(R.string.group_skip_on_toast, groupName[group])
                    : activity.getString(R.string.group_skip_off_toast, groupName[group]);
        }
        alarmAdapter.notifyDataSetChanged();
        // The toast is registered with ToastManager before show(); onDestroy calls
        // ToastManager.cancel.
        Toast toast = Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_LONG);
        ToastManager.show(toast);
        toast.show();
    }

    /**
     * Two entries, the full manual and online help. The selection goes to DeleteAllAlarmsListener.
     */
    final void showHelpDialog() {
        String[] deleteAllAlarmsOptions = new String[]{
                getText(R.string.full_manual).toString(),
                getText(R.string.online_help).toString()
        };
        new AlertDialog.Builder(this)
                .setTitle(R.string.menu_help)
                .setItems(deleteAllAlarmsOptions, new DeleteAllAlarmsListener(this))
                .show();
    }

    /**
     * Turns every alarm of a group on or off through Alarms. The list is then fully rebuilt
     * because enabled flags changed, and a toast names the group.
     */
    static void setGroupAlarmsEnabled(SmartAlarmActivity activity, int group, Boolean enable) {
        CharSequence[] groupName = Alarm.getGrourCharSeq(activity.getApplicationContext());
        String message;
        if (enable) {
            Alarms.enableGroupAlarms(activity.getApplicationContext(), group);
            message = activity.getString(R.string.group_enabled_toast, groupName[group]);
        } else {
            Alarms.desableGroupAlarms(activity.getApplicationContext(), group);
            message = activity.getString(R.string.group_disabled_toast, groupName[group]);
        }
        activity.reloadAlarms(activity.getApplicationContext());
        Toast toast = Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_LONG);
        ToastManager.show(toast);
        toast.show();
    }

    /**
     * Static bridge to the private formatDuration.
     */
    static String formatDurationText(SmartAlarmActivity activity, int hours, int minutes, int seconds) {
        return activity.formatDuration(hours, minutes, seconds);
    }

    /**
     * Chooses one of eight strings depending on which of hours, minutes and seconds are zero, and
     * passes only the nonzero parts. For example, (1, 0, 30) uses time_h_s with 1 and 30, (0, 5,
     * 0) uses time_m with 5, and (0, 0, 0) uses time_off. Negative values count as nonzero.
     */
    private String formatDuration(int timeHour01, int minutes01, int timeSecond01) {
        String HeaderTime = "";
        if (timeHour01 == 0 && minutes01 != 0 && timeSecond01 != 0) {
            HeaderTime = getString(R.string.time_m_s, minutes01, timeSecond01);
        } else if (timeHour01 == 0 && minutes01 != 0 && timeSecond01 == 0) {
            HeaderTime = getString(R.string.time_m, minutes01);
        } else if (timeHour01 == 0 && minutes01 == 0 && timeSecond01 == 0) {
            HeaderTime = getString(R.string.time_off);
        } else if (timeHour01 == 0 && minutes01 == 0 && timeSecond01 != 0) {
            HeaderTime = getString(R.string.time_s, timeSecond01);
        } else if (timeHour01 != 0 && minutes01 == 0 && timeSecond01 == 0) {
            HeaderTime = getString(R.string.time_h, timeHour01);
        } else if (timeHour01 != 0 && minutes01 == 0 && timeSecond01 != 0) {
            HeaderTime = getString(R.string.time_h_s, timeHour01, timeSecond01);
        } else if (timeHour01 != 0 && minutes01 != 0 && timeSecond01 == 0) {
            HeaderTime = getString(R.string.time_h_m, timeHour01, minutes01);
        } else if (timeHour01 != 0 && minutes01 != 0 && timeSecond01 != 0) {
            HeaderTime = getString(R.string.time_h_h_s, timeHour01, minutes01, timeSecond01);
        }
        return HeaderTime;
    }

    /**
     * Builds the timer list in insertion order: the setting entry, up to three custom durations,
     * presets from 1 minute to 12 hours, then the custom entry. Each label maps to a length in
     * milliseconds, and the setting and custom entries both map to 0. TimerListChoiceListener
     * receives the map, the label array, the size and the controls shown under the list.
     */
    final void showQuickTimerDialog() {
        LinkedHashMap<String, Integer> turndata = new LinkedHashMap<String, Integer>();
        turndata.put(getString(R.string.quick_timer_setting), 0);

        int timeHour01 = preferences.getInt("additional_timer_duration_time1", 0);
        int minutes01 = preferences.getInt("additional_timer_duration_minutes1", 0);
        int timeSecond01 = preferences.getInt("additional_timer_duration_seconds1", 0);
        // A custom slot is listed only when at least one part is nonzero. Example: 0 h, 1 min and
        // 30 s gives 3,600,000·0 + 60,000·1 + 1,000·30 = 90,000 ms under the time_m_s label.
        if (timeHour01 != 0 || minutes01 != 0 || timeSecond01 != 0) {
            int original01 = 1000 * 60 * 60 * timeHour01
                    + 1000 * 60 * minutes01 + 1000 * timeSecond01;
            String HeaderTime = formatDuration(timeHour01, minutes01, timeSecond01);
            turndata.put(HeaderTime, original01);
        }

        int timeHour02 = preferences.getInt("additional_timer_duration_time2", 0);
        int minutes02 = preferences.getInt("additional_timer_duration_minutes2", 0);
        int timeSecond02 = preferences.getInt("additional_timer_duration_seconds2", 0);
        if (timeHour02 != 0 || minutes02 != 0 || timeSecond02 != 0) {
            int original02 = 1000 * 60 * 60 * timeHour02
                    + 1000 * 60 * minutes02 + 1000 * timeSecond02;
            String HeaderTime = formatDuration(timeHour02, minutes02, timeSecond02);
            turndata.put(HeaderTime, original02);
        }

        int timeHour03 = preferences.getInt("additional_timer_duration_time3", 0);
        int minutes03 = preferences.getInt("additional_timer_duration_minutes3", 0);
        int timeSecond03 = preferences.getInt("additional_timer_duration_seconds3", 0);
        if (timeHour03 != 0 || minutes03 != 0 || timeSecond03 != 0) {
            int original03 = 1000 * 60 * 60 * timeHour03
                    + 1000 * 60 * minutes03 + 1000 * timeSecond03;
            String HeaderTime = formatDuration(timeHour03, minutes03, timeSecond03);
            turndata.put(HeaderTime, original03);
        }

        // Keys are labels, so a preset whose label equals an earlier custom label keeps the
        // earlier position and overwrites the value, leaving one entry for both.
        turndata.put(getText(R.string.time_m1).toString(), 1000 * 60);
        turndata.put(getText(R.string.time_m2).toString(), 1000 * 60 * 2);
        turndata.put(getText(R.string.time_m3).toString(), 1000 * 60 * 3);
        turndata.put(getText(R.string.time_m5).toString(), 1000 * 60 * 5);
        turndata.put(getText(R.string.time_m10).toString(), 1000 * 60 * 10);
        turndata.put(getText(R.string.time_m15).toString(), 1000 * 60 * 15);
        turndata.put(getText(R.string.time_m20).toString(), 1000 * 60 * 20);
        turndata.put(getText(R.string.time_m30).toString(), 1000 * 60 * 30);
        turndata.put(getText(R.string.time_m45).toString(), 1000 * 60 * 45);
        turndata.put(getText(R.string.time_h1).toString(), 1000 * 60 * 60);
        turndata.put(getText(R.string.time_h2).toString(), 1000 * 60 * 60 * 2);
        turndata.put(getText(R.string.time_h3).toString(), 1000 * 60 * 60 * 3);
        turndata.put(getText(R.string.time_h4).toString(), 1000 * 60 * 60 * 4);
        turndata.put(getText(R.string.time_h5).toString(), 1000 * 60 * 60 * 5);
        turndata.put(getText(R.string.time_h6).toString(), 1000 * 60 * 60 * 6);
        turndata.put(getText(R.string.time_h7).toString(), 1000 * 60 * 60 * 7);
        turndata.put(getText(R.string.time_h8).toString(), 1000 * 60 * 60 * 8);
        turndata.put(getText(R.string.time_h9).toString(), 1000 * 60 * 60 * 9);
        turndata.put(getText(R.string.time_h10).toString(), 1000 * 60 * 60 * 10);
        turndata.put(getText(R.string.time_h11).toString(), 1000 * 60 * 60 * 11);
        turndata.put(getText(R.string.time_h12).toString(), 1000 * 60 * 60 * 12);
        turndata.put(getString(R.string.time_custom), 0);

        // Copies the keys in map order, which is the order the dialog lists them.
        int size = turndata.size();
        String[] list = new String[size];
        int i = 0;
        for (String key : turndata.keySet()) {
            list[i] = key;
            i++;
        }

        final RadioGroup rg4 = new RadioGroup(this);
        RadioButton rb41 = new RadioButton(this);
        rb41.setText(R.string.checked_label);
        RadioButton rb42 = new RadioButton(this);
        rb42.setText(R.string.unchecked_label);
        rg4.addView(rb41);
        rg4.addView(rb42);
        rg4.setOrientation(RadioGroup.HORIZONTAL);
        // The radio pair chooses timer 1 or timer 2. Timer 2 is preselected only when slot 11 is
        // enabled and slot 12 is not; otherwise timer 1 is.
        if (preferences.getBoolean("keyenable11", false) && !preferences.getBoolean("keyenable12", false)) {
            rg4.check(rg4.getChildAt(1).getId());
        } else {
            rg4.check(rg4.getChildAt(0).getId());
        }

        final CheckBox timerCheckBox = new CheckBox(this);
        timerCheckBox.setText(R.string.quick_timer_start_form_alarm_list);
        // The checkbox starts from enable_timer_start and is handed to the list listener.
        timerCheckBox.setChecked(preferences.getBoolean("enable_timer_start", false));
        LinearLayout timerLayout = new LinearLayout(this);
        timerLayout.addView(timerCheckBox);
        // Extra vertical padding around the checkbox on API 21 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            timerLayout.setPadding(0, 30, 0, 30);

        LinearLayout ll1 = new LinearLayout(this);
        ll1.setOrientation(LinearLayout.VERTICAL);
        ll1.addView(rg4);
        ll1.addView(timerLayout);

        // setItems and setView together put the duration list and the radio and checkbox controls
        // in one dialog.
        new AlertDialog.Builder(this)
                .setTitle(R.string.menu_quick_timer)
                .setItems(list, new TimerListChoiceListener(this, size, rg4, rb41, timerCheckBox, turndata, list))
                .setView(ll1).show();
    }

    /**
     * Offers the same choices as showQuickTimerDialog, ordered by length. A TreeMap keyed by
     * milliseconds puts the setting entry, key 0, first and the custom entry, key
     * Integer.MAX_VALUE, last.
     */
    final void showSortedQuickTimerDialog() {
        TreeMap<Integer, String> turndata = new TreeMap<Integer, String>();
        turndata.put(0, getString(R.string.quick_timer_setting));

        int timeHour01 = preferences.getInt("additional_timer_duration_time1", 0);
        int minutes01 = preferences.getInt("additional_timer_duration_minutes1", 0);
        int timeSecond01 = preferences.getInt("additional_timer_duration_seconds1", 0);
        if (timeHour01 != 0 || minutes01 != 0 || timeSecond01 != 0) {
            int original01 =
                    1000 * 60 * 60 * timeHour01 +
                            1000 * 60 * minutes01 +
                            1000 * timeSecond01;
            String HeaderTime = formatDuration(timeHour01, minutes01, timeSecond01);
            // The key is the length, so a later put with the same length replaces this label. A
            // custom 5 minutes (300,000 ms) is therefore relabeled by the 5-minute preset put
            // below, and the list shrinks by one.
            turndata.put(original01, HeaderTime);
        }

        int timeHour02 = preferences.getInt("additional_timer_duration_time2", 0);
        int minutes02 = preferences.getInt("additional_timer_duration_minutes2", 0);
        int timeSecond02 = preferences.getInt("additional_timer_duration_seconds2", 0);
        if (timeHour02 != 0 || minutes02 != 0 || timeSecond02 != 0) {
            int original02 =
                    1000 * 60 * 60 * timeHour02 +
                            1000 * 60 * minutes02 +
                            1000 * timeSecond02;
            String HeaderTime = formatDuration(timeHour02, minutes02, timeSecond02);
            turndata.put(original02, HeaderTime);
        }

        int timeHour03 = preferences.getInt("additional_timer_duration_time3", 0);
        int minutes03 = preferences.getInt("additional_timer_duration_minutes3", 0);
        int timeSecond03 = preferences.getInt("additional_timer_duration_seconds3", 0);
        if (timeHour03 != 0 || minutes03 != 0 || timeSecond03 != 0) {
            int original03 =
                    1000 * 60 * 60 * timeHour03 +
                            1000 * 60 * minutes03 +
                            1000 * timeSecond03;
            String HeaderTime = formatDuration(timeHour03, minutes03, timeSecond03);
            turndata.put(original03, HeaderTime);
        }

        turndata.put(1000 * 60, getText(R.string.time_m1).toString());
        turndata.put(1000 * 60 * 2, getText(R.string.time_m2).toString());
        turndata.put(1000 * 60 * 3, getText(R.string.time_m3).toString());
        turndata.put(1000 * 60 * 5, getText(R.string.time_m5).toString());
        turndata.put(1000 * 60 * 10, getText(R.string.time_m10).toString());
        turndata.put(1000 * 60 * 15, getText(R.string.time_m15).toString());
        turndata.put(1000 * 60 * 20, getText(R.string.time_m20).toString());
        turndata.put(1000 * 60 * 30, getText(R.string.time_m30).toString());
        turndata.put(1000 * 60 * 45, getText(R.string.time_m45).toString());
        turndata.put(1000 * 60 * 60, getText(R.string.time_h1).toString());
        turndata.put(1000 * 60 * 60 * 2, getText(R.string.time_h2).toString());
        turndata.put(1000 * 60 * 60 * 3, getText(R.string.time_h3).toString());
        turndata.put(1000 * 60 * 60 * 4, getText(R.string.time_h4).toString());
        turndata.put(1000 * 60 * 60 * 5, getText(R.string.time_h5).toString());
        turndata.put(1000 * 60 * 60 * 6, getText(R.string.time_h6).toString());
        turndata.put(1000 * 60 * 60 * 7, getText(R.string.time_h7).toString());
        turndata.put(1000 * 60 * 60 * 8, getText(R.string.time_h8).toString());
        turndata.put(1000 * 60 * 60 * 9, getText(R.string.time_h9).toString());
        turndata.put(1000 * 60 * 60 * 10, getText(R.string.time_h10).toString());
        turndata.put(1000 * 60 * 60 * 11, getText(R.string.time_h11).toString());
        turndata.put(1000 * 60 * 60 * 12, getText(R.string.time_h12).toString());
        turndata.put(Integer.MAX_VALUE, getString(R.string.time_custom));

        int size = turndata.size();
        // keySet and values of a TreeMap iterate in the same ascending key order, so time_maps[n]
        // is the length shown as time_titles[n].
        Integer[] time_maps = new Integer[size];
        String[] time_titles = new String[size];

        int j = 0;
        for (int key : turndata.keySet()) {
            time_maps[j] = key;
            j++;
        }
        int k = 0;
        for (String str : turndata.values()) {
            time_titles[k] = str;
            k++;
        }

        final RadioGroup rg4 = new RadioGroup(this);
        RadioButton rb41 = new RadioButton(this);
        rb41.setText(R.string.checked_label);
        RadioButton rb42 = new RadioButton(this);
        rb42.setText(R.string.unchecked_label);
        rg4.addView(rb41);
        rg4.addView(rb42);
        rg4.setOrientation(RadioGroup.HORIZONTAL);
        if (preferences.getBoolean("keyenable11", false) && !preferences.getBoolean("keyenable12", false)) {
            rg4.check(rg4.getChildAt(1).getId());
        } else {
            rg4.check(rg4.getChildAt(0).getId());
        }

        final CheckBox timerCheckBox = new CheckBox(this);
        timerCheckBox.setText(R.string.quick_timer_start_form_alarm_list);
        timerCheckBox.setChecked(preferences.getBoolean("enable_timer_start", false));
        LinearLayout timerLayout = new LinearLayout(this);
        timerLayout.addView(timerCheckBox);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            timerLayout.setPadding(0, 30, 0, 30);

        LinearLayout ll1 = new LinearLayout(this);
        ll1.setOrientation(LinearLayout.VERTICAL);
        ll1.addView(rg4);
        ll1.addView(timerLayout);

        new AlertDialog.Builder(this)
                .setTitle(R.string.menu_quick_timer)
                .setItems(time_titles, new TimerArrayChoiceListener(this, size, rg4, rb41, timerCheckBox, time_maps))
                .setView(ll1).show();
    }

    /**
     * Timer picker made from two TimePickers in 24-hour mode. The first supplies hours and
     * minutes; the second has its hour column hidden, so its minute column supplies seconds. Both
     * start at zero. Start stays disabled until a change listener, given the other picker, the
     * duration text, the button and the dialog, acts on it. timerNumber and startFromList only
     * pass through to the confirm and switch listeners.
     */
    static void showTimerPickerDialog(SmartAlarmActivity activity, int timerNumber, boolean startFromList) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.quick_timer_setting);
        TimePicker hourPicker = new TimePicker(activity);
        TimePicker secondPicker = new TimePicker(activity);
        // The second picker only shows its minute column, used for seconds
        secondPicker.findViewById(Resources.getSystem().getIdentifier("hour", "id", "android")).setVisibility(View.GONE);
        hourPicker.setIs24HourView(true);
        hourPicker.setCurrentHour(0);
        hourPicker.setCurrentMinute(0);
        secondPicker.setIs24HourView(true);
        secondPicker.setCurrentMinute(0);

        LinearLayout hourLayout = new LinearLayout(activity);
        LinearLayout secondLayout = new LinearLayout(activity);
        hourLayout.addView(hourPicker);
        secondLayout.addView(secondPicker);
        // API 16–18 trim 60 pixels above and below each picker. API 19 and later also trim 30
        // pixels where the two pickers meet.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            hourLayout.setPadding(0, -60, 0, -60);
            secondLayout.setPadding(0, -60, 0, -60);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            hourLayout.setPadding(0, -60, -30, -60);
            secondLayout.setPadding(-30, -60, 0, -60);
        }

        LinearLayout pickerRow = new LinearLayout(activity);
        pickerRow.setOrientation(LinearLayout.HORIZONTAL);
        pickerRow.addView(hourLayout);
        pickerRow.addView(secondLayout);
        pickerRow.setGravity(Gravity.CENTER);

        LinearLayout rootLayout = new LinearLayout(activity);
        rootLayout.setOrientation(LinearLayout.VERTICAL);

        TextView durationText = new TextView(activity);
        // Starts as formatDuration(0, 0, 0), the time_off text, until a picker changes.
        durationText.setText(activity.formatDuration(0, 0, 0));
        durationText.setTextSize(24);
        durationText.setGravity(Gravity.CENTER);
        durationText.setPadding(0, 0, 0, 30);

        Button switchButton = new Button(activity);
        switchButton.setText(R.string.switch_to_keypad);
        rootLayout.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams switchParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        switchParams.setMargins(0, 20, 0, 0);
        rootLayout.addView(durationText);
        rootLayout.addView(pickerRow);
        rootLayout.addView(switchButton, switchParams);
        rootLayout.setPadding(10, 10, 10, 10);

        builder.setView(rootLayout);
        builder.setPositiveButton(R.string.start_timer, new TimePickerConfirmListener3(activity, hourPicker, secondPicker, startFromList, timerNumber));
        builder.setNegativeButton(R.string.cancel_label, new CloseClickListener(activity));
        AlertDialog dialog = builder.create();
        dialog.show();

        // Fetched after show(), as in the other dialogs, because the buttons do not exist earlier.
        Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        positiveButton.setEnabled(false);
        hourPicker.setOnTimeChangedListener(new HourPickerChangeListener(activity, secondPicker, durationText, positiveButton, dialog));
        secondPicker.setOnTimeChangedListener(new MinutePickerChangeListener(activity, hourPicker, durationText, positiveButton, dialog));
        switchButton.setOnClickListener(new TimerDirectInputConfirmListener(activity, dialog, timerNumber, startFromList));
    }

    /**
     * Keypad version of the timer dialog, laid out like showTimeInputDialog but with the timer
     * hint. Delete uses BackspaceListener, Start uses TimerDigitsConfirmListener,
     * TimeInputTextWatcher receives the duration text and Start button, and the switch listener
     * gets timerNumber and startFromList.
     */
    static void showTimerInputDialog(SmartAlarmActivity activity, int timerNumber, boolean startFromList) {
        EditText input = new EditText(activity);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        input.setMaxLines(1);
        input.setTextSize(30);
        input.setGravity(Gravity.CENTER);

        TextView durationText = new TextView(activity);
        durationText.setTextSize(24);
        durationText.setGravity(Gravity.CENTER);
        durationText.setPadding(0, 10, 0, 20);
        durationText.setText(activity.formatDuration(0, 0, 0));

        LinearLayout rootLayout = new LinearLayout(activity);
        rootLayout.setOrientation(LinearLayout.VERTICAL);

        LinearLayout inputLayout = new LinearLayout(activity);
        inputLayout.setOrientation(LinearLayout.VERTICAL);
        inputLayout.setGravity(Gravity.CENTER);
        inputLayout.addView(durationText, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        inputLayout.addView(input, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        TextView hint = new TextView(activity);
        hint.setTextSize(18);
        hint.setGravity(Gravity.CENTER);
        hint.setPadding(20, 0, 20, 10);
        hint.setText(R.string.timer_input_hint);
        inputLayout.addView(hint);

        LinearLayout.LayoutParams keyParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        keyParams.weight = 1;

        Button key1 = new Button(activity);
        activity.setupDigitButton(input, key1, "1");
        Button key2 = new Button(activity);
        activity.setupDigitButton(input, key2, "2");
        Button key3 = new Button(activity);
        activity.setupDigitButton(input, key3, "3");
        Button key4 = new Button(activity);
        activity.setupDigitButton(input, key4, "4");
        Button key5 = new Button(activity);
        activity.setupDigitButton(input, key5, "5");

        LinearLayout firstRow = new LinearLayout(activity);
        firstRow.setOrientation(LinearLayout.HORIZONTAL);
        firstRow.setGravity(Gravity.CENTER);
        firstRow.setWeightSum(5);
        firstRow.addView(key1, keyParams);
        firstRow.addView(key2, keyParams);
        firstRow.addView(key3, keyParams);
        firstRow.addView(key4, keyParams);
        firstRow.addView(key5, keyParams);

        Button key6 = new Button(activity);
        activity.setupDigitButton(input, key6, "6");
        Button key7 = new Button(activity);
        activity.setupDigitButton(input, key7, "7");
        Button key8 = new Button(activity);
        activity.setupDigitButton(input, key8, "8");
        Button key9 = new Button(activity);
        activity.setupDigitButton(input, key9, "9");
        Button key0 = new Button(activity);
        activity.setupDigitButton(input, key0, "0");

        LinearLayout secondRow = new LinearLayout(activity);
        secondRow.setOrientation(LinearLayout.HORIZONTAL);
        secondRow.setGravity(Gravity.CENTER);
        secondRow.setWeightSum(5);
        secondRow.addView(key6, keyParams);
        secondRow.addView(key7, keyParams);
        secondRow.addView(key8, keyParams);
        secondRow.addView(key9, keyParams);
        secondRow.addView(key0, keyParams);

        Button deleteButton = new Button(activity);
        deleteButton.setText(R.string.delete_digit);
        deleteButton.setOnClickListener(new BackspaceListener(activity, input));
        Button switchButton = new Button(activity);
        switchButton.setText(R.string.switch_to_picker);

        LinearLayout thirdRow = new LinearLayout(activity);
        thirdRow.setOrientation(LinearLayout.HORIZONTAL);
        thirdRow.setGravity(Gravity.CENTER);
        thirdRow.setWeightSum(2);
        thirdRow.addView(deleteButton, keyParams);
        thirdRow.addView(switchButton, keyParams);

        rootLayout.addView(inputLayout);
        rootLayout.addView(firstRow);
        rootLayout.addView(secondRow);
        rootLayout.addView(thirdRow);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        ScrollView scrollView = new ScrollView(activity);
        scrollView.addView(rootLayout);
        builder.setTitle(R.string.quick_timer_setting);
        builder.setView(scrollView);
        builder.setPositiveButton(R.string.start_timer, new TimerDigitsConfirmListener(activity, input, startFromList, timerNumber));
        builder.setNegativeButton(R.string.cancel_label, new CloseDialogListener(activity));
        AlertDialog dialog = builder.create();
        dialog.show();

        Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        positiveButton.setEnabled(false);
        input.addTextChangedListener(new TimeInputTextWatcher(activity, durationText, positiveButton, dialog));
        switchButton.setOnClickListener(new DirectInputOffConfirmListener(activity, dialog, timerNumber, startFromList));
    }

    static void startQuickTimer(SmartAlarmActivity activity, int duration, int timerNumber) {
        // Quick timers use alarm slots 11 and 12
        String timerId = String.valueOf(timerNumber + 10);
        // Uses slot timerNumber + 10, so timer 1 is slot 11 and timer 2 is slot 12. The end time,
        // now plus duration, goes through alarm.saveTime. Its hour and minute are stored as
        // keyHour and keyMinutes so the list row shows when it rings. Label, keyID and keyenable
        // are committed before Alarms.setNextAlert runs.
        Alarm alarm = new Alarm(activity, timerId);
        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(System.currentTimeMillis());
        alarm.saveTime(activity, now.getTimeInMillis() + duration, alarm.alarmId);
        now.setTimeInMillis(now.getTimeInMillis() + duration);

        activity.editor = activity.preferences.edit();
        activity.editor.putInt("keyHour" + timerId, now.getTime().getHours());
        activity.editor.putInt("keyMinutes" + timerId, now.getTime().getMinutes());
        // Timer 1 is labeled with the checked_label text and any other number with
        // unchecked_label, the same strings the timer dialogs' radio buttons show.
        if (timerNumber == 1) {
            activity.editor.putString("keylabel" + timerId, activity.getString(R.string.checked_label));
        } else {
            activity.editor.putString("keylabel" + timerId, activity.getString(R.string.unchecked_label));
        }
        activity.editor.putString("keyID" + timerId, timerId);
        activity.editor.putBoolean("keyenable" + timerId, true);
        activity.editor.commit();
        Alarms.setNextAlert(activity, alarm.alarmId);

        // The toast picks the largest unit and leaves out zero remainders; sub-second parts are
        // dropped by integer division. Examples: 45,000 ms gives the seconds form with 45; 90,000
        // gives minutes and seconds with 1 and 30; 7,200,000 gives hours with 2; 5,400,000 gives
        // hours and minutes with 1 and 30; 3,661,000 gives all three with 1, 1 and 1.
        String message;
        if (duration < 60000) {
            message = activity.getString(R.string.timer_started_s, duration / 1000);
        } else if (duration < 3600000) {
            if (duration % 60000 == 0) {
                message = activity.getString(R.string.timer_started_m, duration / 60000);
            } else {
                message = activity.getString(R.string.timer_started_m_s,
                        (duration - duration % 60000) / 60000, duration % 60000 / 1000);
            }
        } else if (duration % 3600000 == 0) {
            message = activity.getString(R.string.timer_started_h, duration / 3600000);
        } else if (duration % 60000 == 0) {
            message = activity.getString(R.string.timer_started_h_m,
                    (duration - duration % 3600000) / 3600000, duration % 3600000 / 60000);
        } else {
            message = activity.getString(R.string.timer_started_h_m_s,
                    (duration - duration % 3600000) / 3600000,
                    (duration % 3600000 - duration % 60000) / 60000,
                    duration % 60000 / 1000);
        }
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();

        // The list is rebuilt so the timer row appears, and timer_pause_time is removed before
        // TimerCountdownActivity opens. Its extra carries timerNumber, 1 or 2, as an int, not the
        // slot id.
        activity.reloadAlarms(activity);
        activity.editor = activity.preferences.edit();
        activity.editor.remove("timer_pause_time");
        activity.editor.commit();
        Intent intent = new Intent(activity.getApplicationContext(), TimerCountdownActivity.class);
        intent.putExtra("alarmid", timerNumber);
        activity.startActivity(intent);
    }

    static String lookupRingtoneName(SmartAlarmActivity activity, String alarmId) {
        return activity.getRingtoneName(alarmId);
    }

    /**
     * Only source 0, a ringtone URI, is cached. Sources 1–3 treat keyalarm as a numeric id for a
     * playlist, artist or album name and fall back to ringtone_default if parsing or the lookup
     * throws. Source 4 passes keyalarm to getFolderName, 5 gives the internet-radio label, and any
     * other source treats keyalarm as a music URI. A cache hit returns the stored title whatever
     * the current source is, until onPause clears it.
     */
    private String getRingtoneName(String alarmId) {

        String ringtoneName;
        if (ringtoneNameCache.containsKey(alarmId)) {
            ringtoneName = ringtoneNameCache.get(alarmId);
        } else {
            if (preferences.getInt("keyalarmsoundid" + alarmId, 0) == 0) {
                Ringtone ringtone;
                Uri uridef;
                // A stored "default", or a missing keyalarm, resolves to the system default
                // ringtone URI.
                if (Uri.parse("default").equals(Uri.parse(preferences.getString("keyalarm" + alarmId, "default")))) {
                    uridef = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
                } else {
                    uridef = Uri.parse(preferences.getString("keyalarm" + alarmId, "default"));
                }
                ringtone = RingtoneManager.getRingtone(this, uridef);
                // When getRingtone returns null, the ringtone_default text is cached for the slot
                // instead of a title.
                if (ringtone != null) {
                    ringtoneNameCache.put(alarmId, ringtone.getTitle(this));
                } else {
                    ringtoneNameCache.put(alarmId, (String) getText(R.string.ringtone_default));
                }
                ringtoneName = ringtoneNameCache.get(alarmId);

            } else if (preferences.getInt("keyalarmsoundid" + alarmId, 0) == 1) {
                try {
                    final String playlistName = Alarms.getPlaylistName(this, Integer.parseInt(preferences.getString("keyalarm" + alarmId, "0")));
                    ringtoneName = playlistName;
                } catch (Exception e) {
                    ringtoneName = getString(R.string.ringtone_default);
                }
            } else if (preferences.getInt("keyalarmsoundid" + alarmId, 0) == 2) {
                try {
                    final String artistName = Alarms.getArtistName(this, Integer.parseInt(preferences.getString("keyalarm" + alarmId, "0")));
                    ringtoneName = artistName;
                } catch (Exception e) {
                    ringtoneName = getString(R.string.ringtone_default);
                }
            } else if (preferences.getInt("keyalarmsoundid" + alarmId, 0) == 3) {
                try {
                    final String albumName = Alarms.getAlbumName(this, Integer.parseInt(preferences.getString("keyalarm" + alarmId, "0")));
                    ringtoneName = albumName;
                } catch (Exception e) {
                    ringtoneName = getString(R.string.ringtone_default);
                }
            } else if (preferences.getInt("keyalarmsoundid" + alarmId, 0) == 4) {
                final String folderName = Alarms.getFolderName(preferences.getString("keyalarm" + alarmId, "0"));
                ringtoneName = folderName;
            } else if (preferences.getInt("keyalarmsoundid" + alarmId, 0) == 5) {
                ringtoneName = getString(R.string.sound_title_internet_radio);
            } else {
                final String musicName = Alarms.getMusicName(this, Uri.parse(preferences.getString("keyalarm" + alarmId, "default")));
                ringtoneName = musicName;
            }
        }
        return ringtoneName;
    }

    /**
     * Returning to the screen repeats the setup that depends on stored state: list, background,
     * menu bar and the ongoing-alarm warning. reloadAlarms binds a new adapter, so the saved
     * scroll position is applied only after it.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        reloadAlarms(this);
        applyBackground();
        setupMenuButtons();
        showOngoingAlarmWarning();
        alarmListView.setSelectionFromTop(savedScrollIndex, savedScrollTop);
        savedScrollIndex = 0;
        savedScrollTop = 0;
        if (adView != null && Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {
            adView.loadAd(adRequest);
        }
    }

    /**
     * Pauses the ad and empties the ringtone-title cache, so titles are looked up again when the
     * user comes back.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (adView != null && Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {
            adView.pause();
        }
        ringtoneNameCache.clear();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null && Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {
            adView.resume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroy the AdView.
        if (adView != null && Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {
            try {
                adView.destroy();
            } catch (Exception e) {
                // Failures while destroying the ad view are ignored.
            }
        }
        // A short-lived WebView is created only to call clearCache(true), which clears the app's
        // WebView cache including disk files. ToastManager.cancel then drops any toast registered
        // through it.
        WebView webView = new WebView(this);
        webView.clearCache(true);
        ToastManager.cancel();
    }

    /**
     * The window background is one flat color with ThemeSettings.transmittance as its alpha. For
     * example, transmittance 128 with red, green and blue at 0 gives a half-transparent black.
     */
    private void applyBackground() {
        ThemeSettings themeSettings = new ThemeSettings(this);
        int transmittance = themeSettings.transmittance;
        int red = themeSettings.red;
        int green = themeSettings.green;
        int blue = themeSettings.blue;

        PaintDrawable paintDrawable1;

        paintDrawable1 = new PaintDrawable(Color.argb(transmittance, red, green, blue));
        getWindow().setBackgroundDrawable(paintDrawable1);
    }
}
