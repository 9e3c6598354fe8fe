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

	private TextColorPrefs() {
	}

	private static int index(SharedPreferences prefs) {
		return Integer.parseInt(prefs.getString("keysettingstextcolor", "0"));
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
