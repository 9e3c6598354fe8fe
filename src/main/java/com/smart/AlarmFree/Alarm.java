/*
 * Reads and writes alarm settings in the app's default SharedPreferences, where each per-alarm
 * value is stored under a key prefix followed by the alarm ID. The String-ID constructor loads one
 * alarm's fields, and the int constructor loads only app-wide display and behaviour settings. The
 * bare constructor just opens the preferences for the write helpers. Every write goes through an
 * editor and commit, so the change is stored when the method returns. IDs 11 and 12 are handled
 * apart: disabling them also calls Alarms.deleteAlarm, and deleteAlarm keeps their sound and label
 * settings.
 */
package com.smart.AlarmFree;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;

import java.util.Calendar;

public class Alarm  {
	/**
	 * Default preferences, set by every constructor and used by all instance read and write
	 * methods.
	 */
	private SharedPreferences p;
	/**
	 * Each instance write method reassigns this with a fresh editor before writing, so no editor
	 * carries changes from one call to the next.
	 */
	private SharedPreferences.Editor editor;

	
	/**
	 * App-wide settings from here to snoozeTimeChange are filled only by the int constructor and
	 * stay null or false otherwise.
	 */
	public String background;
	public String transmittance;
	public String textColor;
	public boolean alarmIcon;
	public boolean alarmNotification;
	public boolean lockScreenDisplay;
	public String alarmListSort;

	public String widgetBackground;
	public String widgetIcon;
	public String widgetTextColor;
	public String widgetDisplayChange;
	public boolean widgetDisplayLabel;

	public String alarmOrientation;
	public String alarmAutoStopInfo;
	public String stopButtonSize;
	public String snoozeButtonSize;
	public String stopButtonColor;
	public String snoozeButtonColor;
	public String sideKey;
	public String backKey;
	public String menuKey;
	public boolean speaker;
	public String alarmLaunch;
	public boolean enableLogout;
	public String snoozeLaunchTiming;
	public boolean snoozeTimeChange;  

	/**
	 * Per-alarm fields from here to alarmId are filled only by the String-ID constructor.
	 */
	public boolean enabled;
	public String label;
	public String group;
	public Uri alarmSound;
	public int alarmSoundId;
	public int hour;
	public int minutes;
	public RepeatDays repeat;
	public boolean specified;
	public boolean specified2;
	public boolean specified3;
	public boolean specified4;
	public long everyNDays;
	public int everyNDaysRepeat;
	public int nthDayRepeat;
	public int nthWeekdayRepeat;
	public boolean deleteAfterDismiss;
	public MutableInt volume;
	public boolean fadeIn;
	public String fadeInSpeed;
	public String vibrate;
	public String vibrateMode;
	public String manner;
	public String screenLight;
	public String duration;
	public String customDuration;
	public String stopButton;
	public String snoozeButton;
	public boolean snooze;
	public String snoozeInterval;
	public String customSnoozeInterval;
	public String snoozeTimes;
	public boolean snoozeAlarmSound;
	public Uri snoozeSound1;
	public Uri snoozeSound2;
	public Uri snoozeSound3;
	public int alarmSoundId1;
	public int alarmSoundId2;
	public int alarmSoundId3;

	public long time;
	public boolean snoozeFlag;
	public boolean alarmOnOffLock;
	public long specifyDay;
	public boolean specifyEveryYearDay;
	public boolean skipAlarm;
	public boolean onlySpecifiedDays;
	public boolean onlySpecifiedDays2;
	public boolean onlySpecifiedDays3;
	public boolean onlySpecifiedDays4;
	public boolean hasRepeat;

	public int alarmId;

