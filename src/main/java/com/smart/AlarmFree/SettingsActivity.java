/*
 * Shows the app's settings screen, built from a preference XML resource, and routes taps on its
 * rows to dialogs or other activities. Each time the activity starts, onStart looks up every row
 * by key, attaches a change listener where the row has one, copies the current values from an
 * Alarm instance into fields, picks one row layout from the text-colour value and writes values
 * and summaries back into the rows. onPreferenceTreeClick tells rows apart by comparing against
 * the references onStart stored, so onStart must run before any click. The static backup and
 * restore helpers copy the preferences XML file between app storage and external storage, trying a
 * primary and then an alternate app directory, and report the result through the show* dialog
 * methods.
 */
package com.smart.AlarmFree;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.PaintDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.text.util.Linkify;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Timer;

/**
 * A PreferenceActivity whose rows come from R.xml.settings_settings_list. Most fields pair a
 * preference row with a cached value read from Alarm in onStart. The rows are found again by key
 * on every onStart, so nothing here should use them before that call.
 */
public class SettingsActivity extends PreferenceActivity {

	/**
	 * Row layout applied to most preferences. It starts as the default layout and is replaced in
	 * onStart according to the text-colour value "0" to "8". Because the field keeps its value
	 * between starts, an unmatched value keeps whatever an earlier start chose.
	 */
	int					listItemLayout = R.layout.settings_display_settings_list;
	// 設定画面
	/* アラーム一覧の背景色 */
	ListPreference		backgroundColorPref;
	/**
	 * Value codes copied from the Alarm instance in onStart and pushed into the matching
	 * ListPreference. They are not written back from here.
	 */
	private String			backgroundColorValue;

	/* アラーム一覧の透過率 */
	private ListPreference	transmittancePref;
	private String			transmittanceValue;

	/* アラーム一覧の文字色 */
	private ListPreference	settingsTextColorPref;
	private String			textColorValue;

	/* メニューボタンから表示する項目 */
	private Preference		pickupMenuItemsPref;

	/* アラームアイコン表示 */
	private CheckBoxPreference	alarmIconPerfPref;
	/**
	 * Checkbox states copied from the Alarm instance in onStart. On newer platforms the icon and
	 * lock-screen rows ignore the stored flag, as handled below.
	 */
	private boolean			alarmIconEnabled;

	/* アラーム通知表示 */
	private CheckBoxPreference	alarmNotiPerfPref;
	private boolean			alarmNotiEnabled;

	/* ロック画面表示 */
	CheckBoxPreference		lockScreenDispPref;
	private boolean			lockScreenEnabled;

	/* アラーム一覧のソート順*/
	private ListPreference	alarmListSortPref;
	private String			alarmListSortValue;

	/* ウィジェットの背景色 */
	private ListPreference	widgetBackgroundPref;
	private String			widgetBackgroundValue;

	/* ウィジェットのアイコン */
	Preference				widgetIconPref;
	private String			widgetIconValue;

	/* ウィジェットの文字色 */
	private ListPreference	widgetTextColorPref;
	private String			widgetTextColorValue;

	/* ウィジェットの表示切替 */
	private ListPreference	widgetDisplayChangePref;
	private String			widgetDisplayChangeValue;

	/* ラベルを表示する */
	private CheckBoxPreference	widgetIconEnablePref;
	private boolean			widgetIconEnabled;

	/* ショートカットを作成 */
	private Preference		shortcutIconPref;

	/* 画面の向き */
	private ListPreference	alarmScreenOrientationPref;
	private String			screenOrientationValue;
	
	/* 自動消去時間の表示 */
	private ListPreference	alarmAutoStopInfoPref;
	private String			autoStopInfoValue;
	
	/* 「消す」ボタンのサイズ */
	private ListPreference	stopButtonSizePref;
	private String			stopButtonSizeValue;
	
	/* スヌーズボタンのサイズ */
	private ListPreference	snoozeButtonSizePref;
	private String			snoozeButtonSizeValue;

	/* 「消す」ボタンのカラー */
	private ListPreference	stopButtonColorPref;
	private String			stopButtonColorValue;
	
	/* スヌーズボタンのカラー */
	private ListPreference	snoozeButtonColorPref;
	private String			snoozeButtonColorValue;
	
	/* サイドキーの処理 */
	private ListPreference	sideKeyActionPref;
	private String			sideKeyActionValue;
	
	/* 戻るキーの処理 */
	private ListPreference	backKeyActionPref;
	private String			backKeyActionValue;
	
	/* メニューキーの処理 */
	private ListPreference	menuKeyActionPref;
	private String			menuKeyActionValue;

	/* アラーム初期値 */
	private Preference		alarmDefaultSettingsPref;

	/* 複数アラーム設定 */
	private Preference		multipleAlarmsPref;

	/* グループ名の変更 */
	private Preference		groupNamePref;

	/* タイマー音設定 */
	private Preference		timerSettingsPref;

	/* スピーカーから再生 */
	private CheckBoxPreference	speakerPref;
	private boolean			speakerEnabled;

	/* タイマー時間の追加 */
	private Preference		timerEntryPref;

	/* スヌーズ時間の開始タイミング */
	private ListPreference	snoozeLaunchTimingPref;
	private String			snoozeLaunchTimingValue;

	/* スヌーズ実行中に時間変更 OKとする */
	CheckBoxPreference		snoozeTimeChangePref;
	private boolean			snoozeTimeChangeEnabled;

	/* バックアップ */
	private Preference		backupPref;

	/* 復元 */
	private Preference		restorePref;

	/* ログ出力有効 */
	private CheckBoxPreference createLogPref;
	private boolean createLogEnabled;
	
	/* バージョン */
	private Preference		informationPref;

	/* 使い方 */
	private Preference		faqPref;

	/* 定型文 */
	private Preference		additionalSettingsPref;

	/* 使い方補足 */
	private Preference		howToUsePref;

	/* 問題の報告 */
	private Preference		sendReportPref;
	
	/* 共有 */
	private Preference		sharePref;

	/**
	 * Default shared preferences, assigned in onStart. The menu-item picker in
	 * onPreferenceTreeClick reads from it, so that click relies on onStart having run.
	 */
	SharedPreferences preferences;
	SharedPreferences.Editor editor;
	File				settingsFile;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The window background is applied before the preference content is added, so the
		// translucent colour is already in place when the list first draws.
		super.onCreate(savedInstanceState);
		
		applyWindowBackground();
		
