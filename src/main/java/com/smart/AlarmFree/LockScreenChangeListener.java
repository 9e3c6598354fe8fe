/*
 * Saves the lock screen display switch and applies it through Alarms.setLockScreenDisp. When the
 * switch is turned on and the default locale is exactly Japan, it also shows an informational
 * dialog with a scrollable message.
 */
package com.smart.AlarmFree;

import android.app.AlertDialog;
import android.graphics.Color;
import android.preference.Preference;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.Locale;

// ロック画面
final class LockScreenChangeListener implements Preference.OnPreferenceChangeListener {
	private SettingsActivity activity;

	LockScreenChangeListener(SettingsActivity main) {
		this.activity = main;
	}

	@Override
	public final boolean onPreferenceChange(Preference preference, Object newValue) {
		activity.editor = activity.preferences.edit();
		activity.editor.putBoolean("keylockscreendisp", (Boolean) newValue);
		activity.editor.commit();
		Alarms.setLockScreenDisp(activity, (Boolean) newValue);

		// Locale.JAPAN is ja_JP, so only that exact language and country pair matches; plain ja or
		// another region does not.
		if ((Boolean) newValue && Locale.JAPAN.equals(Locale.getDefault())) {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle(R.string.lockscreen_disp_title);
			TextView tv = new TextView(activity);
			tv.setText(activity.getString(R.string.lockscreen_disp_message));
			tv.setTextSize(18);
			tv.setTextColor(Color.WHITE);
			tv.setPadding(40, 20, 40, 40);
			// The message TextView is wrapped in a ScrollView, so long text can still be scrolled
			// into view on small screens.
			ScrollView sv = new ScrollView(activity);
			sv.addView(tv);
			builder.setView(sv);
			builder.setIcon(android.R.drawable.ic_dialog_info);
			builder.setPositiveButton(android.R.string.ok, new LockScreenInfoListener(this));
			builder.show();
		}
		return true;
	}
}
