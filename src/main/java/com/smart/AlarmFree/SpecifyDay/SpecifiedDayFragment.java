/*
 * A list screen that shows marked days from today through 365 days ahead and offers dialogs to
 * add, edit, view, delete and rename them. Marked days live in the default SharedPreferences under
 * keys built from a prefix supplied by the overridable get*Prefix methods plus the date as
 * yyyy/M/d. loadDays reads the day flags, and the dialog listeners write them. onActivityCreated
 * must run first because it sets the layout and prefs that loadDays and setupButtons read, and
 * onResume rebuilds the list each time the screen returns.
 */
package com.smart.AlarmFree.SpecifyDay;

import android.app.AlertDialog;
import android.app.ListFragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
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

import com.smart.AlarmFree.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;

import com.smart.AlarmFree.TextColorPrefs;

public class SpecifiedDayFragment extends ListFragment {
	protected SharedPreferences prefs;
	protected SharedPreferences.Editor editor;
	/**
	 * Static, so one adapter is shared by every instance of this class; SaveDayListener refreshes
	 * it through the class, and loadDays replaces it on each call.
	 */
	protected static ArrayAdapter<DayItem2> adapter;
	/**
	 * Filled in onActivityCreated from TextColorPrefs, after the list has first been loaded.
	 */
	protected boolean showCompleted;
	protected int displayMode;
	private ListView listView;

	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Replaces the activity's whole content view; every view looked up later in this class
		// comes from this layout.
		getActivity().setContentView(R.layout.specified_selection);
		prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());

		// loadDays reads keys through prefs, so prefs must be assigned on the line above first.
		loadDays();
		setupButtons();

		// OpenedSP defaults to true, so the help dialog appears on the first open. The flag is
		// then committed as false, and the dialog does not appear again unless the key is cleared.
		if (prefs.getBoolean("OpenedSP", true)) {
			showFirstRunDialog();
			editor = prefs.edit();
			editor.putBoolean("OpenedSP", false);
			editor.commit();
		}

		// Assigned after loadDays, so the first build of the list happens before these two values
		// are set.
		displayMode = TextColorPrefs.getTextColor(prefs);
		showCompleted = TextColorPrefs.isShadowEnabled(prefs);

		Spinner spinner = (Spinner) getActivity().findViewById(R.id.day_spinner);
		// This screen hides the day spinner from the shared layout.
		spinner.setVisibility(View.GONE);
	}

	protected void showFirstRunDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(R.string.specified_help_first_title);
		builder.setMessage(R.string.specified_help_first);
		builder.setIcon(android.R.drawable.ic_dialog_info);
		// InfoDismissListener does nothing, so OK only closes the help dialog.
		builder.setPositiveButton(R.string.ok, new InfoDismissListener(this));
		builder.show();
	}

	protected final void setupButtons() {
		Button addBtn = (Button) getActivity().findViewById(
				R.id.add_day);
		addBtn.setPadding(10, 2, 10, 2);
		addBtn.setOnClickListener(new ShowOptionsClickListener(this));

		Button clearBtn = (Button) getActivity().findViewById(
				R.id.clear_day);
		clearBtn.setPadding(10, 2, 10, 2);
		// Locale.equals compares language, country and variant, so the clear button stays only for
		// exactly ja_JP, en_US or ko_KR; a Japanese locale with no country hides it. Its listener
		// is set either way.
		if (!Locale.JAPAN.equals(Locale.getDefault()) && !Locale.US.equals(Locale.getDefault())
				&& !Locale.KOREA.equals(Locale.getDefault()))
			clearBtn.setVisibility(View.GONE);
		clearBtn.setOnClickListener(new ResetDialogClickListener(this));

		Button remowAddBtn = (Button) getActivity()
				.findViewById(R.id.day_heli_show_add);
		remowAddBtn.setPadding(10, 2, 10, 2);
		remowAddBtn
				.setOnClickListener(new RemoveSpecifiedDaysClickListener(this));

		Button addDayBtn = (Button) getActivity()
				.findViewById(R.id.day_heli_add_day);
		addDayBtn.setPadding(10, 2, 10, 2);
		addDayBtn.setOnClickListener(new AddDayClickListener(this));
		
		Button addTypeBtn = (Button) getActivity()
				.findViewById(R.id.day_heli_add_type);
		addTypeBtn.setPadding(10, 2, 10, 2);
		addTypeBtn.setOnClickListener(new ChooseTypeClickListener(this));

		Button removeDayBtn = (Button) getActivity()
				.findViewById(R.id.day_remove_day);
		// The remove-day button is always hidden on this screen and gets no listener here.
		removeDayBtn.setVisibility(View.GONE);
	}

	/**
	 * Rebuilds the list from scratch with a new adapter each call, so calls from both
	 * onActivityCreated and onResume never leave duplicate rows.
	 */
	protected final void loadDays() {
		listView = (ListView) getActivity().findViewById(
				R.id.specified_datetime);
		adapter = new DayListAdapter(this, getActivity(),
				R.layout.day_item);

		Integer i = 0;
		// i runs from 0 to 365 inclusive, covering 366 days starting today. Marked days outside
		// that window stay in prefs but are not listed.
		while ((i <= 365)) {
			// Each pass creates a fresh Calendar, so every DayItem2 keeps its own date; it holds
			// the current time of day, not midnight.
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(System.currentTimeMillis());
			calendar.add(Calendar.DAY_OF_YEAR, i);// 日付を追加

			Date date = calendar.getTime();
			SimpleDateFormat sf = new SimpleDateFormat("yyyy/M/d",
					Locale.getDefault());
			// For March 5 the flag key is "SpecifiedDay", then the year, then "/3/5". Because a
			// digit follows the prefix, these keys never clash with the SpecifiedDayName or
			// SpecifiedDayEveryYears keys for the same date.
			String dateStr = sf.format(date);

			boolean prefsVal = prefs.getBoolean(getDayPrefix() + dateStr, false);
			// A missing key reads as false, so only days flagged true get rows.
			if (prefsVal == true) {
				DayItem2 day = new DayItem2(this, calendar, (byte) 0);
				adapter.add(day);
			}
			i++;
		}

		// The list view is pointed at the new adapter only after every row has been added.
		listView.setAdapter(adapter);
	}

	protected final void showNewDayDialog(int dateStyle) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		// dateStyle 0 selects the picker title and any other value the type title; the value is
		// also handed to SaveDateDialogListener.
		if (dateStyle == 0)
			builder.setTitle(R.string.specified_detail_picker_title);
		else
			builder.setTitle(R.string.specified_detail_type_title);

		final EditText titleEdit = new EditText(getActivity());
		titleEdit.setMaxLines(1);
		titleEdit.setTextSize(22.0F);
		titleEdit.setInputType(InputType.TYPE_CLASS_TEXT);
		titleEdit.setHint(R.string.specified_name);
		final DatePicker datePicker = new DatePicker(getActivity());
		Calendar cal = Calendar.getInstance(); //カレンダーのインスタンス呼び出し。
		cal.setTimeInMillis(System.currentTimeMillis()); //現在の時刻を設定

		// Truncated to midnight, this Calendar seeds the picker with today and is handed to
		// SaveDateDialogListener as prevCalendar.
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);

		int y = cal.get(Calendar.YEAR);
		int m = cal.get(Calendar.MONTH);
		int d = cal.get(Calendar.DATE);
		datePicker.updateDate(y, m, d);
		LinearLayout linearLay = new LinearLayout(getActivity());
		linearLay.addView(datePicker);
		linearLay.setGravity(Gravity.CENTER);
		// setCalendarViewShown exists only from API 11, so older versions skip the call.
		if (Build.VERSION.SDK_INT >= 11) {
			datePicker.setCalendarViewShown(false);
		}
		if (Build.VERSION.SDK_INT >= 16) {
			// Negative top and bottom padding is applied to the picker's container from API 16 on.
			linearLay.setPadding(0, -60, 0, -50);
		}

		final TextView text = new TextView(getActivity());
		Date date = cal.getTime();
		DateFormat formatter2 = DateFormat
				.getDateInstance(DateFormat.MEDIUM, Locale.getDefault());
		String dateStr = formatter2.format(date);
		SimpleDateFormat formatter3 = new SimpleDateFormat("EEE",
				Locale.getDefault());
		String dayStr = formatter3.format(date);
		// The initial label is the medium locale date, a space, then the abbreviated weekday.
		text.setText(dateStr + " " + dayStr);
		text.setTextSize(24);
		text.setGravity(Gravity.CENTER);
		text.setPadding(0, 20, 0, 20);

		CheckBox repeatCheck = new CheckBox(getActivity());
		repeatCheck.setText(R.string.specified_everyyears);
		LinearLayout checkLin = new LinearLayout(getActivity());
		checkLin.addView(repeatCheck);
		checkLin.setPadding(0, 20, 0, 20);

		// Dialog body order: label, picker, title field, repeat checkbox, all inside a ScrollView.
		LinearLayout linear = new LinearLayout(getActivity());
		linear.setOrientation(LinearLayout.VERTICAL);
		linear.addView(text);
		linear.addView(linearLay);
		linear.addView(titleEdit);
		linear.addView(checkLin);
		linear.setPadding(20, 10, 20, 10);

		ScrollView scro = new ScrollView(getActivity());
		scro.addView(linear);
		builder.setView(scro);

		// This Calendar is the same today-at-midnight instance used to seed the picker.
		final Calendar prevCalendar = cal;
		builder.setPositiveButton(R.string.ok,
				new SaveDateDialogListener(this, datePicker, titleEdit,
						prevCalendar, dateStyle, repeatCheck));
		builder.setNegativeButton(R.string.cancel,
				new CancelAddListener(this));
		AlertDialog dateDialog = builder.create();
		dateDialog.show();
		// init runs after the dialog is created and shown. It sets the same date again and
		// attaches the listener, which receives both the label and the dialog.
		datePicker.init(y, m, d, new DateChangedListener(this, text,
				dateDialog));
	}

	/**
	 * Here dateStr is the entry's current name, not a date: it fills the title field and is later
	 * reused for the label text.
	 */
	protected final void showEditDayDialog(String dateStr,
			Date date, boolean everyYears) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(R.string.specified_detail_edit_title);

		final EditText titleEdit = new EditText(getActivity());
		titleEdit.setMaxLines(1);
		titleEdit.setTextSize(22.0F);
		titleEdit.setInputType(InputType.TYPE_CLASS_TEXT);
		titleEdit.setText(dateStr);
		// When the name is not empty, the cursor is placed after its last character.
		if (!"".equals(dateStr)) {
			titleEdit.setSelection(dateStr.length());
		}
		titleEdit.setHint(R.string.specified_name);
		final DatePicker datePicker = new DatePicker(getActivity());
		// Today at midnight, handed to SaveDayListener as the earliest date it accepts.
		Calendar cal = Calendar.getInstance(); 
		cal.setTimeInMillis(System.currentTimeMillis()); 

		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);

		// The entry's own date seeds the picker and becomes editCalendar, the first day
		// SaveDayListener writes and the lower bound for the picked date.
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		int y = calendar.get(Calendar.YEAR);
		int m = calendar.get(Calendar.MONTH);
		int d = calendar.get(Calendar.DATE);
		datePicker.updateDate(y, m, d);
		LinearLayout linearLay = new LinearLayout(getActivity());
		linearLay.addView(datePicker);
		linearLay.setGravity(Gravity.CENTER);
		if (Build.VERSION.SDK_INT >= 11) {
			datePicker.setCalendarViewShown(false);
		}
		if (Build.VERSION.SDK_INT >= 16) {
			linearLay.setPadding(0, -60, 0, -50);
		}

		final TextView text = new TextView(getActivity());
		date = calendar.getTime();
		DateFormat formatter2 = DateFormat
				.getDateInstance(DateFormat.MEDIUM, Locale.getDefault());
		// Reassigning dateStr changes only the local variable; the title field keeps the name it
		// was given.
		dateStr = formatter2.format(date);
		SimpleDateFormat formatter3 = new SimpleDateFormat("EEE",
				Locale.getDefault());
		String dayStr = formatter3.format(date);
		text.setText(dateStr + " " + dayStr);
		text.setTextSize(24);
		text.setGravity(Gravity.CENTER);
		text.setPadding(0, 20, 0, 20);

		CheckBox repeatCheck = new CheckBox(getActivity());
		repeatCheck.setText(R.string.specified_everyyears);
		// The repeat box starts from the stored every-year flag.
		repeatCheck.setChecked(everyYears);
		LinearLayout checkLin = new LinearLayout(getActivity());
		checkLin.addView(repeatCheck);
		checkLin.setPadding(0, 20, 0, 20);

		LinearLayout linear = new LinearLayout(getActivity());
		linear.setOrientation(LinearLayout.VERTICAL);
		linear.addView(text);
		linear.addView(linearLay);
		linear.addView(titleEdit);
		linear.addView(checkLin);
		linear.setPadding(20, 10, 20, 10);

		ScrollView scro = new ScrollView(getActivity());
		scro.addView(linear);
		builder.setView(scro);

		// SaveDayListener advances this Calendar in place while saving, so it is not reused after
		// the dialog.
		final Calendar editCalendar = calendar;
		builder.setPositiveButton(R.string.ok,
				new SaveDayListener(this, datePicker, titleEdit, cal,
						editCalendar, repeatCheck));
		builder.setNegativeButton(R.string.cancel,
				new CancelDayListener(this));
		AlertDialog dateDialog = builder.create();
		dateDialog.show();
		// DateChangeListener rewrites the label in the same medium-date-plus-weekday form on each
		// change and calls show on the dialog again.
		datePicker.init(y, m, d, new DateChangeListener(this, text,
				dateDialog));
	}

	/**
	 * Builds the same layout as the edit dialog, but the picker starts at calendar with no
	 * today-based bound set here. dateStr is the name prefilled in the field, and dateStr1 is
	 * passed unchanged to SpecifiedDaySaveListener.
	 */
	protected final void showDayDetailDialog(Calendar calendar,
			String dateStr, String dateStr1, boolean everyYears) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(R.string.specified_detail_title);

		final EditText editEdit = new EditText(getActivity());
		editEdit.setMaxLines(1);
		editEdit.setTextSize(22.0F);
		editEdit.setInputType(InputType.TYPE_CLASS_TEXT);
		editEdit.setText(dateStr);
		if (!"".equals(dateStr)) {
			editEdit.setSelection(dateStr.length());
		}
		editEdit.setHint(R.string.specified_name);
		final DatePicker datePicker = new DatePicker(getActivity());

		int y = calendar.get(Calendar.YEAR);
		int m = calendar.get(Calendar.MONTH);
		int d = calendar.get(Calendar.DATE);
		datePicker.updateDate(y, m, d);
		LinearLayout linearLay = new LinearLayout(getActivity());
		linearLay.addView(datePicker);
		linearLay.setGravity(Gravity.CENTER);
		if (Build.VERSION.SDK_INT >= 11) {
			datePicker.setCalendarViewShown(false);
		}
		if (Build.VERSION.SDK_INT >= 16) {
			linearLay.setPadding(0, -60, 0, -50);
		}

		final TextView text = new TextView(getActivity());
		Date date = calendar.getTime();
		DateFormat formatter2 = DateFormat
				.getDateInstance(DateFormat.MEDIUM, Locale.getDefault());
		// The edit field already received the name, so overwriting dateStr here only changes the
		// label text.
		dateStr = formatter2.format(date);
		SimpleDateFormat formatter3 = new SimpleDateFormat("EEE",
				Locale.getDefault());
		String dayStr = formatter3.format(date);
		text.setText(dateStr + " " + dayStr);
		text.setTextSize(24);
		text.setGravity(Gravity.CENTER);
		text.setPadding(0, 20, 0, 20);

		CheckBox repeatCheck = new CheckBox(getActivity());
		repeatCheck.setText(R.string.specified_everyyears);
		repeatCheck.setChecked(everyYears);
		LinearLayout checkLin = new LinearLayout(getActivity());
		checkLin.addView(repeatCheck);
		checkLin.setPadding(0, 20, 0, 20);

		LinearLayout linear = new LinearLayout(getActivity());
		linear.setOrientation(LinearLayout.VERTICAL);
		linear.addView(text);
		linear.addView(linearLay);
		linear.addView(editEdit);
		linear.addView(checkLin);
		linear.setPadding(20, 10, 20, 10);

		ScrollView scro = new ScrollView(getActivity());
		scro.addView(linear);
		builder.setView(scro);

		builder.setPositiveButton(R.string.ok,
				new SpecifiedDaySaveListener(this, datePicker, editEdit,
						dateStr1, repeatCheck));
		builder.setNegativeButton(R.string.cancel,
				new IgnoreClickListener(this));
		AlertDialog dateDialog = builder.create();
		dateDialog.show();
		// As in the other date dialogs, the label updater is attached after the dialog is shown.
		datePicker.init(y, m, d, new DateLabelUpdater(this, text,
				dateDialog));
	}

	/**
	 * Asks before deleting. The message embeds titleStr through the format string, OK hands
	 * dateStr to DeleteDayClickListener, and cancel goes to CancelClickListener.
	 */
	protected final void showDeleteDayDialog(String dateStr,
			String titleStr) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(getString(R.string.specified_delete_alart_title));
		builder.setMessage(getString(R.string.specified_delete_alart, titleStr));
		builder.setIcon(android.R.drawable.ic_dialog_info);
		builder.setPositiveButton(R.string.ok, new DeleteDayClickListener(this, dateStr));
		builder.setNegativeButton(R.string.cancel,
				new CancelClickListener(this));
		builder.show();
	}

	/**
	 * Static helper that edits items[index] in a one-line field, so index must be a valid position
	 * in items. The whole text is selected, so typing replaces it.
	 */
	static void showRenameDialog(SpecifiedDayFragment fragment, int index, CharSequence[] items) {
		EditText nameEdit = new EditText(fragment.getActivity());
		nameEdit.setMaxLines(1);
		nameEdit.setText(items[index]);
		nameEdit.selectAll();
		nameEdit.setGravity(Gravity.CENTER);
		// ShowKeyboardTask receives the input method manager, the field and this timer.
		Timer timer = new Timer();
		InputMethodManager imm = (InputMethodManager) fragment.getActivity()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		ShowKeyboardTask keyboardTask = new ShowKeyboardTask(fragment, imm, nameEdit, timer);
		AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
		LinearLayout layout = new LinearLayout(fragment.getActivity());
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER);
		layout.addView(nameEdit, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		builder.setView(layout);
		builder.setTitle(R.string.rename_list_title);
		builder.setPositiveButton(R.string.ok, new SaveNameClickListener(fragment, nameEdit, index, imm));
		builder.setNegativeButton(R.string.cancel, new DismissListener(fragment));
		builder.show();
		// The task is scheduled once the dialog has been shown and runs 200 ms later on the
		// timer's thread.
		timer.schedule(keyboardTask, 200L);
	}

	/**
	 * The key prefixes are protected and overridable, so a subclass can keep its days under
	 * separate keys. Every day key read or written by the code above is built through these
	 * methods.
	 */
	protected String getNamePrefix() {
		return "SpecifiedDayName";
	}

	protected String getDayPrefix() {
		return "SpecifiedDay";
	}

	protected String getEveryYearsPrefix() {
		return "SpecifiedDayEveryYears";
	}

	protected String getExtraPrefix() {
		return "";
	}

	protected int getDateStyle() {
		return DateFormat.MEDIUM;
	}

	protected int getListMode() {
		return 0;
	}

	/**
	 * Reloads on every resume, so the 366-day window is recomputed from the current date and days
	 * now in the past drop out of the list.
	 */
	public void onResume() {
		super.onResume();
		loadDays();
	}

}
