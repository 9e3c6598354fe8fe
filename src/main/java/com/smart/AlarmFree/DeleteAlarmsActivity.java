package com.smart.AlarmFree;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.PaintDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashSet;

/**
 * Lists the set alarms for picking several at once. With "alarmid" 1 the button deletes the picked
 * alarms; with any other value it opens SetMultiAlarms with them.
 */
public class DeleteAlarmsActivity extends Activity {

	/** The "alarmid" extra: 1 = delete mode, anything else = bulk-edit mode. */
	static int screenMode;
	/** The list adapter; static so that the adapter and SelectAllListener reach it. */
	static ArrayAdapter<AlarmItem> alarmAdapter;
	/** Ids of the picked alarms, in the order they were picked. */
	LinkedHashSet<String> selectedIds = new LinkedHashSet<String>();
	/** Ids of every listed alarm, in slot order. */
	ArrayList<String> allIds;
	int textColor;
	boolean textShadow;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final ThemeSettings th = new ThemeSettings(this);
		getWindow().setBackgroundDrawable(new PaintDrawable(Color.argb(th.transmittance, th.red, th.green, th.blue)));
		setContentView(R.layout.delete_alarms);

		screenMode = getIntent().getIntExtra("alarmid", 0);

		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
		textColor = TextColorPrefs.getTextColor(preferences);
		textShadow = TextColorPrefs.isShadowEnabled(preferences);

		// The same slots as the main list: 1 to 10 and the quick timers 11 and 12.
		allIds = new ArrayList<String>();
		for (int i = 1; i <= 12; i++) {
			String id = preferences.getString("keyID" + i, "");
			if (!"".equals(id)) {
				allIds.add(id);
			}
		}

		alarmAdapter = new AlarmListAdapter(this, this, R.layout.alarm_time);
		CharSequence[] groupName = Alarm.getGrourCharSeq(getApplicationContext());
		for (String id : allIds) {
			Alarm alarm = new Alarm(this, id);
			Calendar alarmTime = Calendar.getInstance();
			alarmTime.set(Calendar.HOUR_OF_DAY, alarm.hour);
			alarmTime.set(Calendar.MINUTE, alarm.minutes);
			alarmAdapter.add(new AlarmItem(this, alarmTime, alarm.repeat.describeAlarm(this, alarm), alarm.label,
					alarm.enabled, id, alarm.repeat.getDays(), alarm.time, Alarms.calculateAlarm(this, alarm),
					(String) groupName[Integer.parseInt(alarm.group)]));
		}

		// The sort order of the main list (keyalarmlistsort); each order uses its twin among
		// this screen's comparators.
		switch (Integer.parseInt(preferences.getString("keyalarmlistsort", "0"))) {
		case 0:
			alarmAdapter.sort(new AlarmTimeComparator(this));
			break;
		case 1:
			alarmAdapter.sort(new AlarmEnabledComparator2(this));
			break;
		case 2:
			alarmAdapter.sort(new AlarmOrderComparator2(this));
			break;
		case 3:
			alarmAdapter.sort(new AlarmSortComparator2(this));
			break;
		case 4:
		case 6:
			alarmAdapter.sort(new AlarmGroupComparator(this));
			break;
		case 5:
		case 7:
			alarmAdapter.sort(new AlarmSortComparator(this, (byte) 0));
			break;
		case 8:
			alarmAdapter.sort(new AlarmSortComparator2(this));
			break;
		}

		ListView list = (ListView) findViewById(R.id.delete_alarms_list);
		list.setAdapter(alarmAdapter);
		list.setOnItemClickListener(new AlarmSelectToggleListener(this));

		((Button) findViewById(R.id.delete_alarms_select_all)).setOnClickListener(new SelectAllListener(this));
		((Button) findViewById(R.id.delete_alarms_ok)).setOnClickListener(new DeleteAlarmsButtonListener(this));
		((Button) findViewById(R.id.delete_alarms_close)).setOnClickListener(new DeleteAlarmsCloseListener(this));
	}
}
