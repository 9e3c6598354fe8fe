package com.smart.AlarmFree;

import android.content.SharedPreferences;
import android.graphics.Color;

/**
 * The text colour chosen under "keysettingstextcolor" ("0".."8", as SettingsActivity lists it),
 * and whether that colour wants the half-transparent white shadow that keeps dark text readable.
 */
public final class TextColorPrefs {

	private static final int[] COLORS = { Color.WHITE, Color.BLACK, Color.rgb(255, 80, 80),
			Color.rgb(48, 200, 180), Color.rgb(90, 160, 255), Color.DKGRAY, Color.rgb(255, 160, 64),
			Color.rgb(194, 24, 91), Color.rgb(255, 230, 60) };

	/** SettingsActivity's row layouts, by the same values. */
	private static final int[] ROW_LAYOUTS = { R.layout.settings_display_settings_list, R.layout.main_alarm_list,
			R.layout.settings_display_settings_color_list2, R.layout.settings_display_settings_color_list3,
			R.layout.settings_display_settings_color_list1, R.layout.main_android_list,
			R.layout.settings_display_settings_color_list4, R.layout.main_alarm_list_paper_style,
			R.layout.settings_display_settings_color_list5 };

	private TextColorPrefs() {
	}

	private static int index(SharedPreferences prefs) {
		return Integer.parseInt(prefs.getString("keysettingstextcolor", "0"));
	}

	/** The preference row layout that shows the chosen text colour (SetAlarm, SettingAlarm, SetMultiAlarms). */
	public static int getRowLayout(SharedPreferences prefs) {
		return ROW_LAYOUTS[index(prefs)];
	}

	public static int getTextColor(SharedPreferences prefs) {
		return COLORS[index(prefs)];
	}

	/** Dark text (black, dark grey) gets the white shadow. */
	public static boolean isShadowEnabled(SharedPreferences prefs) {
		int i = index(prefs);
		return i == 1 || i == 5;
	}
}