		addPreferencesFromResource(R.xml.settings_settings_list);
		// On API 14 and above, the action bar shows an up arrow instead of the app icon.
		// onOptionsItemSelected turns android.R.id.home into finish().
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			ActionBar bar = getActionBar();
			bar.setDisplayShowHomeEnabled(false);
			bar.setDisplayHomeAsUpEnabled(true);
			}
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onStart() {
		// Everything below runs on every start, not only the first. Rows are looked up, listeners
		// attached and values reloaded each time the screen becomes visible again, so edits made
		// in screens launched from here show up on return.
		super.onStart();
		////////////////////////////////////////////////////////////
		// 設定項目の取得
		preferences =  PreferenceManager.getDefaultSharedPreferences(this);

		////////////////////////////////////////////////////////////
		// リスナー登録
		// 背景色
		backgroundColorPref = (ListPreference) findPreference("backgroundcolor");
		// Each ListPreference or CheckBoxPreference with a listener gets a new listener built with
		// this activity. The listener decides whether a change is accepted and what else it
		// updates.
		backgroundColorPref.setOnPreferenceChangeListener(new BackgroundColorChangeListener(this));

		// 透過率
		transmittancePref = (ListPreference) findPreference("transmittance");
		transmittancePref.setOnPreferenceChangeListener(new TransmittancePrefListener(this));

		// 文字色
		settingsTextColorPref = (ListPreference) findPreference("settingstextcolor");
		settingsTextColorPref.setOnPreferenceChangeListener(new TextColorPrefListener(this));

		// メニューボタンから表示する項目
		pickupMenuItemsPref = (Preference) findPreference("pickup_menu_items");

		// アラームアイコン
		alarmIconPerfPref = (CheckBoxPreference) findPreference("alarmiconperf");
		// From API 23 the alarm-icon row is greyed out and given a fixed summary. Further down it
		// is forced to checked and keeps its XML layout instead of listItemLayout.
		if( Build.VERSION.SDK_INT >= 23 )
		{	/** Android 6.0以降
			　*  アラームアイコンを常にオンにして、かつ編集不可とする
			 **/
			alarmIconPerfPref.setEnabled(false);
			alarmIconPerfPref.setSummary(R.string.set_alarm_icon_summary);
		}
		alarmIconPerfPref.setOnPreferenceChangeListener(new AlarmIconChangeListener(this));

		// アラーム通知
		alarmNotiPerfPref = (CheckBoxPreference) findPreference("alarmnotiperf");
		alarmNotiPerfPref.setOnPreferenceChangeListener(new AlarmNotiChangeListener(this));

		// ロック画面からの通知表示
		lockScreenDispPref = (CheckBoxPreference) findPreference("lockscreendispperf");
		// From API 21 the lock-screen row is likewise disabled with a fixed summary. It also keeps
		// its XML layout, because the layout call below only runs below LOLLIPOP.
		if( Build.VERSION.SDK_INT >= 21 )
		{	/** Android 5.0以降
			　* ロック画面からの通知表示を編集不可とする
			 **/
			lockScreenDispPref.setEnabled(false);
			lockScreenDispPref.setSummary(R.string.set_lock_screen_summary);
		}
		lockScreenDispPref.setOnPreferenceChangeListener(new LockScreenChangeListener(this));

		// アラームリストのソート順
		alarmListSortPref = (ListPreference) findPreference("alarmlistsort");
		alarmListSortPref.setOnPreferenceChangeListener(new AlarmSortChangeListener(this));

		// すべての起動アラームリストの「ウィジェットの背景色」
		widgetBackgroundPref = (ListPreference) findPreference("widgetbackground");
		widgetBackgroundPref.setOnPreferenceChangeListener(new WidgetBackgroundChangeListener(this));

		// すべての起動アラームリストの「ウィジェットのアイコン」
		widgetIconPref = (Preference) findPreference("widgeticon");

		// すべての起動アラームリストの「ウィジェットの文字色」
		widgetTextColorPref = (ListPreference) findPreference("widgettextcolor");
		widgetTextColorPref.setOnPreferenceChangeListener(new WidgetTextColorChangeListener(this));

		// 起動中のアラームリストの「ウィジェットの表示切替」
		widgetDisplayChangePref = (ListPreference) findPreference("widgetdisplaychange");
		widgetDisplayChangePref.setOnPreferenceChangeListener(new WidgetDisplayPrefListener(this));
		
		// すべての起動アラームリストの「ラベル（ウィジェットのテキスト）を表示する」
		widgetIconEnablePref = (CheckBoxPreference) findPreference("widgeticonenable");
		widgetIconEnablePref.setOnPreferenceChangeListener(new WidgetLabelPrefListener(this));

		// すべての起動アラームリストの「ショートカットを作成」
		shortcutIconPref = (Preference) findPreference("shortcuticon");

		// アラーム画面の向き
		alarmScreenOrientationPref = (ListPreference) findPreference("alarmscreenorientation");
		alarmScreenOrientationPref.setOnPreferenceChangeListener(new AlarmOrientationPrefListener(this));

		// アラーム動作中画面の自動消去までの時間の表示
		alarmAutoStopInfoPref = (ListPreference) findPreference("alarmautostopinfopreference");
		alarmAutoStopInfoPref.setOnPreferenceChangeListener(new AutoStopInfoPrefListener(this));
		
		// 「消す」ボタンのサイズ
		stopButtonSizePref = (ListPreference) findPreference("stopbuttonsize");
		stopButtonSizePref.setOnPreferenceChangeListener(new StopButtonSizePrefListener(this));

		// スヌーズボタンのサイズ
		snoozeButtonSizePref = (ListPreference) findPreference("snoozebuttonsize");
		snoozeButtonSizePref.setOnPreferenceChangeListener(new SnoozeButtonSizePrefListener(this));
		
		// 「消す」ボタンのカラー
		stopButtonColorPref = (ListPreference) findPreference("stopbuttoncolor");
		stopButtonColorPref.setOnPreferenceChangeListener(new StopButtonColorPrefListener(this));
		
		// スヌーズボタンのカラー
		snoozeButtonColorPref = (ListPreference) findPreference("snoozebuttoncolor");
		snoozeButtonColorPref.setOnPreferenceChangeListener(new SnoozeButtonColorPrefListener(this));
		
		// サイドキーの処理
		sideKeyActionPref = (ListPreference) findPreference("sidekeyaction");
		sideKeyActionPref.setOnPreferenceChangeListener(new SideKeyPrefListener(this));
		
		// 戻るキーの処理
		backKeyActionPref = (ListPreference) findPreference("backkeyaction");
		backKeyActionPref.setOnPreferenceChangeListener(new BackKeyPrefListener(this));

		// メニューキーの処理
		menuKeyActionPref = (ListPreference) findPreference("menukeyaction");
		menuKeyActionPref.setOnPreferenceChangeListener(new MenuKeyPrefListener(this));

		// アラームの初期値設定
		alarmDefaultSettingsPref = (Preference) findPreference("alarmdefaultsettinsperf");

		// 複数アラームの設定
		multipleAlarmsPref = (Preference) findPreference("multiplealarmssettingsperf");

		// グループ名の変更
		groupNamePref = (Preference) findPreference("groupnameperf");

		// タイマー音設定
		timerSettingsPref = (Preference) findPreference("timersettinsperf");

		// タイマー時間の追加
		timerEntryPref = (Preference) findPreference("timer1");

		// スピーカーから再生
		speakerPref = (CheckBoxPreference) findPreference("speakerperf");
		speakerPref.setOnPreferenceChangeListener(new SpeakerPrefListener(this));

		// スヌーズ時間の開始タイミング
		snoozeLaunchTimingPref = (ListPreference) findPreference("snoozelaunchtimingpref");
		snoozeLaunchTimingPref.setOnPreferenceChangeListener(new SnoozeLaunchTimingPrefListener(this));

		// スヌーズ時間の変更を有効にする
		snoozeTimeChangePref = (CheckBoxPreference) findPreference("snoozetimechangeperf");
		snoozeTimeChangePref.setOnPreferenceChangeListener(new SnoozeTimeChangePrefListener(this));

		// バックアップ
		backupPref = (Preference) findPreference("backup");
		// 復元
		restorePref = (Preference) findPreference("restore");
	
		//ログ出力有効
		createLogPref = (CheckBoxPreference) findPreference("createlog");
		// The log checkbox gets its own listener. Its stored flag is read from alarm.enableLogout
		// further down.
		createLogPref.setOnPreferenceChangeListener(new LogoutEnablePrefListener(this));
			
		// Send report
		sendReportPref = (Preference) findPreference("sendreport");
		
		// カテゴリ
		PreferenceCategory preCategory;
		
		// カテゴリを取得
		preCategory = (PreferenceCategory)findPreference("category_information");
		
		// 使い方 日本語以外では非表示
		faqPref = (Preference) findPreference("faq");
		// Locale.equals compares language and country, so only a default locale equal to ja_JP
		// keeps the FAQ row. Any other locale, including plain Japanese with no country, removes
		// it from the information category. The null check covers the row being absent from the
		// XML.
		if (!Locale.JAPAN.equals(Locale.getDefault()) && faqPref != null){
			preCategory.removePreference(faqPref);
		}
		
		// 使い方補足 日本語以外では非表示
		howToUsePref = (Preference) findPreference("howtouse");
		// The how-to-use row follows the same rule as the FAQ row.
		if (!Locale.JAPAN.equals(Locale.getDefault()) && howToUsePref != null){
			preCategory.removePreference(howToUsePref);
		}
		
		// バージョン情報
		informationPref = (Preference) findPreference("information");
		
		// 共有
		sharePref = (Preference) findPreference("share");

		// 定型文
		additionalSettingsPref = (Preference) findPreference("additionalsettings");

		/////////////////////////////////////////////////////////////////////////////////////
		// 設定値の表示
		/////////////////////////////////////////////////////////////////////////////////////
		Alarm alarm = new Alarm(SettingsActivity.this, 1);
		// All displayed values come from one Alarm built with this activity and 1, not straight
		// from SharedPreferences. Whatever that object returns is what the rows show.
		backgroundColorValue = alarm.background;
		transmittanceValue = alarm.transmittance;
		textColorValue = alarm.textColor;
		alarmIconEnabled = alarm.alarmIcon;
		alarmNotiEnabled = alarm.alarmNotification;
		lockScreenEnabled = alarm.lockScreenDisplay;
		alarmListSortValue = alarm.alarmListSort;
		widgetBackgroundValue = alarm.widgetBackground;
		widgetIconValue = alarm.widgetIcon;
		widgetTextColorValue = alarm.widgetTextColor;
		widgetDisplayChangeValue = alarm.widgetDisplayChange;
		widgetIconEnabled = alarm.widgetDisplayLabel;
		screenOrientationValue = alarm.alarmOrientation;
		autoStopInfoValue = alarm.alarmAutoStopInfo;
		stopButtonSizeValue = alarm.stopButtonSize;
		snoozeButtonSizeValue = alarm.snoozeButtonSize;
		stopButtonColorValue= alarm.stopButtonColor;
		snoozeButtonColorValue= alarm.snoozeButtonColor;
		sideKeyActionValue = alarm.sideKey;
		backKeyActionValue = alarm.backKey;
		menuKeyActionValue = alarm.menuKey;
		speakerEnabled = alarm.speaker;
		
		// The alarm launch timing is read into a local variable, while the snooze timing,
		// snooze-change flag and log flag go into fields.
		String strAlarmLaunch = alarm.alarmLaunch;	// アラーム時間の開始タイミング
		snoozeLaunchTimingValue = alarm.snoozeLaunchTiming;		// スヌーズ時間の開始タイミング
		snoozeTimeChangeEnabled = alarm.snoozeTimeChange;		// スヌーズ実行中に時間変更 OKとする
		createLogEnabled = alarm.enableLogout;
		
		// 文字色を取得
		if( "0".equals(textColorValue)) {
			// The text-colour code picks one of nine row layouts. For example, "3" selects
			// settings_display_settings_color_list3 and "7" the paper-style alarm list layout. A
			// null or unlisted code matches no branch and leaves listItemLayout unchanged.
			listItemLayout = R.layout.settings_display_settings_list;
		} else if ("1".equals(textColorValue)){
			listItemLayout = R.layout.main_alarm_list;
		}else if ("2".equals(textColorValue)){
			listItemLayout = R.layout.settings_display_settings_color_list2;
		}else if ("3".equals(textColorValue)){
			listItemLayout = R.layout.settings_display_settings_color_list3;
		}else if ("4".equals(textColorValue)){
			listItemLayout = R.layout.settings_display_settings_color_list1;
		}else if ("5".equals(textColorValue)){
			listItemLayout = R.layout.main_android_list;
		}else if ("6".equals(textColorValue)){
			listItemLayout = R.layout.settings_display_settings_color_list4;
		}else if ("7".equals(textColorValue)){
			listItemLayout = R.layout.main_alarm_list_paper_style;
		}else if ("8".equals(textColorValue)){
			listItemLayout = R.layout.settings_display_settings_color_list5;
		}
		
		// 設定項目のレイアウトを設定
		backgroundColorPref.setLayoutResource(listItemLayout);
		// Every row that is present gets the same layout, so the whole screen follows the chosen
		// colour scheme. Rows that may be removed or disabled are handled separately below.
		transmittancePref.setLayoutResource(listItemLayout);
		settingsTextColorPref.setLayoutResource(listItemLayout);
		pickupMenuItemsPref.setLayoutResource(listItemLayout);

		// Below API 23 the icon row is editable and takes the shared layout. At 23 and above it
		// keeps the layout from the XML, matching its disabled state.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			alarmIconPerfPref.setLayoutResource(listItemLayout);
		}

		alarmNotiPerfPref.setLayoutResource(listItemLayout);
		// The lock-screen row only takes the shared layout below API 21, the same version split
		// used when it is disabled above.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			lockScreenDispPref.setLayoutResource(listItemLayout);
		}
		
		alarmListSortPref.setLayoutResource(listItemLayout);
		widgetBackgroundPref.setLayoutResource(listItemLayout);
		widgetIconPref.setLayoutResource(listItemLayout);
		widgetTextColorPref.setLayoutResource(listItemLayout);
		widgetDisplayChangePref.setLayoutResource(listItemLayout);
		widgetIconEnablePref.setLayoutResource(listItemLayout);
		shortcutIconPref.setLayoutResource(listItemLayout);
		alarmScreenOrientationPref.setLayoutResource(listItemLayout);
		alarmAutoStopInfoPref.setLayoutResource(listItemLayout);
		stopButtonSizePref.setLayoutResource(listItemLayout);
		snoozeButtonSizePref.setLayoutResource(listItemLayout);
		stopButtonColorPref.setLayoutResource(listItemLayout);
		snoozeButtonColorPref.setLayoutResource(listItemLayout);
		
		sideKeyActionPref.setLayoutResource(listItemLayout);
		backKeyActionPref.setLayoutResource(listItemLayout);
		menuKeyActionPref.setLayoutResource(listItemLayout);
		
		alarmDefaultSettingsPref.setLayoutResource(listItemLayout);
		multipleAlarmsPref.setLayoutResource(listItemLayout);
		groupNamePref.setLayoutResource(listItemLayout);
		timerSettingsPref.setLayoutResource(listItemLayout);
		timerEntryPref.setLayoutResource(listItemLayout);
		speakerPref.setLayoutResource(listItemLayout);
		snoozeLaunchTimingPref.setLayoutResource(listItemLayout);
		backupPref.setLayoutResource(listItemLayout);
		restorePref.setLayoutResource(listItemLayout);
		
		createLogPref.setLayoutResource(listItemLayout);
		
		sendReportPref.setLayoutResource(listItemLayout);
		
		// 日本語以外では非表示
		if (Locale.JAPAN.equals(Locale.getDefault()) && faqPref != null){
			faqPref.setLayoutResource(listItemLayout);
		}
		
		// 日本語以外では非表示
		if (Locale.JAPAN.equals(Locale.getDefault()) && howToUsePref != null){
			howToUsePref.setLayoutResource(listItemLayout);
		}
		
		sharePref.setLayoutResource(listItemLayout);
		
		informationPref.setLayoutResource(listItemLayout);
		
		additionalSettingsPref.setLayoutResource(listItemLayout);
		
		
		/* アラーム一覧の背景色 */
		backgroundColorPref.setValue(backgroundColorValue);
		// setValue selects the stored code, and getEntry then returns the label at the same index
		// in the entries array. If the stored code is not one of the entry values, getEntry gives
		// null and the summary is cleared.
		backgroundColorPref.setSummary(backgroundColorPref.getEntry());

		/* アラーム一覧の透過率 */
		transmittancePref.setValue(transmittanceValue);
		transmittancePref.setSummary(transmittancePref.getEntry());

		/* アラーム一覧の文字色 */
		settingsTextColorPref.setValue(textColorValue);
		settingsTextColorPref.setSummary(settingsTextColorPref.getEntry());

		/* アラーム表示 */
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			alarmIconPerfPref.setChecked(true); // 常にアイコン表示
		}else{
			alarmIconPerfPref.setChecked(alarmIconEnabled);
		}

		/* アラーム通知 */
		alarmNotiPerfPref.setChecked(alarmNotiEnabled);

		/* ロック画面からの通知表示 */
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			lockScreenDispPref.setChecked(alarmIconEnabled);
		}else{
			lockScreenDispPref.setChecked(lockScreenEnabled);
		}	
		
		/* アラーム一覧のソート順 */
		alarmListSortPref.setValue(alarmListSortValue);
		alarmListSortPref.setSummary(alarmListSortPref.getEntry());

		/* ウィジェットの背景色 */
		widgetBackgroundPref.setValue(widgetBackgroundValue);
		// The widget background summary is two lines: a fixed title string, a newline, then the
		// selected entry's label.
		widgetBackgroundPref.setSummary(getString(R.string.set_widget_background_color) + "\n" + widgetBackgroundPref.getEntry());
		
		/* ウィジェットのアイコン */
		IconItem[] iconItems = {
				new IconItem( getString(R.string.set_using_text_label), 0,                                  ""),
				new IconItem( getString(R.string.launch_alarm_black_icon), R.drawable.imageicon_launch_blue,        "ACTION_LAUNCH_BLUE"),
				new IconItem( getString(R.string.launch_alarm_plen_icon),  R.drawable.imageicon_launch,         "ACTION_LAUNCH"),
				new IconItem( getString(R.string.plane_green_icon),         R.drawable.imageicon_launch_plane1,      "ACTION_LAUNCH_PLANE_BLUE"),
				new IconItem( getString(R.string.plane_blue_icon),          R.drawable.imageicon_launch_plane2,      "ACTION_LAUNCH_PLANE_PINK"),
				new IconItem( getString(R.string.plane_monochrome_icon),    R.drawable.imageicon_launch_plane3,      "ACTION_LAUNCH_PLANE_MONO"),
				new IconItem( getString(R.string.simple_plane_green_icon), R.drawable.imageicon_launch_simple_plane1, "ACTION_LAUNCH_SIMPLE_GREEN"),
				new IconItem( getString(R.string.simple_plane_red_icon),    R.drawable.imageicon_launch_simple_plane2, "ACTION_LAUNCH_SIMPLE_RED"),
				new IconItem( getString(R.string.simple_plane_mono_icon),   R.drawable.imageicon_launch_simple_plane3, "ACTION_LAUNCH_SIMPLE_NONBACK"),
		};
		// Finds the icon whose key equals the stored widget icon value and shows that item's text
		// as the summary. The first item's key is the empty string, so an empty stored value
		// selects the text-label choice. A value matching no key leaves the summary as it was.
		// This array must list the same keys as the widget icon dialog in onPreferenceTreeClick.
		for( int cnt=0 ; cnt < iconItems.length ; cnt++ ){
			if( iconItems[cnt].key.equals( widgetIconValue ) ){
				widgetIconPref.setSummary(iconItems[cnt].toString());
			}
		}
		
		/* ウィジェットの文字色 */
		widgetTextColorPref.setValue(widgetTextColorValue);
		widgetTextColorPref.setSummary(widgetTextColorPref.getEntry());

		/* すべてをWidgetで表示 */
		widgetDisplayChangePref.setValue(widgetDisplayChangeValue);
		widgetDisplayChangePref.setSummary(getString(R.string.widget_display_change_setting) + "\n" + widgetDisplayChangePref.getEntry());

		/* ラベルを表示する */
		widgetIconEnablePref.setChecked(widgetIconEnabled);

		/* アラーム動作時の画面の向き */
		alarmScreenOrientationPref.setValue(screenOrientationValue);
		alarmScreenOrientationPref.setSummary(alarmScreenOrientationPref.getEntry());

		/* アラーム動作中画面の自動消去までの時間の表示 */
		alarmAutoStopInfoPref.setValue(autoStopInfoValue);
		alarmAutoStopInfoPref.setSummary(alarmAutoStopInfoPref.getEntry());

		/* 「消す」ボタンのサイズ */
		stopButtonSizePref.setValue(stopButtonSizeValue);
		stopButtonSizePref.setSummary(stopButtonSizePref.getEntry());
		
		/* スヌーズボタンのサイズ */
		snoozeButtonSizePref.setValue(snoozeButtonSizeValue);
		snoozeButtonSizePref.setSummary(snoozeButtonSizePref.getEntry());

		/* 「消す」ボタンのカラー */
		stopButtonColorPref.setValue(stopButtonColorValue);
		stopButtonColorPref.setSummary(stopButtonColorPref.getEntry());
		
		/* スヌーズボタンのカラー */
		snoozeButtonColorPref.setValue(snoozeButtonColorValue);
		snoozeButtonColorPref.setSummary(snoozeButtonColorPref.getEntry());
		
		/* サイドキーの処理 */
		sideKeyActionPref.setValue(sideKeyActionValue);
		sideKeyActionPref.setSummary(sideKeyActionPref.getEntry());

		/* 戻るキーの処理 */
		backKeyActionPref.setValue(backKeyActionValue);
		backKeyActionPref.setSummary(backKeyActionPref.getEntry());
		
		/* メニューキーの処理 */
		menuKeyActionPref.setValue(menuKeyActionValue);
		menuKeyActionPref.setSummary(menuKeyActionPref.getEntry());
		
		/* スピーカーから再生 */
		speakerPref.setChecked(speakerEnabled);
		
		/* スヌーズ時間の開始タイミング */
		snoozeLaunchTimingPref.setValue(snoozeLaunchTimingValue);
		snoozeLaunchTimingPref.setSummary(snoozeLaunchTimingPref.getEntry());
		
		/* スヌーズ実行中に時間変更 OKとする */
		snoozeTimeChangePref.setChecked(snoozeTimeChangeEnabled);
		// The snooze-time-change checkbox can only be edited when the snooze launch timing is "0".
		// For any other timing it is disabled and drawn with the default layout, whatever
		// text-colour scheme is active.
		if ( snoozeLaunchTimingPref.getValue().equals("0")) {
			// チェック可能
			snoozeTimeChangePref.setEnabled(true);
			snoozeTimeChangePref.setLayoutResource(listItemLayout);
		} else {
			// チェック不可
			snoozeTimeChangePref.setEnabled(false);
			snoozeTimeChangePref.setLayoutResource(R.layout.settings_display_settings_list);
		}
		
		//ログ出力有効
		createLogPref.setChecked(createLogEnabled);
	}

	/**
	 * ウィンドウの背景色を設定
	 */
	final void applyWindowBackground()
	{
		// Builds the window background from the four colour components held by ThemeSettings.
		// Color.argb takes each of alpha, red, green and blue in 0..255. For example,
		// transmittance 128 with red, green and blue 0 gives a half-transparent black.
		ThemeSettings settings = new ThemeSettings(this);
		
		int a = settings.transmittance;
		int r = settings.red;
		int g = settings.green;
		int b = settings.blue;
		PaintDrawable bg = new PaintDrawable(Color.argb(a, r, g, b));
		// PaintDrawable fills the whole window with that single colour, so the list rows are drawn
		// over it.
		getWindow().setBackgroundDrawable(bg);
		
	}

	@Override
	protected void onPause() {
		super.onPause();
		}

	@Override
	protected void onResume() {
		super.onResume();
		}

	/**
	 * Each branch compares the tapped row by reference with the fields set in onStart. Rows with
	 * no branch here fall through to the framework, which opens ListPreference dialogs and toggles
	 * checkboxes.
	 */
	@Override
	public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen, Preference preference) {

		if( preference == widgetIconPref ){
			// Nine icon choices for the widget. Position 0 is the text-only label, with resource 0
			// and an empty key. The listener gets this same array, so the tapped position maps
			// straight to an item.
			IconItem[] iconItems = {
					new IconItem( getString(R.string.set_using_text_label), 0,                                  ""),
					new IconItem( getString(R.string.launch_alarm_black_icon), R.drawable.imageicon_launch_blue,        "ACTION_LAUNCH_BLUE"),
					new IconItem( getString(R.string.launch_alarm_plen_icon),  R.drawable.imageicon_launch,         "ACTION_LAUNCH"),
					new IconItem( getString(R.string.plane_green_icon),         R.drawable.imageicon_launch_plane1,      "ACTION_LAUNCH_PLANE_BLUE"),
					new IconItem( getString(R.string.plane_blue_icon),          R.drawable.imageicon_launch_plane2,      "ACTION_LAUNCH_PLANE_PINK"),
					new IconItem( getString(R.string.plane_monochrome_icon),    R.drawable.imageicon_launch_plane3,      "ACTION_LAUNCH_PLANE_MONO"),
					new IconItem( getString(R.string.simple_plane_green_icon), R.drawable.imageicon_launch_simple_plane1, "ACTION_LAUNCH_SIMPLE_GREEN"),
					new IconItem( getString(R.string.simple_plane_red_icon),    R.drawable.imageicon_launch_simple_plane2, "ACTION_LAUNCH_SIMPLE_RED"),
					new IconItem( getString(R.string.simple_plane_mono_icon),   R.drawable.imageicon_launch_simple_plane3, "ACTION_LAUNCH_SIMPLE_NONBACK")
			};
			IconArrayAdapter adap = new IconArrayAdapter(this, iconItems);
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(R.string.set_widget_icon);
			builder.setAdapter(adap, new WidgetIconChoiceListener(this,iconItems));
			builder.setNegativeButton(android.R.string.cancel, null);
			builder.show();

		} else if( preference == shortcutIconPref ){
			// The shortcut list leaves out the text-only entry, so it has eight items. Position 0
			// here is the blue launch icon, one less than in the widget list.
			// CreateShortcutListener gets this array, not the widget one.
			IconItem[] iconItems = {
					new IconItem( getString(R.string.launch_alarm_black_icon), R.drawable.imageicon_launch_blue,        "ACTION_LAUNCH_BLUE"),
					new IconItem( getString(R.string.launch_alarm_plen_icon),  R.drawable.imageicon_launch,         "ACTION_LAUNCH"),
					new IconItem( getString(R.string.plane_green_icon),         R.drawable.imageicon_launch_plane1,      "ACTION_LAUNCH_PLANE_BLUE"),
					new IconItem( getString(R.string.plane_blue_icon),          R.drawable.imageicon_launch_plane2,      "ACTION_LAUNCH_PLANE_PINK"),
					new IconItem( getString(R.string.plane_monochrome_icon),    R.drawable.imageicon_launch_plane3,      "ACTION_LAUNCH_PLANE_MONO"),
					new IconItem( getString(R.string.simple_plane_green_icon), R.drawable.imageicon_launch_simple_plane1, "ACTION_LAUNCH_SIMPLE_GREEN"),
					new IconItem( getString(R.string.simple_plane_red_icon),    R.drawable.imageicon_launch_simple_plane2, "ACTION_LAUNCH_SIMPLE_RED"),
					new IconItem( getString(R.string.simple_plane_mono_icon),   R.drawable.imageicon_launch_simple_plane3, "ACTION_LAUNCH_SIMPLE_NONBACK")
			};
			IconArrayAdapter adap = new IconArrayAdapter(this, iconItems);
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(R.string.set_shortcut_icon);
			builder.setAdapter(adap, new CreateShortcutListener(this,iconItems));
			builder.setNegativeButton(android.R.string.cancel, null);
			builder.show();
		} else if( preference == backupPref ){
			// Backup only starts after confirmation. The OK button hands off to
			// StorageDirectoryListener and the other button to SkipDialogListener.
			AlertDialog.Builder confirmBuilder = new AlertDialog.Builder(this);
			confirmBuilder.setTitle(R.string.backup_confirm_title);
			confirmBuilder.setMessage(R.string.backup_confirm_message);
			confirmBuilder.setPositiveButton(R.string.confirm_ok, new StorageDirectoryListener(this));
			confirmBuilder.setNegativeButton(R.string.confirm_ng, new SkipDialogListener(this));
			confirmBuilder.show();
		} else if( preference == restorePref ){
			AlertDialog.Builder confirmBuilder = new AlertDialog.Builder(this);
			confirmBuilder.setTitle(R.string.restore_confirm_title);
			confirmBuilder.setMessage(R.string.restore_confirm_message);
			// Restore is confirmed the same way. StorageFallbackListener takes the OK path.
			confirmBuilder.setPositiveButton(R.string.confirm_ok, new StorageFallbackListener(this));
			confirmBuilder.setNegativeButton(R.string.confirm_ng, new SettingsCancelListener(this));
			confirmBuilder.show();
		} else if( preference == informationPref ){
			AlertDialog.Builder dlgVersion = new AlertDialog.Builder(this);
			dlgVersion.setTitle(R.string.app_name);
			TextView textVersion = new TextView(this);
			textVersion.setAutoLinkMask(Linkify.EMAIL_ADDRESSES);
			// The version text is followed by two fixed notices. getAppVersionName returns an
			// empty string if the package lookup fails, so the version line still renders.
			textVersion.setText(
					getString(R.string.version, getAppVersionName()) + "\n\n\n" +
					getString(R.string.attention_alarm) + "\n\n" +
					getString(R.string.restore_caution_alarm)
			);
			textVersion.setTextSize(18);
			textVersion.setPadding(40, 20, 40, 40);
			// The text is wrapped in a ScrollView so long notice text can scroll inside the
			// dialog.
			ScrollView sv = new ScrollView(this);
			sv.addView(textVersion);
			dlgVersion.setView(sv);
			dlgVersion.setIcon(R.drawable.icon_plane_icon_blue);
			dlgVersion.setPositiveButton(R.string.app_market_title, new MarketLaunchListener(this));
			dlgVersion.setNegativeButton(R.string.counter_prev, new SettingsDismissListener(this));
			dlgVersion.show();
		} else if( preference == sharePref ){
			// Plain-text share sent through a chooser, so the user picks the receiving app each
			// time.
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_SEND);
			intent.setType("text/plain");
			intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_subject));
			intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text));
			startActivity(Intent.createChooser(intent, getString(R.string.share_title)));
		} else if( preference == alarmDefaultSettingsPref ){
			Intent intent = new Intent(getApplicationContext(), SettingAlarm.class);
			// SettingAlarm is opened with alarmprefid 10000. Only the number sent is known here;
			// what it means is decided inside SettingAlarm.
			intent.putExtra("alarmprefid", 10000);
			startActivity(intent);
		} else if (preference == multipleAlarmsPref) {
			Intent intent = new Intent(getApplicationContext(),
					DeleteAlarmsActivity.class);
			// DeleteAlarmsActivity is launched with alarmid 4.
			intent.putExtra("alarmid", 4);
			startActivity(intent);
		} else if( preference == groupNamePref ) {
			CharSequence[] items = Alarm.getGrourCharSeq(getApplicationContext());
			// Only entries 1 to 3 of the group list are offered. Entry 0 is skipped, and the list
			// must have at least four entries or this indexing throws. GroupChoiceListener gets
			// the three-item array, so its position 0 refers to items[1].
			CharSequence[] items4 = { items[1], items[2], items[3] };
			new AlertDialog.Builder(this)
			.setTitle(R.string.group_setting)
			.setItems(items4, new GroupChoiceListener(
					this, items4)).show();
		} else if (preference == timerSettingsPref) {
			// AlarmPrefChoiceListener opens position 0 as timer 1's settings (alarmprefid 11), then
			// 1 as timer 2's (12).
			CharSequence[] items = {
					getText(R.string.timer_entry_pref_title).toString(),
					getText(R.string.timer_settings_menu_item).toString()};	
			new AlertDialog.Builder(this)
			.setTitle(R.string.timer_settings_title)
			.setItems(items, new AlarmPrefChoiceListener(this))
			.show();
		} else if (preference == timerEntryPref) {
			// Opens the screen for adding timer durations. No extras are passed.
			Intent intent = new Intent(getApplicationContext(),
					SettingAddTimerTime.class);
			startActivity(intent);
		} else if (preference == faqPref) {
			// The FAQ dialog text is forced to white so it stays readable on the dialog
			// background. Email addresses in it become links.
			AlertDialog.Builder dlgFaq = new AlertDialog.Builder(this);
			dlgFaq.setTitle(R.string.faq_title);
			TextView textFaq = new TextView(this);
			textFaq.setAutoLinkMask(Linkify.EMAIL_ADDRESSES);
			textFaq.setText(getString(R.string.faq_message));
			textFaq.setTextSize(18);
			textFaq.setTextColor(Color.WHITE);
			textFaq.setPadding(40, 20, 40, 40);
			ScrollView sv = new ScrollView(this);
			sv.addView(textFaq);
			dlgFaq.setView(sv);
			dlgFaq.setIcon(android.R.drawable.ic_dialog_info);
			dlgFaq.setPositiveButton(android.R.string.ok, new SettingsNeutralListener(this));
			dlgFaq.show();
		} else if(preference == additionalSettingsPref) {
			Intent intent = new Intent(getApplicationContext(),
					AddSettingsActivity.class);
			startActivity(intent);
		} else if (preference == howToUsePref) {
			// The how-to-use dialog is built the same way as the FAQ dialog, with its own listener
			// for the OK button.
			AlertDialog.Builder dlgHowToUse = new AlertDialog.Builder(this);
			dlgHowToUse.setTitle(R.string.how_to_use_title);
			TextView textHowToUse = new TextView(this);
			textHowToUse.setAutoLinkMask(Linkify.EMAIL_ADDRESSES);
			textHowToUse.setText(getString(R.string.how_to_use_message));
			textHowToUse.setTextSize(18);
			textHowToUse.setTextColor(Color.WHITE);
			textHowToUse.setPadding(40, 20, 40, 40);
			ScrollView sv = new ScrollView(this);
			sv.addView(textHowToUse);
			dlgHowToUse.setView(sv);
			dlgHowToUse.setIcon(android.R.drawable.ic_dialog_info);
			dlgHowToUse.setPositiveButton(android.R.string.ok, new SettingsIgnoreListener(this));
			dlgHowToUse.show();
		} else if (preference == sendReportPref ){ 
			// Both attachment paths are fixed under the root of external storage and are separate
			// from the string resources used by backupPreferences and restorePreferences.
			String backupFile = Environment.getExternalStorageDirectory().getPath() + "/SmartAlarm/backup/SmartAlarm_preferences.xml";
			String logFile    = Environment.getExternalStorageDirectory().getPath() + "/SmartAlarm/LogFile/logs.txt";
			
			// ACTION_SEND_MULTIPLE lets zero, one or two files travel in a single message. The
			// message/rfc822 type steers the chooser toward mail apps.
			Intent sendReportIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
			sendReportIntent.putExtra(Intent.EXTRA_EMAIL, new String [] { "support@mail.example" });
		    // The subject joins the app name, "V" plus the version name, a report label and the
		    // device model.
		    sendReportIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name) + " V" + getAppVersionName() + " " + getString(R.string.problemreport) + " " + Build.MODEL );
		    sendReportIntent.putExtra(Intent.EXTRA_TEXT,  getString(R.string.problemNote) + "\n\n");
		    sendReportIntent.setType("message/rfc822");
		    
		    // Each file is attached only if it exists on disk. With neither present the URI list
		    // is empty and the message goes out with just the note text.
		    ArrayList<Uri> uris = new ArrayList<Uri>();
		    // バックアップファイルを添付する
		    File file = new File(backupFile);
		    if(file.exists() == true) {
			    Uri u = Uri.parse("file://" + backupFile);
			    uris.add(u);
		    }
		    // ログファイルを添付する
		    File logfile = new File(logFile);
		    if(logfile.exists()==true) {
			    Uri log = Uri.parse("file://" + logFile);
			    uris.add(log);
		    }
		    
		    sendReportIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
	        startActivity(sendReportIntent);
	    } else if (preference == pickupMenuItemsPref) {
			// メニューボタンから表示する項目
			boolean menu_button_items0 = preferences.getBoolean("menu_button_items0", true);
			// The seven menu-item flags use keys menu_button_items0 to 6. Items 0, 5 and 6 default
			// to shown and the rest to hidden when nothing is stored yet.
			boolean menu_button_items1 = preferences.getBoolean("menu_button_items1", false);
			boolean menu_button_items2 = preferences.getBoolean("menu_button_items2", false);
			boolean menu_button_items3 = preferences.getBoolean("menu_button_items3", false);
			boolean menu_button_items4 = preferences.getBoolean("menu_button_items4", false);
			boolean menu_button_items5 = preferences.getBoolean("menu_button_items5", true);
			boolean menu_button_items6 = preferences.getBoolean("menu_button_items6", true);
			
			// Labels are listed in the same order as the flag keys, so label i pairs with
			// checkItems[i] and menu_button_items i.
			CharSequence[] items = {
					getString(R.string.settings_preferences_title),
					getString(R.string.reset_alarms),
					getString(R.string.imp_exp),
					getString(R.string.reserve_data),
					getString(R.string.completed_log_title),
					getString(R.string.time_check_title),
					getString(R.string.stopwatch_title)
			};
			boolean[] checkItems = {
					menu_button_items0,
					menu_button_items1,
					menu_button_items2,
					menu_button_items3,
					menu_button_items4,
					menu_button_items5,
					menu_button_items6
			};

			AlertDialog.Builder dialog = new AlertDialog.Builder(this);
			dialog.setTitle(R.string.pickup_menu_items_title);
			// setMultiChoiceItems shows checkItems as the initial ticks. The same array instance
			// is given to both MenuItemCheckListener and MenuItemsSaveListener, so they share one
			// set of flags.
			dialog.setMultiChoiceItems(items, checkItems,
					new MenuItemCheckListener(this, checkItems));

			// An explanatory message is set as the dialog's custom view, below the checkbox list.
			// The save listener also gets this view and the builder.
			final TextView attention_message = new TextView(this);
			attention_message.setText(R.string.attention_menu_items_message);
			attention_message.setTextSize(20);
			attention_message.setPadding(30, 0, 30, 0);
			dialog.setView(attention_message);

			dialog.setPositiveButton(R.string.confirm_ok,
					new MenuItemsSaveListener(this, items, checkItems,
							attention_message, dialog));
			dialog.setNegativeButton(R.string.confirm_ng,
					new IgnoreDialogListener(this));
			dialog.show();
		}

		// Every tap, handled above or not, is also passed to the framework, and its result is
		// returned.
		return super.onPreferenceTreeClick(preferenceScreen, preference);
	}

	/**
	 * アプリのVersion
	 */
	private String getAppVersionName() {
		// Reads versionName from this app's own package info. If the lookup throws, the stack
		// trace is printed and the empty string set above is returned.
		PackageManager pm = this.getPackageManager();
		String versionName = "";
		try {
			versionName = pm.getPackageInfo(this.getPackageName(), PackageManager.GET_ACTIVITIES).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}

	// グループ名の編集ダイアログを表示
	static void showGroupNameEditDialog(SettingsActivity activity, int index, CharSequence[] groupNames) {
		// The edit box starts with the chosen group's current name, fully selected, so typing
		// replaces it. It is limited to one visible line.
		EditText editText = new EditText(activity);
		editText.setMaxLines(1);
		editText.setText(groupNames[index]);
		editText.selectAll();
		editText.setGravity(Gravity.CENTER);
		// ダイアログ表示後に少し遅らせてソフトキーボードを表示する
		Timer timer = new Timer();
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		ShowKeyboardTask2 keyboardTask = new ShowKeyboardTask2(activity, imm, editText, timer);
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		LinearLayout layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER);
		layout.addView(editText, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		builder.setView(layout);
		builder.setTitle(R.string.group_setting);
		// The save listener gets the EditText and the index, so it reads whatever text is there
		// when OK is pressed.
		builder.setPositiveButton(R.string.confirm_ok, new GroupNameSaveListener(activity, editText, index));
		builder.setNegativeButton(R.string.confirm_ng, new GroupNameCancelListener(activity));
		builder.show();
		// Scheduled only after show(), so the delay counts from when the dialog is displayed.
		timer.schedule(keyboardTask, 200L);
	}

	// 設定ファイルを指定フォルダへバックアップ
	static void backupPreferences(SettingsActivity activity, String backupDir) {
		// The channels are declared outside both try blocks so the finally block can close them
		// whichever path failed.
		FileChannel outChannel = null;
		// The source path is the prefs_dir_path resource formatted with the package name, then the
		// package name again, then the file suffix. This targets the app's default
		// shared-preferences XML file.
		File prefsFile = new File(activity.getString(R.string.prefs_dir_path, activity.getPackageName())
				+ activity.getPackageName() + activity.getString(R.string.prefs_file_suffix));
		FileChannel inChannel = null;
		try {
			try {
				FileInputStream inStream = new FileInputStream(prefsFile);
				inChannel = inStream.getChannel();
				File backupFile = new File(backupDir, activity.getString(R.string.backup_file_name));
				FileOutputStream outStream = new FileOutputStream(backupFile);
				outChannel = outStream.getChannel();
				// Copies the whole file in one transfer, from position 0 for the channel's current
				// size, into a backup file named by backup_file_name inside backupDir.
				inChannel.transferTo(0L, inChannel.size(), outChannel);
				inChannel.close();
				outChannel.close();
				inStream.close();
				outStream.close();
				// The success dialog is shown only after the copy and every close have returned
				// without an exception.
				activity.showBackupSuccess();
			} catch (FileNotFoundException e) {
				// A FileNotFoundException from either the source or the backup target leads to a
				// second attempt that reads from the alternate preferences directory. A missing
				// target directory would fail the same way on the retry.
				e.printStackTrace();
				// 別の保存先から読み込む
				try {
					File altPrefsFile = new File(activity.getString(R.string.prefs_dir_path_alt, activity.getPackageName())
							+ activity.getPackageName() + activity.getString(R.string.prefs_file_suffix));
					FileInputStream inStream = new FileInputStream(altPrefsFile);
					inChannel = inStream.getChannel();
					File backupFile = new File(backupDir, activity.getString(R.string.backup_file_name));
					FileOutputStream outStream = new FileOutputStream(backupFile);
					outChannel = outStream.getChannel();
					inChannel.transferTo(0L, inChannel.size(), outChannel);
					inChannel.close();
					outChannel.close();
					inStream.close();
					outStream.close();
					activity.showBackupSuccess();
				} catch (FileNotFoundException e2) {
					e2.printStackTrace();
					AppLogger.log(activity, "FileNotFoundException" + e2.toString());
					activity.showBackupFailure();
				} catch (IOException e2) {
					e2.printStackTrace();
					AppLogger.log(activity, "IOException " + e2.toString());
					activity.showBackupFailure();
				}
			} catch (IOException e) {
				// Any other I/O error on the first attempt is logged and reported without trying
				// the alternate directory.
				e.printStackTrace();
				AppLogger.log(activity, "IOException " + e.toString());
				activity.showBackupFailure();
			}
		} finally {
			// Closes the last channels assigned, even after an exception. A channel closed earlier
			// in the try is closed again, which does nothing, and close errors here are ignored.
			if (inChannel != null) {
				try {
					inChannel.close();
				} catch (IOException e) {
				}
			}
			if (outChannel != null) {
				try {
					outChannel.close();
				} catch (IOException e) {
				}
			}
		}
	}

	// バックアップファイルから設定ファイルを復元
	static void restorePreferences(SettingsActivity activity) {
		FileChannel outChannel = null;
		FileChannel inChannel = null;
		try {
			try {
				// The backup is read from external storage root + backup_dir_path +
				// backup_file_name, then written over the preferences file in the primary
				// directory.
				FileInputStream inStream = new FileInputStream(Environment.getExternalStorageDirectory()
						+ activity.getString(R.string.backup_dir_path) + activity.getString(R.string.backup_file_name));
				inChannel = inStream.getChannel();
				File prefsFile = new File(activity.getString(R.string.prefs_dir_path, activity.getPackageName()),
						activity.getPackageName() + activity.getString(R.string.prefs_file_suffix));
				FileOutputStream outStream = new FileOutputStream(prefsFile);
				outChannel = outStream.getChannel();
				inChannel.transferTo(0L, inChannel.size(), outChannel);
				// Alarms are cleared only once the copy has completed, so they stay set when the
				// restore fails.
				Alarms.clearAlarmManager(activity);
				inChannel.close();
				outChannel.close();
				inStream.close();
				outStream.close();
				// Success is shown only after the copy, the alarm clearing and the closes all
				// completed.
				activity.showRestoreSuccess();
			} catch (FileNotFoundException e) {
				// 別の保存先へ書き込む
				try {
					// A FileNotFoundException may come after the input opened, when the primary
					// prefs directory cannot be written. The input channel is closed before
					// reopening it for the alternate directory.
					if (inChannel != null) {
						inChannel.close();
					}
					// The same backup file is copied again, this time into prefs_dir_path_alt.
					FileInputStream inStream = new FileInputStream(Environment.getExternalStorageDirectory()
							+ activity.getString(R.string.backup_dir_path) + activity.getString(R.string.backup_file_name));
					inChannel = inStream.getChannel();
					File prefsFile = new File(activity.getString(R.string.prefs_dir_path_alt, activity.getPackageName()),
							activity.getPackageName() + activity.getString(R.string.prefs_file_suffix));
					FileOutputStream outStream = new FileOutputStream(prefsFile);
					outChannel = outStream.getChannel();
					inChannel.transferTo(0L, inChannel.size(), outChannel);
					// Clearing happens here too, only after this copy has completed.
					Alarms.clearAlarmManager(activity);
					inChannel.close();
					outChannel.close();
					inStream.close();
					outStream.close();
					activity.showRestoreSuccess();
				} catch (FileNotFoundException e2) {
					// A second FileNotFoundException most likely means the backup file itself is
					// missing. It gets its own no-file message instead of the generic failure
					// dialog.
					e2.printStackTrace();
					new AlertDialog.Builder(activity)
					.setTitle(R.string.restore_result_failure_title)
					.setMessage(R.string.restore_result_nofile_message)
					.setIcon(android.R.drawable.ic_dialog_alert)
					.setPositiveButton("OK", null).show();
				} catch (IOException e2) {
					e2.printStackTrace();
					// Other I/O errors on either attempt show the generic restore failure dialog.
					// No AppLogger entry is written here, unlike in backup.
					activity.showRestoreFailure();
				}
			} catch (IOException e) {
				e.printStackTrace();
				activity.showRestoreFailure();
			}
		} finally {
			// As in backup, the channels are closed last with any close error swallowed.
			if (inChannel != null) {
				try {
					inChannel.close();
				} catch (IOException e) {
				}
			}
			if (outChannel != null) {
				try {
					outChannel.close();
				} catch (IOException e) {
				}
			}
		}
	}

	// ストレージ使用不可ダイアログを表示
	static void showStorageUnavailable(SettingsActivity activity) {
		// Static like the copy helpers, so it only needs the activity passed in to build the
		// dialog.
		new AlertDialog.Builder(activity)
		.setTitle(R.string.storage_error_title)
		.setIcon(android.R.drawable.ic_dialog_alert)
		.setMessage(R.string.storage_error_message)
		.setPositiveButton("OK", null).show();
	}

	// バックアップ完了ダイアログを表示
	final void showBackupSuccess() {
		// A plain acknowledgement. Dismissing it leaves the activity as it is.
		AlertDialog.Builder confirmBuilder = new AlertDialog.Builder(this);
		confirmBuilder.setTitle(R.string.backup_result_success_title);
		confirmBuilder.setMessage(R.string.backup_result_success_message);
		confirmBuilder.setIcon(android.R.drawable.ic_dialog_info);
		confirmBuilder.setPositiveButton("OK",null);
		confirmBuilder.show();
	}

	// バックアップ失敗ダイアログを表示
	final void showBackupFailure() {
		AlertDialog.Builder confirmBuilder = new AlertDialog.Builder(this);
		confirmBuilder.setTitle(R.string.backup_result_failure_title);
		confirmBuilder.setMessage(R.string.backup_result_failure_message);
		confirmBuilder.setIcon(android.R.drawable.ic_dialog_alert);
		confirmBuilder.setPositiveButton("OK",null);
		confirmBuilder.show();
	}

	// リストア完了ダイアログを表示
	final void showRestoreSuccess() {
		AlertDialog.Builder confirmBuilder = new AlertDialog.Builder(this);
		confirmBuilder.setTitle(R.string.restore_result_success_title);
		confirmBuilder.setMessage(R.string.restore_result_success_message);
		confirmBuilder.setIcon(android.R.drawable.ic_dialog_info);
		// Unlike the other result dialogs, restore success sets RestartAppListener on OK instead
		// of a null listener.
		confirmBuilder.setPositiveButton(R.string.confirm_ok, new RestartAppListener(this));
		confirmBuilder.show();
	}

	// リストア失敗ダイアログを表示
	final void showRestoreFailure() {
		AlertDialog.Builder confirmBuilder = new AlertDialog.Builder(this);
		confirmBuilder.setTitle(R.string.restore_result_failure_title);
		confirmBuilder.setMessage(R.string.restore_result_failure_message);
		confirmBuilder.setIcon(android.R.drawable.ic_dialog_alert);
		confirmBuilder.setPositiveButton("OK",null);
		confirmBuilder.show();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Adds one menu item, id 1, which opens the same AddSettingsActivity as the
		// additional-settings row.
		menu.add(Menu.NONE, 1, Menu.NONE, R.string.additional_settings_title)
		.setIcon(android.R.drawable.ic_menu_manage);
		return super.onCreateOptionsMenu(menu);
	}

	@SuppressWarnings("deprecation")
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// Id 1 is the item added in onCreateOptionsMenu. It is handled before the home check, so
		// it works on every API level.
		case 1:
			Intent intent = new Intent(getApplicationContext(),	AddSettingsActivity.class);
			startActivity(intent);
			return true;
		}
		
		// android.R.id.home only arrives from the action bar, so the check is limited to Honeycomb
		// and above. Pressing it closes this screen.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				return true;
			}
		}

		return super.onOptionsItemSelected(item);
	}

}
