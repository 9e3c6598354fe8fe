/*
 * Shows one palette of specified days and lets the user add, edit and delete them. onStart sets
 * the layout, reads the default SharedPreferences, loads the list, binds the buttons, shows the
 * help once and builds the palette spinner; onResume reloads the list. Each dialog method builds
 * its views in code and hands the widgets to a listener class that writes preferences. Keys are a
 * prefix from the get...Prefix methods plus a yyyy/M/d date, so subclasses that override the
 * prefixes and set slot keep separate sets of days.
 */
package com.smart.AlarmFree.SpecifyDay;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.smart.AlarmFree.Alarm;
import com.smart.AlarmFree.R;
import com.smart.AlarmFree.TextColorPrefs;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;

//GingerBread以前の指定日画面
public class SpecifiedDayforGingerbread1 extends Activity {
	private ListView dayListView;
	/**
	 * Static, so one adapter is shared by every instance and listener; each loadSpecifiedDays
	 * replaces it with a new one.
	 */
	protected static ArrayAdapter<DayItem> dayAdapter;
	protected SharedPreferences prefs;
	/**
	 * Reassigned from prefs.edit() before each batch of writes.
	 */
	protected SharedPreferences.Editor prefsEditor;
	/**
	 * Both are read from TextColorPrefs in onStart using the current preferences.
	 */
	protected int spinnerMode;
	protected boolean reminderEnabled;
	/**
	 * Spinner position of this palette; onStart sets it before setupSpinner uses it, 0 here and 1
	 * to 3 in the subclasses.
	 */
	protected int slot;
	
	@Override
    public void onStart() {
        super.onStart();
        // The layout must be set before loadSpecifiedDays and bindButtons look up views in it.
        setContentView(R.layout.specifiedday);        
		
        // prefs must be set before loadSpecifiedDays reads the day flags.
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        
        loadSpecifiedDays();

        // setup buttons
        bindButtons();
        
        // OpenedSP defaults to true, so the help shows on the first start; writing false
        // afterwards keeps it from showing again.
        if(prefs.getBoolean("OpenedSP", true)) {
        	showInfoDialog();
			prefsEditor = prefs.edit();
			prefsEditor.putBoolean("OpenedSP", false);
            prefsEditor.commit();
        }
		spinnerMode = TextColorPrefs.getTextColor(prefs);
		reminderEnabled = TextColorPrefs.isShadowEnabled(prefs);
		
		slot = 0;
        setupSpinner();
	}