	/**
	 * 
	 * Returns an alarm object loaded for the given ID
	 * 
	 */
	public Alarm(Context context, String alarmid){
		// Each key is a prefix plus the ID, e.g. "keylabel" + "3" = "keylabel3". The hyphen in
		// keys such as "keySpecified2-" keeps alarm 3's "keySpecified2-3" apart from alarm 23's
		// "keySpecified23".
		p = PreferenceManager.getDefaultSharedPreferences(context);

		enabled = p.getBoolean("keyenable" + alarmid,false);
		label = p.getString("keylabel" + alarmid, "");
		group = p.getString("keygroup" + alarmid, "0");
		alarmSound = Uri.parse(p.getString("keyalarm" + alarmid, "default"));
		alarmSoundId = p.getInt("keyalarmsoundid" + alarmid, 0);
		// With no stored time, hour and minutes default to the current clock time, so an unsaved
		// alarm reads as now.
		hour = p.getInt("keyHour" + alarmid, Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
		minutes = p.getInt("keyMinutes" + alarmid, Calendar.getInstance().get(Calendar.MINUTE));
		repeat = new RepeatDays(p.getInt("keyRepeat" + alarmid, 0));
		specified = p.getBoolean("keySpecified" + alarmid, false);
		specified2 = p.getBoolean("keySpecified2-" + alarmid, false);
		specified3 = p.getBoolean("keySpecified3-" + alarmid, false);
		specified4 = p.getBoolean("keySpecified4-" + alarmid, false);
		everyNDays = p.getLong("keyeveryNdays" + alarmid, 0);
		everyNDaysRepeat = p.getInt("keyeveryNdaysrepeat" + alarmid, 0);
		nthDayRepeat = p.getInt("keyNthdaysrepeat" + alarmid, 0);
		nthWeekdayRepeat = p.getInt("keyNthweekdayrepeat" + alarmid, 0);
		deleteAfterDismiss = p.getBoolean("keyDeleteAfterDismiss" + alarmid, false);
		// Volume defaults to 10 when no value is stored.
		volume = new MutableInt(p.getInt("keyVolume" + alarmid, 10));
		fadeIn = p.getBoolean("keyfadein" + alarmid, false);
		fadeInSpeed = p.getString("keyfadeinspeed" + alarmid, "0");
		vibrate = p.getString("keyvibrate" + alarmid, "1");
		vibrateMode = p.getString("keyvibratemode" + alarmid, "0");
		manner = p.getString("keymanner" + alarmid, "1");
		screenLight = p.getString("keyscreenlight" + alarmid, "0");
		duration = p.getString("keyduration" + alarmid, "0");
		customDuration = p.getString("keycustomduration" + alarmid, "0");
		stopButton = p.getString("keystopbutton" + alarmid, "0");
		snoozeButton = p.getString("keysnoozebutton" + alarmid, "0");
		// Snooze is on by default, unlike every other boolean option loaded here, which defaults
		// to false.
		snooze = p.getBoolean("keysnooze" + alarmid, true);
		snoozeInterval = p.getString("keysnoozeinter" + alarmid, "5");
		customSnoozeInterval = p.getString("keycustomsnoozeinter" + alarmid, "0");
		snoozeTimes = p.getString("keysnoozetimes" + alarmid, "0");
		snoozeAlarmSound = p.getBoolean("keysnoozealarmsound" + alarmid, false);		
		snoozeSound1 = Uri.parse(p.getString("keysnoozealarmsound1-" + alarmid, "default"));
		snoozeSound2 = Uri.parse(p.getString("keysnoozealarmsound2-" + alarmid, "default"));
		snoozeSound3 = Uri.parse(p.getString("keysnoozealarmsound3-" + alarmid, "default"));
		alarmSoundId1 = p.getInt("keyalarmsoundid1-" + alarmid, 0);
		alarmSoundId2 = p.getInt("keyalarmsoundid2-" + alarmid, 0);
		alarmSoundId3 = p.getInt("keyalarmsoundid3-" + alarmid, 0);

		// Trigger time written by saveTime; it is 0 when none has been saved or after resetTime
		// removed it.
		this.time = p.getLong("keyTime" + alarmid, 0);
		// "keysnoozeflug" is the key spelling shared with enableSnoozeFlag, deleteSnoozeFlag and
		// deleteAlarm; changing it in one place leaves the stored flag unread.
		this.snoozeFlag = p.getBoolean("keysnoozeflug" + alarmid, false);
		p.getInt("snoozetimes" + alarmid, 0);
		alarmOnOffLock = p.getBoolean("alarmonofflock" + alarmid, false);
		specifyDay = p.getLong("keyspecifyday" + alarmid,0);
		specifyEveryYearDay = p.getBoolean("keyspecifyeveryyearday" + alarmid,false);
		skipAlarm = p.getBoolean("skipalarm" + alarmid, false);
		this.onlySpecifiedDays =  p.getBoolean("keyonlyspecifieddays" + alarmid, false);
		this.onlySpecifiedDays2 =  p.getBoolean("keyonlyspecifieddays2" + alarmid, false);
		this.onlySpecifiedDays3 =  p.getBoolean("keyonlyspecifieddays3" + alarmid, false);
		this.onlySpecifiedDays4 =  p.getBoolean("keyonlyspecifieddays4" + alarmid, false);
		// Repeating in the sense AlarmActivity.stopAlarm uses: weekdays or any rule that sets a next day.
		hasRepeat = repeat.getDays() > 0 || specifyEveryYearDay || onlySpecifiedDays || onlySpecifiedDays2 || onlySpecifiedDays3
				|| onlySpecifiedDays4 || everyNDays > 0 || nthDayRepeat > 0 || nthWeekdayRepeat > 0;
		// parseInt runs last, so a non-numeric ID throws NumberFormatException only after all
		// preferences have been read.
		this.alarmId = Integer.parseInt(alarmid);
	}

	/**
	 * 
	 * Loads the app-wide display and behaviour settings.
	 * 
	 */
	public Alarm(Context context, int alarmid){
		// Reads only global keys with no ID suffix; the int argument only selects this overload.
		p = PreferenceManager.getDefaultSharedPreferences(context);

		background = p.getString("keybackground", "0");
		transmittance = p.getString("keytransmittance", "3");
		textColor = p.getString("keysettingstextcolor", "0");
		alarmIcon = p.getBoolean("keyalarmicon", true);
		alarmNotification = p.getBoolean("keyalarmnoti", false);
		lockScreenDisplay = p.getBoolean("keylockscreendisp", false);
		alarmListSort = p.getString("keyalarmlistsort", "0");
		widgetBackground = p.getString("keywidgetbackground", "1");
		widgetIcon = p.getString("keywidgeticon", "");
		widgetTextColor = p.getString("keywidgettextcolor", "0");
		widgetDisplayChange = p.getString("keywidgetdispchange", "0");
		widgetDisplayLabel = p.getBoolean("keywidgetdisplabel", false);
		alarmOrientation = p.getString("keyalarmorientation", "0");
		alarmAutoStopInfo = p.getString("keyalarmautostopinfo", "1");
		stopButtonSize = p.getString("keystopbuttonsize", "0");
		snoozeButtonSize = p.getString("keysnoozebuttonsize", "0");	
		stopButtonColor = p.getString("keystopbuttoncolor", "0");
		snoozeButtonColor = p.getString("keysnoozebuttoncolor", "0");	
		sideKey = p.getString("keysidekey", "0");
		backKey = p.getString("keybackkey", "0");
		menuKey = p.getString("keymenukey", "0");
		speaker = p.getBoolean("keyspeaker", true);
		alarmLaunch = p.getString("keyalarmlaunch2", "0");
		enableLogout = p.getBoolean("keyenablelogout", false);
		snoozeLaunchTiming = p.getString("keysnoozelaunchtiming", "0");
		snoozeTimeChange = p.getBoolean("keysnoozetimechange", false);
	}

	/**
	 * Creates an instance that only holds the preferences, without loading any values.
	 */
	public Alarm(Context context) {
		p = PreferenceManager.getDefaultSharedPreferences(context);

	}

	/**
	 * 
	 * Saves the trigger time of the alarm to the SharedPreferences.
	 * 
	 * @param context
	 * @param time
	 */
	public void saveTime(Context context, long time, int mCurrentAlarmId){
		// Writes under "keyTime" + ID, the key the String-ID constructor loads into time.
		editor = p.edit();
		editor.putLong("keyTime" + mCurrentAlarmId, time);
		editor.commit();
	}

	/**
	 * 
	 * Removes the saved time of the alarm.
	 * 
	 * @param context
	 */
	public void resetTime(Context context, int mCurrentAlarmId){
		editor = p.edit();
		// Removing the key, rather than writing 0, makes later loads fall back to the default 0.
		editor.remove("keyTime" + mCurrentAlarmId);
		editor.commit();
	}

	/**
	 * Static, so it works with a caller-supplied SharedPreferences. It always writes the enabled
	 * flag; only a disable also clears extra state.
	 */
	public static void updateperf(Context context,Boolean enable,String alarmID,Boolean deleteDay, SharedPreferences p){
		SharedPreferences.Editor editor = p.edit();
		editor.putBoolean("keyenable" + alarmID, enable);

		if(!enable){
			// With deleteDay true, a one-off specified date is dropped but a yearly one is kept.
			// For example, disabling alarm 5 with deleteDay removes keyspecifyday5 only when
			// keyspecifyeveryyearday5 is false.
			if(deleteDay && p.getBoolean("keyspecifyeveryyearday" + alarmID,false) == false)
				editor.remove("keyspecifyday" + alarmID);
			// The skip flag is cleared on every disable, whatever deleteDay is.
			editor.remove("skipalarm" + alarmID);

			// Alarms 11 and 12 are deleted entirely when disabled
			if(Integer.parseInt(alarmID) == 11 || Integer.parseInt(alarmID) == 12) {
				// Alarms.deleteAlarm runs before this editor commits, so the writes queued above
				// are committed after it returns.
				Alarms.deleteAlarm(context, alarmID);
			}
				
		}
		editor.commit();
		// Logs the flag and the ID, e.g. false, a tab, then alarmID:5.
		AppLogger.log(context, enable.toString()+"\t"+"alarmID:"+alarmID);
	}

	public void enableonofflock(Boolean enablelock,String alarmID){
		editor = p.edit();
		// The lock state lives under "alarmonofflock" + ID, with no "key" prefix, which is the key
		// the String-ID constructor reads into alarmOnOffLock.
		editor.putBoolean("alarmonofflock" + alarmID, enablelock);
		editor.commit();
	}

	public static void enableskipalarm(Boolean enable, String alarmID, SharedPreferences p){
		SharedPreferences.Editor editor = p.edit();
		editor.putBoolean("skipalarm" + alarmID, enable);
		editor.commit();
	}

	public int getSnoozeTimes(Context context, int mAlarmId){
		// "snoozetimes" + ID holds the count of snoozes taken. It is separate from
		// "keysnoozetimes" + ID, the configured setting loaded into the snoozeTimes field.
		int snoozeTimes = p.getInt("snoozetimes" + mAlarmId,0);
		return snoozeTimes;
	}

	public void addSnoozeTimes(Context context, int mAlarmId){
		// Read then write: a stored count of 2 becomes 3, and a missing key counts as 0, so the
		// first call stores 1.
		int snoozetimes = p.getInt("snoozetimes" + mAlarmId,0) + 1;
		editor = p.edit();
		editor.putInt("snoozetimes" + mAlarmId, snoozetimes);
		editor.commit();
	}


	/**
	 * 
	 * Sets or clears the snooze flag. Clearing it also resets the snooze count.
	 * 
	 * @param context
	 */
	public void enableSnoozeFlag(Context context, Boolean enable, int mCurrentAlarmId){
		editor = p.edit();
		// Only clearing resets the count to 0; setting the flag leaves the current count as it is.
		if(!enable){
			editor.putInt("snoozetimes" + mCurrentAlarmId, 0);
		}
		editor.putBoolean("keysnoozeflug" + mCurrentAlarmId, enable);
		editor.commit();
		AppLogger.log(context, enable.toString()+"\t"+"alarmID:"+mCurrentAlarmId);
	}

	/**
	 * Removes the snooze flag and the snooze count.
	 */
	public static void deleteSnoozeFlag(Context context, int mCurrentAlarmId, SharedPreferences p) {
		SharedPreferences.Editor editor = p.edit();
		// Removing both keys makes later reads fall back to false and 0, which matches a cleared
		// flag.
		editor.remove("keysnoozeflug" + mCurrentAlarmId);
		editor.remove("snoozetimes" + mCurrentAlarmId);
		editor.commit();
		AppLogger.log(context, "alarmID:"+String.valueOf(mCurrentAlarmId));
	}

	public void deleteAlarm(String alarmID){
		editor = p.edit();
		// For IDs 11 and 12 the label, group, sound, volume and snooze settings survive; the
		// schedule and state keys below are removed for every ID.
		if(Integer.parseInt(alarmID) != 11 && Integer.parseInt(alarmID) != 12) {
			editor.remove("keylabel" + alarmID);
			editor.remove("keygroup" + alarmID);
			editor.remove("keyalarm" + alarmID);
			editor.remove("keyalarmsoundid" + alarmID);
			editor.remove("keyVolume" + alarmID);
			editor.remove("keyfadein" + alarmID);
			editor.remove("keyfadeinspeed" + alarmID);
			editor.remove("keyvibrate" + alarmID);
			editor.remove("keyvibratemode" + alarmID);
			editor.remove("keymanner" + alarmID);
			editor.remove("keyscreenlight" + alarmID);
			editor.remove("keyduration" + alarmID);
			editor.remove("keycustomduration" + alarmID);
			editor.remove("keystopbutton" + alarmID);
			editor.remove("keysnoozebutton" + alarmID);
			editor.remove("keysnooze" + alarmID);
			editor.remove("keysnoozeinter" + alarmID);
			editor.remove("keycustomsnoozeinter" + alarmID);
			editor.remove("keysnoozetimes" + alarmID);
			editor.remove("keysnoozealarmsound" + alarmID);			
			editor.remove("keysnoozealarmsound1-" + alarmID);
			editor.remove("keysnoozealarmsound2-" + alarmID);
			editor.remove("keysnoozealarmsound3-" + alarmID);
			editor.remove("keyalarmsoundid1-" + alarmID);
			editor.remove("keyalarmsoundid2-" + alarmID);
			editor.remove("keyalarmsoundid3-" + alarmID);
		}
		editor.remove("keyHour" + alarmID);
		editor.remove("keyMinutes" + alarmID);
		editor.remove("keyID" + alarmID);
		editor.remove("keyenable" + alarmID);
		editor.remove("keyRepeat" + alarmID);
		editor.remove("keySpecified" + alarmID);
		editor.remove("keySpecified2-" + alarmID);
		editor.remove("keySpecified3-" + alarmID);
		editor.remove("keySpecified4-" + alarmID);
		editor.remove("keyeveryNdays" + alarmID);
		editor.remove("keyeveryNdaysrepeat" + alarmID);
		editor.remove("keyNthdaysrepeat" + alarmID);
		editor.remove("keyNthweekdayrepeat" + alarmID);
		editor.remove("keyDeleteAfterDismiss" + alarmID);

		editor.remove("keyTime" + alarmID);
		editor.remove("keysnoozeflug" + alarmID);
		editor.remove("alarmonofflock" + alarmID);
		editor.remove("snoozetimes" + alarmID);
		editor.remove("keyspecifyday" + alarmID);
		editor.remove("keyspecifyeveryyearday" + alarmID);
		editor.remove("skipalarm" + alarmID);
		editor.remove("keyonlyspecifieddays" + alarmID);
		editor.remove("keyonlyspecifieddays2" + alarmID);
		editor.remove("keyonlyspecifieddays3" + alarmID);
		editor.remove("keyonlyspecifieddays4" + alarmID);

		editor.commit();
	}

	/**
	 * 
	 * Returns the label that is related to the loaded alarm.
	 * If no label is defined, the default label string is returned instead.
	 * 
	 */
	public String getLabelOrDefault(Context context, String currentAlarmId) {
		// The ID picks the source: -1 uses the test-alarm string, 0 asks SetAlarm.getLabel(), and
		// any other ID uses the label loaded by the String-ID constructor. A null or empty result,
		// including the null label of an instance built by another constructor, gives the default
		// label.
		String label = null;

		switch (Integer.parseInt(currentAlarmId)) {
		case -1:
			label = context.getString(R.string.testalarmlabel);
			break;
		case 0:
			label = SetAlarm.getLabel();
			break;
		default:
			label = this.label;
		}
		return label == null || label.length() == 0 ? context.getString(R.string.defaultlabel) : label;
	}
	
	public static CharSequence[] getGrourCharSeq(Context context){
		SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(context);
		// The array needs at least four entries. Index 0 is always used as is, and indexes 1 to 3
		// are defaults overridden by keygroupname1 to keygroupname3.
		String[] sDefAlrymkrVal = context.getResources().getStringArray(R.array.entries_alrymkrVal);
		CharSequence[] charSequences = {
				sDefAlrymkrVal[0],
				p.getString("keygroupname1", sDefAlrymkrVal[1]),
				p.getString("keygroupname2", sDefAlrymkrVal[2]),
				p.getString("keygroupname3", sDefAlrymkrVal[3])                 
		};
		return charSequences;
	}
	
	public static CharSequence[] getSPNameCharSeq(Context context){
		SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(context);
		String one = context.getString(R.string.snoozepause1);
	    String two = context.getString(R.string.snoozepause2);
	    String onef = context.getString(R.string.snoozepause1f);
	    String twof = context.getString(R.string.snoozepause2f);
		// Stored names fill slots 0, 1, 3 and 4, with keyspname2 and keyspname3 shifted up one to
		// leave slot 2 free.
		CharSequence[] charSequences = new CharSequence[5];
		charSequences[0] = p.getString("keyspname0", one);
		charSequences[1] = p.getString("keyspname1", two);
		charSequences[3] = p.getString("keyspname2", onef);
		charSequences[4] = p.getString("keyspname3", twof);
		// Index 2 holds the combined entry of the first two names
		if(charSequences[0].equals(one) && charSequences[1].equals(two)){
			// When both first names are unchanged defaults, a dedicated string is used; otherwise,
			// e.g., "Work" and "Home" give "Work, Home".
			charSequences[2] = context.getString(R.string.snoozepausefiledefault);
		}else{
			charSequences[2] = charSequences[0]+", "+charSequences[1];
		}
		return charSequences;
	}

}
