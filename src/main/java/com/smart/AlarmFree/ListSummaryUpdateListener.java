/*
 * Shows the label of a newly chosen list item as the preference summary by finding the new value's
 * index among the entry values and taking the entry at that index, then reports the change through
 * SetAlarm.markChanged.
 */
package com.smart.AlarmFree;

import android.preference.ListPreference;
import android.preference.Preference;

/**
 * 選択された項目の表示名をサマリーに反映するリスナー
 */
final class ListSummaryUpdateListener implements Preference.OnPreferenceChangeListener {

	private SetAlarm alarm;

	/**
	 * リスナーオブジェクトの生成
	 *
	 * @param alarm
	 *            アラーム設定画面を受け取る
	 */
	ListSummaryUpdateListener(SetAlarm alarm) {
		this.alarm = alarm;
	}

	@Override
	public final boolean onPreferenceChange(Preference preference, Object newValue) {

		final ListPreference listPreference = (ListPreference) preference;
		final int idx = listPreference.findIndexOfValue((String) newValue);
		preference.setSummary(listPreference.getEntries()[idx]);
		SetAlarm.markChanged(alarm, true);
		return true;
	}
}