	/**
	 * スピナー生成＆バインド
	 */
	 protected final void setupSpinner() {
		// The spinner lists names 0, 1, 3 and 4 from Alarm.getSPNameCharSeq, skipping index 2, so
		// spinner position slot pairs with names[getTabIndex()], e.g. position 2 with names[3].
		ArrayAdapter<String> spAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item);
        spAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);	//スピナーにタブ名を設定
        CharSequence[] names = Alarm.getSPNameCharSeq(this);
        spAdapter.add((String)names[0]);
        spAdapter.add((String)names[1]);
        spAdapter.add((String)names[3]);
        spAdapter.add((String)names[4]);
        ActivitySwitchListener actSwListener = new ActivitySwitchListener(this);
		Spinner spinner = (Spinner) findViewById(R.id.spSpinner);	//スピナー生成
		spinner.setAdapter(spAdapter);
		// The selection is applied before the listener is bound, so this call runs with no
		// listener registered.
		spinner.setSelection(slot, false);	//スピナーに現在のタブをセット
        spinner.setOnItemSelectedListener(actSwListener);	//スピナーにリスナーをバインド
	}
	
	/**
	 * ヘルプ表示
	 */
	protected void showInfoDialog() {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		alertDialog.setTitle(R.string.specinfomenu);
		alertDialog.setMessage(R.string.spec_info_msg);
		alertDialog.setIcon(android.R.drawable.ic_dialog_info);
		alertDialog.setPositiveButton(R.string.ok, new IgnoreListener(this));
		alertDialog.show();
	}


	/**
	 * ボタン生成＆バインド
	 */
	protected final void bindButtons() {
		Button modeButton = (Button)findViewById(R.id.btnmode);
		modeButton.setPadding(10, 2, 10, 2);
		modeButton.setOnClickListener(new ShowModeChooserListener(this));
		
		Button resetButton = (Button)findViewById(R.id.btnreset);
		resetButton.setPadding(10, 2, 10, 2);
		// The reset button is hidden unless the default locale equals ja_JP, en_US or ko_KR
		// exactly; en_GB or a bare ja locale hides it. Its listener is bound either way.
		if( (!Locale.JAPAN.equals(Locale.getDefault())) && (!Locale.US.equals(Locale.getDefault())) && (!Locale.KOREA.equals(Locale.getDefault())) ) {
			resetButton.setVisibility(View.GONE);
		}
		resetButton.setOnClickListener(new ResetPromptClickListener(this));
		
		Button clearAllButton = (Button)findViewById(R.id.btncall);
		clearAllButton.setPadding(10, 2, 10, 2);
		clearAllButton.setOnClickListener(new ClearAllPromptClickListener(this));
		
		Button settingsButton = (Button)findViewById(R.id.btncal);
		settingsButton.setPadding(10, 2, 10, 2);
        settingsButton.setOnClickListener(new OpenCalendarClickListener(this));
        
		Button spNameButton = (Button)findViewById(R.id.btnspname);
		spNameButton.setPadding(10, 2, 10, 2);
		spNameButton.setOnClickListener(new SpNameChooserClickListener(this));
		
		// ログ送信ボタン
		Button logButton = (Button)findViewById(R.id.btnsendlog);
       	// The log button is always hidden here.
       	logButton.setVisibility(View.GONE);
	}

	/**
	 * データセットをロードして、ListViewにバインド
	 */
	protected final void loadSpecifiedDays() {
        dayListView = (ListView)findViewById(R.id.spday);
        // A new adapter is made on each call, so repeated loads replace the list rather than
        // append to it.
        dayAdapter = new DayAdapter(this, this, R.layout.dayraw);
        // Checks 366 days, today plus 0 to 365 days ahead, against flag keys made of
        // getDayPrefix() and the date, e.g. SpecifiedDay2012/3/5 here; only dates whose flag is
        // true become rows, in date order, so stored days outside this window are not listed.
        for(Integer i = 0; i <= 365; i++) {
			// A fresh calendar per day keeps the current time of day; only the date part feeds the
			// key.
			Calendar cal1 = Calendar.getInstance();
			cal1.setTimeInMillis(System.currentTimeMillis());
        	
			cal1.add(Calendar.DAY_OF_YEAR, i);
			Date dateTime = cal1.getTime();
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy/M/d", Locale.getDefault());
			String strDate =sdf.format(dateTime);
			if(prefs.getBoolean(getDayPrefix()+strDate, false)) {
		        // Each row wraps that day's calendar with type 0.
		        DayItem lastdays = new DayItem(this, cal1, (byte)0);
		        dayAdapter.add(lastdays);
			}
		}
        dayListView.setAdapter(dayAdapter);
	}

	/**
	 * 日付を追加 or 日付範囲を追加
	 * @param calcType 0:普通 1:日付範囲
	 */
	protected final void showDayPicker(int calcType) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        // The title depends on calcType, and the mode is passed on to SaveAddDateListener, which
        // does the saving.
        if(calcType == 0) {
        	dialog.setTitle(R.string.leftyrmsg);
        }else {
        	dialog.setTitle(R.string.add_date_range_title);
        }
        
        final EditText nameEdit = new EditText(this);
        final int maxLines = 1;
        final float textSize = 22;
        final int inputType = InputType.TYPE_CLASS_TEXT;
        final int textHint = R.string.unknown;  
        nameEdit.setMaxLines(maxLines);
        nameEdit.setTextSize(textSize);
        nameEdit.setInputType(inputType);
        nameEdit.setHint(textHint);

		DatePicker datePicker = new DatePicker(this);
		// Today at midnight is both the picker's start date and the reference handed to
		// SaveAddDateListener.
		final Calendar today = Calendar.getInstance();
		today.setTimeInMillis(System.currentTimeMillis());
		today.set(Calendar.HOUR_OF_DAY, 0);
		today.set(Calendar.MINUTE, 0);
		today.set(Calendar.SECOND, 0);
		today.set(Calendar.MILLISECOND, 0);
		final int year = today.get(Calendar.YEAR);
		final int month = today.get(Calendar.MONTH);
		final int day = today.get(Calendar.DAY_OF_MONTH);
		datePicker.updateDate(year, month, day);
        LinearLayout dpv = new LinearLayout(this);
        dpv.addView(datePicker);
        dpv.setGravity(Gravity.CENTER);
        
		// The heading shows the locale's medium date plus the short weekday, e.g. Mar 5, 2012 Mon
		// for en_US.
		TextView labelView = new TextView(this);
		Date tmpD = today.getTime();
		String dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault()).format(tmpD);
        SimpleDateFormat sdf = new SimpleDateFormat("EEE", Locale.getDefault());
        String dateStr = sdf.format(tmpD);
		labelView.setText(dateFormat + " " + dateStr);
		labelView.setTextSize(24);
		labelView.setGravity(Gravity.CENTER);
		labelView.setPadding(0, 10, 0, 10);
        
        // This check box carries the every-year flag handed to the save listener.
        final CheckBox weekdayCheckBox = new CheckBox(this);
        weekdayCheckBox.setText(R.string.everyyear);
        
        LinearLayout v = new LinearLayout(this);
        v.setOrientation(LinearLayout.VERTICAL);
        v.addView(labelView);
        v.addView(dpv);
        v.addView(nameEdit);
        v.addView(weekdayCheckBox);
        v.setPadding(20, 5, 20, 5);
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(v);
        dialog.setView(scrollView);

        dialog.setPositiveButton(R.string.ok, new SaveAddDateListener(this, datePicker, nameEdit, today, calcType, weekdayCheckBox));
        dialog.setNegativeButton(R.string.cancel, new GingerbreadDismissListener(this));
        
        AlertDialog alertDialog = dialog.create();
        alertDialog.show();

        // init runs after show with the same date, to attach the listener that keeps the heading
        // current; that listener gets the shown dialog.
        datePicker.init(year, month, day, new DateLabelPickerListener(this, labelView, alertDialog));
	}
	
	/**
	 * 日付範囲編集ダイアログ
	 * @param textName 日付名
	 * @param startDate 編集対象の日付
	 * @param isEveryYears 1年毎フラグ
	 */
	protected final void showEditDialog(String textName, Date startDate, boolean isEveryYears) {
        // Picker, heading and check box start from startDate and isEveryYears; today at midnight
        // and the start calendar go to SaveRangeClickListener.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.editrangedate);
        
        final EditText nameEdit = new EditText(this);
        final int maxLines = 1;
        final float textSize = 22;
        final int inputType = InputType.TYPE_CLASS_TEXT;                  
        nameEdit.setMaxLines(maxLines);
        nameEdit.setTextSize(textSize);
        nameEdit.setInputType(inputType);
        nameEdit.setText(textName);
        // The cursor is placed at the end of an existing name; an empty name leaves it at the
        // start and shows the hint.
        if(!"".equals(textName)) {
            nameEdit.setSelection(textName.length());
        }
        nameEdit.setHint(R.string.unknown);

		DatePicker datePicker = new DatePicker(this);
		
		final Calendar today = Calendar.getInstance();
		today.setTimeInMillis(System.currentTimeMillis());
		today.set(Calendar.HOUR_OF_DAY, 0);
		today.set(Calendar.MINUTE, 0);
		today.set(Calendar.SECOND, 0);
		today.set(Calendar.MILLISECOND, 0);
		final Calendar cal = Calendar.getInstance();
		cal.setTime(startDate);
		final int year = cal.get(Calendar.YEAR);
		final int month = cal.get(Calendar.MONTH);
		final int day = cal.get(Calendar.DAY_OF_MONTH);
		datePicker.updateDate(year, month, day);
        LinearLayout dpv = new LinearLayout(this);
        dpv.addView(datePicker);
        dpv.setGravity(Gravity.CENTER);
        
		TextView d2 = new TextView(this);
		Date tmpD = cal.getTime();
		String dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault()).format(tmpD);
        SimpleDateFormat sdf = new SimpleDateFormat("EEE", Locale.getDefault());
        String dateStr = sdf.format(tmpD);
		d2.setText(dateFormat + " " + dateStr);
		d2.setTextSize(24);
		d2.setGravity(Gravity.CENTER);
		d2.setPadding(0, 10, 0, 10);
        
        final CheckBox weekdayCheckBox = new CheckBox(this);
        weekdayCheckBox.setText(R.string.everyyear);
        weekdayCheckBox.setChecked(isEveryYears);
        
        LinearLayout v = new LinearLayout(this);
        v.setOrientation(LinearLayout.VERTICAL);
        v.addView(d2);
        v.addView(dpv);
        v.addView(nameEdit);
        v.addView(weekdayCheckBox);
        v.setPadding(20, 5, 20, 5);
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(v);
        builder.setView(scrollView);

        builder.setPositiveButton(R.string.ok, new SaveRangeClickListener(this, datePicker, nameEdit, today, cal, weekdayCheckBox));
        builder.setNegativeButton(R.string.cancel, new CancelListener(this));
        
        AlertDialog alertDialog = builder.create();
        alertDialog.show();

        // As in showDayPicker, the change listener is attached only after the dialog is shown.
        datePicker.init(year, month, day, new DateLabelUpdateListener(this, d2, alertDialog));
	}
	
	/**
	 * 日付編集ダイアログ
	 * @param today 初期表示する日付のカレンダー
	 * @param textName 日付名
	 * @param date 編集中の日付
	 * @param isEveryYears 1年毎フラグ
	 */
	protected final void showDateDialog(Calendar today, String textName, String date, boolean isEveryYears) {
        // Unlike the other two dialogs, the caller supplies the start calendar, and the original
        // date key string is passed to SaveSingleDayClickListener.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.adddate);
        
        final EditText nameEdit = new EditText(this);
        final int maxLines = 1;
        final float textSize = 22;
        final int inputType = InputType.TYPE_CLASS_TEXT;              
        nameEdit.setMaxLines(maxLines);
        nameEdit.setTextSize(textSize);
        nameEdit.setInputType(inputType);
        nameEdit.setText(textName);
        if(!"".equals(textName)) {
            nameEdit.setSelection(textName.length());
        }
        nameEdit.setHint(R.string.unknown);

		DatePicker datePicker = new DatePicker(this);
        
		final int year = today.get(Calendar.YEAR);
		final int month = today.get(Calendar.MONTH);
		final int day = today.get(Calendar.DAY_OF_MONTH);
		datePicker.updateDate(year, month, day);
        LinearLayout dpv = new LinearLayout(this);
        dpv.addView(datePicker);
        dpv.setGravity(Gravity.CENTER);
        
		TextView d2 = new TextView(this);
		Date tmpD = today.getTime();
		String dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault()).format(tmpD);
        SimpleDateFormat sdf = new SimpleDateFormat("EEE", Locale.getDefault());
        String dateStr = sdf.format(tmpD);
		d2.setText(dateFormat + " " + dateStr);
		d2.setTextSize(24);
		d2.setGravity(Gravity.CENTER);
		d2.setPadding(0, 10, 0, 10);
        
        final CheckBox weekdayCheckBox = new CheckBox(this);
        weekdayCheckBox.setText(R.string.everyyear);
        weekdayCheckBox.setChecked(isEveryYears);
        
        LinearLayout v = new LinearLayout(this);
        v.setOrientation(LinearLayout.VERTICAL);
        v.addView(d2);
        v.addView(dpv);
        v.addView(nameEdit);
        v.addView(weekdayCheckBox);
        v.setPadding(20, 5, 20, 5);
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(v);
        builder.setView(scrollView);

        builder.setPositiveButton(R.string.ok, new SaveSingleDayClickListener(this, datePicker, nameEdit, date, weekdayCheckBox));
        builder.setNegativeButton(R.string.cancel, new DismissListener2(this));
        
        AlertDialog alertDialog = builder.create();
        alertDialog.show();

        datePicker.init(year, month, day, new DateLabelDisplayListener(this, d2, alertDialog));
	}

	/**
	 * 日付削除のダイアログ表示
	 * @param date 削除対象の日付文字列
	 * @param labelDate ラベルに表示するテキスト
	 */
	protected final void showDeleteConfirm(String date, String labelDate) {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		alertDialog.setTitle(getString(R.string.delete));
		alertDialog.setMessage(getString(R.string.delete_msg, labelDate));
		alertDialog.setIcon(android.R.drawable.ic_dialog_info);
		// The raw date key goes to the delete listener, while labelDate is only shown in the
		// message.
		alertDialog.setPositiveButton(R.string.ok, new RemoveDayClickListener(this, date));
		alertDialog.setNegativeButton(R.string.cancel, new NoopListener(this));
		alertDialog.show();
	}

	/**
	 * パレット名の編集ダイアログ（少し遅らせてキーボードを表示）
	 * @param owner 表示元の画面
	 * @param index 編集するパレット名の番号
	 * @param names パレット名一覧
	 */
	static void showSpNameDialog(SpecifiedDayforGingerbread1 owner, int index, CharSequence[] names) {
		EditText nameEdit = new EditText(owner);
		nameEdit.setMaxLines(1);
		// The field starts with names[index], fully selected so typing replaces it.
		nameEdit.setText(names[index]);
		nameEdit.selectAll();
		nameEdit.setGravity(Gravity.CENTER);
		// A one-shot timer shows the keyboard 200 ms after the dialog opens; ShowKeyboardTask2 is
		// given the timer.
		Timer timer = new Timer();
		InputMethodManager inputManager = (InputMethodManager) owner.getSystemService(Context.INPUT_METHOD_SERVICE);
		ShowKeyboardTask2 keyboardTask = new ShowKeyboardTask2(owner, inputManager, nameEdit, timer);
		AlertDialog.Builder builder = new AlertDialog.Builder(owner);
		LinearLayout v = new LinearLayout(owner);
		v.setOrientation(LinearLayout.VERTICAL);
		v.setGravity(Gravity.CENTER);
		v.addView(nameEdit, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		builder.setView(v);
		builder.setTitle(R.string.rename_list_title);
		builder.setPositiveButton(R.string.ok, new SaveNameClickListener2(owner, nameEdit, index, inputManager));
		builder.setNegativeButton(R.string.cancel, new ClosePopupListener(owner));
		builder.show();
		// Scheduled after show, so the delay counts from the moment the dialog is displayed.
		timer.schedule(keyboardTask, 200L);
	}

	/**
	 * 基本パレット用のprefix
	 */
	protected String getNamePrefix() {return "SpecifiedDayName";}
	/**
	 * Each key is one of these prefixes plus a yyyy/M/d date, e.g. SpecifiedDayName2012/3/5;
	 * subclasses return numbered variants to keep their own days.
	 */
	protected String getDayPrefix() {return "SpecifiedDay";}
	protected String getEveryYearsPrefix() {return "SpecifiedDayEveryYears";}
	protected String getKeySuffix() {return "";}
	/**
	 * Offset 2 and tab index 0 for this palette; the subclasses return offsets 3 to 5 and tab
	 * indexes 1, 3 and 4. Tab index 0 pairs with names[0] in the spinner.
	 */
	protected int getCalendarOffset() {return 2;}
	protected int getTabIndex() {return 0;}
	
	@Override
	public void onResume() {
		super.onResume();
		// On a fresh start onStart and onResume both run, so the list is built twice; each build
		// uses a new adapter, so rows are not doubled.
		loadSpecifiedDays();
	}	
}
