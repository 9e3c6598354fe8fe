/*
 * Copies a preference's new value, cast to String, into its summary, reports the change through
 * SetAlarm.markChanged, and returns true so the new value is kept.
 */
package com.smart.AlarmFree;

import android.preference.Preference;

/**
 * 変更された値をサマリーに反映するリスナー
 */
final class SummaryUpdateListener implements
		Preference.OnPreferenceChangeListener {

	private SetAlarm alarm;

	/**
	 * リスナーオブジェクトの生成
	 *
	 * @param alarm
	 *            アラーム設定画面を受け取る
	 */
	SummaryUpdateListener(SetAlarm alarm) {
		this.alarm = alarm;
	}

	@Override
	public final boolean onPreferenceChange(Preference preference, Object newValue) {
		preference.setSummary((String) newValue);
		SetAlarm.markChanged(alarm, true);
		return true;
	}
}
