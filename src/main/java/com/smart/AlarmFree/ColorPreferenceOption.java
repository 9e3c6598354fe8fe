/*
 * Links one background color choice to the color picker. refreshValue puts the list preference
 * back to the saved keybackground value, defaulting to "0", while onColorPicked stores the chosen
 * entry and custom color and then redraws the window background. The activity's preferences,
 * editor and background preference are all reached through the owning listener.
 */
package com.smart.AlarmFree;

import android.graphics.Color;
import android.preference.Preference;

public class ColorPreferenceOption implements ColorPickedListener {

	final BackgroundColorChangeListener owner; // 背景顏色變更監聽器
	private final Preference preference; // 要更新摘要的設定項
	private final CharSequence[] summaries; // 摘要文字
	private final int index; // 背景顏色的索引
	private final Object value; // 背景顏色的值

	ColorPreferenceOption(BackgroundColorChangeListener listener, // 建構式
			Preference pref, CharSequence[] entries,
			int position, Object newValue) {
		this.owner = listener;
		this.preference = pref;
		this.summaries = entries;
		this.index = position;
		this.value = newValue;
	}

	// 將設定項的值還原為已儲存的背景設定
	public void refreshValue() {
		this.owner.activity.backgroundColorPref.setValue(this.owner.activity.preferences.getString("keybackground", "0"));
	}

	// 更新摘要並儲存使用者自訂的背景顏色
	public void onColorPicked(int[] colHS) {
		this.preference.setSummary(this.summaries[this.index]);

		// colHS holds red, green and blue at indexes 0 to 2; Color.rgb packs them with full alpha,
		// e.g. {255, 0, 0} gives opaque red.
		int newTag = Color.rgb(colHS[0], colHS[1], colHS[2]); // 組合成RGB顏色

		this.owner.activity.editor = this.owner.activity.preferences.edit(); // 保存資料設定訊息
		this.owner.activity.editor.putString("keybackground", (String) this.value);
		this.owner.activity.editor.putInt("keycustombackground", newTag);
		// commit is synchronous, so both values are stored before applyWindowBackground runs.
		this.owner.activity.editor.commit();

		this.owner.activity.applyWindowBackground();
	}
}
