/*
 * Lets the user pick days on a six-week calendar grid, limited to the start and end times passed
 * in the intent, in a mode chosen by the GET_CALENDAR_ID extra. Modes 0 and 1 keep at most one
 * tapped day in selectedDays. Modes 2 to 5 toggle per-date name, flag and every-year entries in
 * the default SharedPreferences, under keys ending in the date formatted as yyyy/M/d. Navigation
 * moves currentDay, then initGrid rebuilds the grid from it and updateNavButtons hides arrows that
 * would leave the allowed month range. Closing a mode 2 to 5 screen calls Alarms.updateAllalarms.
 */
package com.smart.AlarmFree;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.PaintDrawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.SpannableStringBuilder;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class GetCalendar extends Activity implements AdapterView.OnItemClickListener {

	private ImageButton prevButton;
	private ImageButton nextButton;

	private Calendar currentCalendar;
	/**
	 * startCalendar and endCalendar come from the intent extras and bound, inclusively, which
	 * cells onItemClick accepts.
	 */
	private Calendar startCalendar;
	private Calendar endCalendar;
	/**
	 * Belongs to this instance of the activity; initGrid replaces it on each call and onItemClick
	 * reads it.
	 */
	private ArrayAdapter<DayCell> adapter;
	GridView calendarGrid;

	/**
	 * Start times in milliseconds of the selected days for modes 0 and 1. onItemClick keeps at
	 * most one entry, and Restore drops any entry that falls in the visible grid.
	 */
	ArrayList<Long>selectedDays = new ArrayList<Long>();
	/**
	 * Any time within the displayed month. initGrid, updateNavButtons and Restore all derive the
	 * month from it, so set it before calling them.
	 */
	long currentDay;
	private long startDay,endDay; 

	/**
	 * Mode from the GET_CALENDAR_ID extra: 0 and 1 select a single day, while 2 to 5 edit stored
	 * per-date entries.
	 */
	int calendarId;
	/**
	 * Read from the extras only in mode 0, where it presets the every-year box.
	 */
	private boolean specifyEveryYearDay;

	private EditText nameEdit;
	CheckBox everyYearCheck;
	/**
	 * Obtained fresh with prefs.edit() before each batch of changes and committed synchronously.
	 */
	private SharedPreferences.Editor editor;
	SharedPreferences prefs;
	Spinner spinner;
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.get_calendar);
		// The Up arrow is enabled only on API 14 and later; onOptionsItemSelected finishes the
		// screen when it is pressed.
		if(Build.VERSION.SDK_INT >= 14) {
			//API14 
			ActionBar actionBar = getActionBar();
			actionBar.setDisplayShowHomeEnabled(false);
			actionBar.setDisplayHomeAsUpEnabled(true);
		}
		
		// The window background is filled with the theme's colour, with transmittance used as the
		// alpha channel.
		ThemeSettings theme = new ThemeSettings(this);
		int trans=theme.transmittance;
		int red=theme.red;
		int green=theme.green;
		int blue=theme.blue;

		PaintDrawable background = 
			       new PaintDrawable(Color.argb(trans, red, green, blue)); 

		getWindow().setBackgroundDrawable(background); 

		//曜日の設定
		String[] dateName = new DateFormatSymbols().getShortWeekdays();
		// getShortWeekdays is indexed by Calendar.SUNDAY (1) to SATURDAY (7) and leaves slot 0
		// empty, so the seven header cells read indices 1 to 7. This puts Sunday first, matching
		// the grid's Sunday start. Sunday and Saturday get their own text colours.
		TextView day = (TextView)findViewById(R.id.weekday1);          
		day.setText(dateName[1]);
		day.setTextColor(Color.rgb(255, 70, 27));

		day = (TextView)findViewById(R.id.weekday2);           
		day.setText(dateName[2]);

		day = (TextView)findViewById(R.id.weekday3);       
		day.setText(dateName[3]);

		day = (TextView)findViewById(R.id.weekday4);       
		day.setText(dateName[4]);

		day = (TextView)findViewById(R.id.weekday5);        
		day.setText(dateName[5]);

		day = (TextView)findViewById(R.id.weekday6);           
		day.setText(dateName[6]);

		day = (TextView)findViewById(R.id.weekday7);           
		day.setText(dateName[7]);
		day.setTextColor(Color.rgb(0, 240, 220));

		// These extras must be present: each cast value is unboxed, so a missing key throws
		// NullPointerException.
		Bundle extras = this.getIntent().getExtras();
		currentDay = (Long)extras.get("CALENDAR_CURRENT_DAY");       
		startDay = (Long)extras.get("CALENDAR_START_DAY");       
		endDay = (Long)extras.get("CALENDAR_END_DAY");

		currentCalendar = Calendar.getInstance();   
		currentCalendar.setTimeInMillis(currentDay);

		startCalendar = Calendar.getInstance(); 
		startCalendar.setTimeInMillis(startDay);

		endCalendar = Calendar.getInstance();    
		endCalendar.setTimeInMillis(endDay);
        
		// The mode extra is required as well. keyspecifyeveryyearday is read only in mode 0, so
		// other modes need not send it.
		calendarId =(Integer)extras.get("GET_CALENDAR_ID");   
		if(calendarId == 0){
			specifyEveryYearDay =(Boolean)extras.get("keyspecifyeveryyearday");   
		}

		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		CharSequence[] spNames = Alarm.getSPNameCharSeq(getApplicationContext());

		// Modes 2 to 5 take their titles from spNames entries 0, 1, 3 and 4, in that order.
		if(calendarId== 0){
			setTitle(getString(R.string.specify_date));
		}else if(calendarId== 1){
			setTitle(getString(R.string.holiday));
		}else if(calendarId== 2){
			setTitle(spNames[0]);//SPの取得
		}else if(calendarId== 3){
			setTitle(spNames[1]);//SPの取得
		}else if(calendarId== 4){
			setTitle(spNames[3]);//SPの取得
		}else if(calendarId== 5){
			setTitle(spNames[4]);//SPの取得
		}



		prevButton = (ImageButton)findViewById(R.id.prev);
		prevButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				currentCalendar.add(Calendar.DATE, -42);

				currentDay = currentCalendar.getTimeInMillis();

				initGrid();
				updateNavButtons();
			}
		});

		nextButton = (ImageButton)findViewById(R.id.next);
		nextButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				currentCalendar.add(Calendar.DATE, 42);

				currentDay = currentCalendar.getTimeInMillis();
				initGrid(); 
				updateNavButtons();

			}
		});
		// The month arrows page by one month: initGrid starts the grid at the Sunday before its 1st.
		prevButton.setOnClickListener(new PrevMonthListener(this));
		nextButton.setOnClickListener(new NextMonthListener(this));


		// Offers the counts 2 to 30 (29 items), formatted through the Numbers_of_the_day string.
		// The spinner stays visible only in mode 1.
		ArrayAdapter<String> spAdapter = new ArrayAdapter<String>(
				GetCalendar.this, android.R.layout.simple_spinner_item);
		spAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		for (int i = 2; i < 31 ;i++) {
			spAdapter.add(getString(R.string.Numbers_of_the_day,i));
		}
		spinner = (Spinner)findViewById(R.id.MonthlyDays);
		spinner.setAdapter(spAdapter);

		if(calendarId != 1){
			spinner.setVisibility(View.GONE);
		}

		// The spin layout is hidden in modes 2 to 5, the name field is shown only outside modes 0
		// and 1, and the every-year box is hidden in mode 1.
		LinearLayout spinLayout = (LinearLayout) findViewById(R.id.spinLayout);
		if(calendarId==2||calendarId == 3||calendarId == 4||calendarId == 5){
			spinLayout.setVisibility(View.GONE);
		}
		//毎年指定日
		everyYearCheck = (CheckBox)findViewById(R.id.everyyear);
		everyYearCheck.setText(R.string.Every_year);

		nameEdit = (EditText)findViewById(R.id.NameEdit);
		nameEdit.setMaxLines(1);
		nameEdit.setTextSize(22);
		nameEdit.setHint(R.string.Holiday_name);
		
		if(calendarId==0||calendarId==1){
			nameEdit.setVisibility(View.GONE);
		}

        if(calendarId==1){
        	everyYearCheck.setVisibility(View.GONE);
        }
		if(calendarId == 0){
			//毎年指定にチェック
			everyYearCheck.setChecked(specifyEveryYearDay);
		}
		
		// Builds the grid for the month in the CALENDAR_CURRENT_DAY extra and sets the arrows'
		// visibility.
		initGrid();
		updateNavButtons();

		Button Restore = (Button)findViewById(R.id.restore);
		Restore.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Clears the stored days of the 42 dates the grid shows: as in initGrid, from the
				// Sunday before the 1st of currentDay's month at midnight, offset by 0 to 41 days.
				editor = prefs.edit();
				//全て削除
				for(int i=0;i<42;i++){
					Calendar cl = Calendar.getInstance();
					cl.setTimeInMillis(currentDay);
					cl.set(Calendar.HOUR, 0);
					cl.set(Calendar.MINUTE, 0);
					cl.set(Calendar.SECOND, 0);
					cl.set(Calendar.MILLISECOND,0);
					cl.set(Calendar.DAY_OF_WEEK, 1);
					cl.set(Calendar.DAY_OF_WEEK_IN_MONTH, 0);
					cl.set(Calendar.AM_PM, 0);
					cl.add(Calendar.DAY_OF_YEAR, i);

					long utcMillsec = (Long)(cl.getTimeInMillis());

					// Modes 2 and 4 clear the Name/Day pair from getSpecifiedDayNameKey and
					// getSpecifiedDayKey, and modes 3 and 5 clear the pair from the 2 variants,
					// each with its own every-year key. These are the same keys onItemClick writes
					// for that mode.
					if(calendarId== 2){
						String alarmReminderSpecifiedDayName = getSpecifiedDayNameKey()+ new SimpleDateFormat("yyyy/M/d", Locale.getDefault()).format(utcMillsec);
						editor.remove(alarmReminderSpecifiedDayName);
						editor.remove(getSpecifiedDayKey()+ new SimpleDateFormat("yyyy/M/d", Locale.getDefault()).format(utcMillsec));
						editor.remove("SpecifiedDayEveryYears"+ new SimpleDateFormat("yyyy/M/d", Locale.getDefault()).format(utcMillsec));
					}
					if(calendarId== 3){
						String alarmReminderSpecifiedDayName = getSpecifiedDayName2Key()+ new SimpleDateFormat("yyyy/M/d", Locale.getDefault()).format(utcMillsec);
						editor.remove(alarmReminderSpecifiedDayName);
						editor.remove(getSpecifiedDay2Key()+ new SimpleDateFormat("yyyy/M/d", Locale.getDefault()).format(utcMillsec));
						editor.remove("SpecifiedDayEveryYears2"+ new SimpleDateFormat("yyyy/M/d", Locale.getDefault()).format(utcMillsec));
					}else if(calendarId== 4){
						String alarmReminderSpecifiedDayName = getSpecifiedDayNameKey()+ new SimpleDateFormat("yyyy/M/d", Locale.getDefault()).format(utcMillsec);
						editor.remove(alarmReminderSpecifiedDayName);
						editor.remove(getSpecifiedDayKey()+ new SimpleDateFormat("yyyy/M/d", Locale.getDefault()).format(utcMillsec));
						editor.remove("SpecifiedDayEveryYears3"+ new SimpleDateFormat("yyyy/M/d", Locale.getDefault()).format(utcMillsec));
					}else if(calendarId== 5){
						String alarmReminderSpecifiedDayName = getSpecifiedDayName2Key()+ new SimpleDateFormat("yyyy/M/d", Locale.getDefault()).format(utcMillsec);
						editor.remove(alarmReminderSpecifiedDayName);
						editor.remove(getSpecifiedDay2Key()+ new SimpleDateFormat("yyyy/M/d", Locale.getDefault()).format(utcMillsec));
						editor.remove("SpecifiedDayEveryYears4"+ new SimpleDateFormat("yyyy/M/d", Locale.getDefault()).format(utcMillsec));
					}else if(calendarId==0){
						editor.putLong("SPECIFIED_DAY", 0);
						editor.remove("SpecifiedDayEveryYears");
					}else if(calendarId==1){
						editor.putLong("HOLYDAY", 0);
					}

					// Committed inside the loop, so each of the 42 passes writes synchronously.
					editor.commit();

					// Passing a primitive long selects remove(Object) after boxing, because long
					// cannot narrow to int, so the day is removed by value and not by index.
					if(selectedDays.contains(utcMillsec)){
						selectedDays.remove(utcMillsec);
					}
				}
				// Rebuilds the cells so they show the cleared state.
				initGrid();		

			}
		});

		//OKボタンを押す
		((Button)findViewById(R.id.sure)).setOnClickListener(new View.OnClickListener() {
			// Closes the screen. In modes 2 to 5 every tap has already been committed to
			// preferences.
			public void onClick(View v) {
				finish();
			}
		});
		// Setting a second listener replaces the first, so in modes 0 and 1 OK goes through
		// ConfirmListener. Their pick lives only in selectedDays, not in preferences.
		if(calendarId==0||calendarId==1) ((Button)findViewById(R.id.sure)).setOnClickListener(new ConfirmListener(this));

	}


	final void initGrid() {

		// Each call builds and attaches a fresh adapter, so every navigation redraws all 42 cells.
		calendarGrid = (GridView)findViewById(R.id.calendar_grid);
		adapter = new DayAdapter(this, this, R.layout.day_cell);

		// Reference Calendar for the displayed month, shared by all cells. This local name shadows
		// the currentDay field, so this.currentDay supplies the milliseconds.
		Calendar currentDay = Calendar.getInstance();
		currentDay.setTimeInMillis(this.currentDay);

		// 6週分(42日)のセルを作成
		for (int i = 0; i <= 41; i++) {
			// Each pass resets a new Calendar to midnight of week 0's Sunday. DAY_OF_WEEK_IN_MONTH
			// 0 covers days -6 to 0 of the month, so a month whose 1st is a Wednesday starts the
			// grid three days before the 1st, and one starting on Sunday a full week before. HOUR
			// 0 with AM_PM 0 gives midnight.
			Calendar cl = Calendar.getInstance();
			cl.setTimeInMillis(this.currentDay);
			cl.set(Calendar.HOUR, 0);
			cl.set(Calendar.MINUTE, 0);
			cl.set(Calendar.SECOND, 0);
			cl.set(Calendar.MILLISECOND,0);
			cl.set(Calendar.DAY_OF_WEEK, 1);
			cl.set(Calendar.DAY_OF_WEEK_IN_MONTH, 0);
			cl.set(Calendar.AM_PM, 0);

			DayCell day = new DayCell(this, cl, currentDay);
			adapter.add(day);

			cl.add(Calendar.DAY_OF_YEAR, i);
		}

		calendarGrid.setAdapter(adapter);
		// Taps go to onItemClick, which looks up the cell by its position in the adapter, 0 to 41.
		calendarGrid.setOnItemClickListener(this);

	}

	final void updateNavButtons() {
		//表示中の月の初日
		Calendar c = Calendar.getInstance();
		// c is midnight on the 1st of the displayed month, and c2 is midnight on the 1st of the
		// current month. The end limit is c2 plus 24 months in mode 0, or 12 months otherwise.
		c.setTimeInMillis(currentDay);
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0); 
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0); 
		c.set(Calendar.DATE, 1);

		Calendar c2 = Calendar.getInstance();
		//今日の日付
		c2.set(Calendar.HOUR_OF_DAY, 0);
		c2.set(Calendar.MINUTE, 0); 
		c2.set(Calendar.SECOND, 0);
		c2.set(Calendar.MILLISECOND, 0); 
		c2.set(Calendar.DATE, 1);

		Calendar conoowari = Calendar.getInstance();
		conoowari.setTimeInMillis(c2.getTimeInMillis());
		if(calendarId==0){
			conoowari.add(Calendar.MONTH, 24);
		}else{
			conoowari.add(Calendar.MONTH, 12);
		}

		// Example in mode 1: viewing the current month hides prev, and next disappears once the
		// displayed month is 12 months ahead. That makes 13 months reachable, or 25 in mode 0.
		if (c.getTimeInMillis() <=c2.getTimeInMillis()) {
			prevButton.setVisibility(View.INVISIBLE);	//過去にはいけない
		} else {
			prevButton.setVisibility(View.VISIBLE);
		}
		if(c.getTimeInMillis() >= conoowari.getTimeInMillis()){
			nextButton.setVisibility(View.INVISIBLE);	//現在/先に進めない
		}else{
			nextButton.setVisibility(View.VISIBLE);
		}
	}


	@Override
	public void onItemClick(
			AdapterView<?> parent, View v, int position, long id) {

		DayCell item = adapter.getItem(position);      
		Calendar infalteDay = item.day;

		// Both bounds are inclusive. A tap outside them goes to the error dialog below and changes
		// nothing.
		if(startCalendar.getTimeInMillis() <= infalteDay.getTimeInMillis() &&endCalendar.getTimeInMillis() >=infalteDay.getTimeInMillis()){

			Long utcMillsec = (Long)(infalteDay.getTimeInMillis());

			switch(calendarId){
			case 0://指定日
			case 1://祝日
				// Tapping the selected day clears it, and tapping any other day replaces it, so
				// the list holds at most one entry.
				if (selectedDays.contains(utcMillsec))
				{
					selectedDays.remove(utcMillsec);
				}else{
					selectedDays.clear();
					selectedDays.add(utcMillsec);
				}
				break;
			case 2:
			case 3:
			case 4:
			case 5:

				String alarmReminderSpecifiedDayName;
				String alarmReminderSpecifiedDay;
				String alarmReminderSpecifiedDayEveryYears;


				// Each of modes 2 to 5 has its own key triple: mode 2 uses the unsuffixed names,
				// and modes 3, 4 and 5 add 2, 3 and 4.
				if(calendarId == 2){//SP1
					alarmReminderSpecifiedDayName = "SpecifiedDayName";
					alarmReminderSpecifiedDay="SpecifiedDay";
					alarmReminderSpecifiedDayEveryYears="SpecifiedDayEveryYears";

				}else if(calendarId == 3){//SP2
					alarmReminderSpecifiedDayName = "SpecifiedDayName2";
					alarmReminderSpecifiedDay="SpecifiedDay2";
					alarmReminderSpecifiedDayEveryYears="SpecifiedDayEveryYears2";
				}else if(calendarId == 4){
					alarmReminderSpecifiedDayName = "SpecifiedDayName3";
					alarmReminderSpecifiedDay="SpecifiedDay3";
					alarmReminderSpecifiedDayEveryYears="SpecifiedDayEveryYears3";
				}else{
					alarmReminderSpecifiedDayName = 
						"SpecifiedDayName4";
					alarmReminderSpecifiedDay="SpecifiedDay4";
					alarmReminderSpecifiedDayEveryYears="SpecifiedDayEveryYears4";
				}

				// The date suffix has no zero padding on month or day and is formatted in the
				// default time zone and locale.
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy/M/d", Locale.getDefault());
				String dateStr = sdf.format(infalteDay.getTime());
				// A stored true flag means the day is already marked, so the tap removes all three
				// keys; otherwise it writes them. Each tap therefore toggles the day.
				if (prefs.getBoolean(alarmReminderSpecifiedDay + dateStr, false)) {
					editor = prefs.edit();
					editor.remove(alarmReminderSpecifiedDayName + dateStr);
					editor.remove(alarmReminderSpecifiedDay + dateStr);
					editor.remove(alarmReminderSpecifiedDayEveryYears + dateStr);
					editor.commit();
				} else {

					//入力された名称を保存
					String name;
					SpannableStringBuilder editable = (SpannableStringBuilder) nameEdit.getText();
					// An empty name field falls back to the Holiday_name string.
					if("".equals(editable.toString())){
						name = (String) getText(R.string.Holiday_name);
					}else{
						name = editable.toString(); 
					}
					//表示される表記を変更する
					editor = prefs.edit();
					editor.putString(alarmReminderSpecifiedDayName + dateStr,name);
					editor.putBoolean(alarmReminderSpecifiedDay + dateStr, true);
					// Records the checkbox state at the time of the tap; changing the box later
					// does not alter days already marked.
					editor.putBoolean(alarmReminderSpecifiedDayEveryYears + dateStr, everyYearCheck.isChecked());
					editor.commit();

				}

			}
			// Redraws the cells so the new selection or stored flags appear.
			adapter.notifyDataSetChanged();
		}else{


			// Mode 0 gets its own message, and every other mode shares the second one.
			AlertDialog.Builder builder = new AlertDialog.Builder(GetCalendar.this);
			if(calendarId==0){
				builder.setMessage(R.string.error_specify_date);
			}else{

				builder.setMessage(R.string.error_specify_date2);
			}
			builder.setTitle(R.string.error_title_specify_date);
			builder.setIcon(android.R.drawable.ic_dialog_alert);
			builder.setPositiveButton("OK", null).show();
		}
	}

	/**
	 * These four helpers supply Restore's key names. Modes 4 and 5 map to the keys suffixed 3 and
	 * 4, and other modes to the unsuffixed and 2 keys.
	 */
	protected final String getSpecifiedDayNameKey() {
		final String alarmReminderSpecifiedDayName;

		if(calendarId == 4|| calendarId == 5){
			alarmReminderSpecifiedDayName = "SpecifiedDayName3";
		}else{
			alarmReminderSpecifiedDayName = "SpecifiedDayName";
		}
		return alarmReminderSpecifiedDayName;
	}

	protected final String getSpecifiedDayKey() {
		final String alarmReminderSpecifiedDay;
		if(calendarId == 4||calendarId ==5){
			alarmReminderSpecifiedDay = "SpecifiedDay3";
		}else{
			alarmReminderSpecifiedDay = "SpecifiedDay";
		}
		return alarmReminderSpecifiedDay;
	}

	protected final String getSpecifiedDayName2Key() {
		final String alarmReminderSpecifiedDayName;

		if(calendarId == 4|| calendarId == 5){
			alarmReminderSpecifiedDayName = "SpecifiedDayName4";
		}else{
			alarmReminderSpecifiedDayName = "SpecifiedDayName2";
		}
		return alarmReminderSpecifiedDayName;
	}

	protected final String getSpecifiedDay2Key() {
		final String alarmReminderSpecifiedDay;
		if(calendarId == 4||calendarId ==5){
			alarmReminderSpecifiedDay = "SpecifiedDay4";
		}else{
			alarmReminderSpecifiedDay = "SpecifiedDay2";
		}
		return alarmReminderSpecifiedDay;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();        
		// Only modes 2 to 5 write preferences while the screen is open, so only they call
		// Alarms.updateAllalarms when it closes.
		if(calendarId == 2|| calendarId == 3 || calendarId == 4||calendarId ==5){
			//アラームの設定を更新する
			Alarms.updateAllalarms(this,1);
		}
	}


	@SuppressLint("NewApi")
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// API11以降のみ、Upボタンで画面を閉じる

		if (Build.VERSION.SDK_INT >= 11) {
			// The home item is handled here only on API 11 and later; other items, and older
			// versions, go to the superclass.
			switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				return true;
			}
		}

		return super.onOptionsItemSelected(item);
	}
}
