/*
 * Dispatches the repeat-option list of the alarm editor by item position. Positions 0, 1 and 6 to
 * 9 set the repeat fields directly: they clear the date, interval, range and label fields, refresh
 * the repeat summary and call onRepeatChanged. Positions 2 to 5 and 10 onward open further
 * SettingAlarm dialogs instead. Position 0 then asks, through ToggleChoiceListener, how the
 * one-time alarm toggles; that listener reaches the alarm through this object.
 */
package com.smart.AlarmFree;

import android.app.AlertDialog;
import android.content.DialogInterface;

final class SettingAlarmOptionListener implements DialogInterface.OnClickListener {
	/**
	 * Read by ToggleChoiceListener as parent.alarm.
	 */
	final SettingAlarm alarm;
	/**
	 * Entry texts of the option list; positions 6 to 9 put entries 0, 1, 3 and 4 into the repeat
	 * summary.
	 */
	private final CharSequence[] labels;

	SettingAlarmOptionListener(SettingAlarm main, CharSequence[] labels) {
		this.alarm = main;
		this.labels = labels;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// One-time alarm: the days value is set to 0, the specified keys are turned off, and the
		// toggle question follows.
		if (which == 0) {
			alarm.dateMillis = 0;
			alarm.dateChecked = false;
			alarm.extraMillis = 0;
			alarm.extraCount = 0;
			alarm.extraStart = 0;
			alarm.extraEnd = 0;
			alarm.daysOfWeek.setDays(0);
			alarm.labelOption0 = false;
			alarm.labelOption1 = false;
			alarm.labelOption3 = false;
			alarm.labelOption4 = false;
			alarm.repeatPreference.setSummary(alarm.daysOfWeek.describe(alarm, alarm.toggleChoice, alarm.dateMillis, alarm.dateChecked, alarm.extraMillis, alarm.extraCount, alarm.extraStart, alarm.extraEnd));
			// The specified-keys preference is disabled with the miselement layout and its four
			// flags are cleared, the same reset ApplyChoiceListener does when no days are set.
			alarm.specifiedPreference.setEnabled(false);
			alarm.specifiedPreference.setLayoutResource(R.layout.miselement);
			alarm.specified = false;
			alarm.specified2 = false;
			alarm.specified3 = false;
			alarm.specified4 = false;
			alarm.specifiedPreference.setSummary(alarm.getSpecifiedSummary());
			alarm.onRepeatChanged();

			// This local array shadows the labels field and holds only the two toggle choices;
			// ToggleChoiceListener receives its position, 0 or 1.
			String[] labels = {
					alarm.getString(R.string.trigger_onetime_toggle_turn_on),
					alarm.getString(R.string.trigger_onetime_toggle_turn_off) };
			new AlertDialog.Builder(alarm).setTitle(R.string.trigger_onetime_option_toggle)
					.setItems(labels, new ToggleChoiceListener(this)).show();

		} else if (which == 1) {
			alarm.dateMillis = 0;
			alarm.dateChecked = false;
			alarm.extraMillis = 0;
			alarm.extraCount = 0;
			alarm.extraStart = 0;
			alarm.extraEnd = 0;
			alarm.labelOption0 = false;
			alarm.labelOption1 = false;
			alarm.labelOption3 = false;
			alarm.labelOption4 = false;
			// Daily: days becomes 127, the value ApplyChoiceListener treats as a full selection,
			// and the specified keys stay available while their stored flags are kept.
			alarm.daysOfWeek.setDays(127);
			alarm.toggleChoice = false;
			alarm.repeatPreference.setSummary(alarm.daysOfWeek.describe(alarm, alarm.toggleChoice, alarm.dateMillis, alarm.dateChecked, alarm.extraMillis, alarm.extraCount, alarm.extraStart, alarm.extraEnd));
			alarm.specifiedPreference.setEnabled(true);
			alarm.specifiedPreference.setLayoutResource(alarm.enabledLayout);
			alarm.onRepeatChanged();

		} else if (which == 2) {
			// Positions 2, 3 and 4 open the same weekday dialog and differ only in which of the
			// two flags is true.
			alarm.showWeekdaysDialog(alarm, false, false);

		} else if (which == 3) {
			alarm.showWeekdaysDialog(alarm, true, false);

		} else if (which == 4) {
			alarm.showWeekdaysDialog(alarm, false, true);

		} else if (which == 5) {
			alarm.showSpecifiedDateDialog();

		} else if (which == 6) {
			// Positions 6 to 9 each set exactly one of labelOption0, 1, 3 and 4 with no days. The
			// summary comes from the matching list entry rather than from describe.
			alarm.daysOfWeek.setDays(0);
			alarm.toggleChoice = false;
			alarm.dateMillis = 0;
			alarm.dateChecked = false;
			alarm.extraMillis = 0;
			alarm.extraCount = 0;
			alarm.extraStart = 0;
			alarm.extraEnd = 0;
			alarm.labelOption0 = true;
			alarm.labelOption1 = false;
			alarm.labelOption3 = false;
			alarm.labelOption4 = false;
			alarm.specifiedPreference.setEnabled(false);
			alarm.specifiedPreference.setLayoutResource(R.layout.miselement);
			alarm.specified = false;
			alarm.specified2 = false;
			alarm.specified3 = false;
			alarm.specified4 = false;
			alarm.specifiedPreference.setSummary(alarm.getSpecifiedSummary());
			alarm.repeatPreference.setSummary(alarm.getString(R.string.trigger_specific_summary, labels[0]));
			alarm.onRepeatChanged();

		} else if (which == 7) {
			alarm.daysOfWeek.setDays(0);
			alarm.toggleChoice = false;
			alarm.dateMillis = 0;
			alarm.dateChecked = false;
			alarm.extraMillis = 0;
			alarm.extraCount = 0;
			alarm.extraStart = 0;
			alarm.extraEnd = 0;
			alarm.labelOption0 = false;
			alarm.labelOption1 = true;
			alarm.labelOption3 = false;
			alarm.labelOption4 = false;
			alarm.specifiedPreference.setEnabled(false);
			alarm.specifiedPreference.setLayoutResource(R.layout.miselement);
			alarm.specified = false;
			alarm.specified2 = false;
			alarm.specified3 = false;
			alarm.specified4 = false;
			alarm.specifiedPreference.setSummary(alarm.getSpecifiedSummary());
			alarm.repeatPreference.setSummary(alarm.getString(R.string.trigger_specific_summary, labels[1]));
			alarm.onRepeatChanged();

		} else if (which == 8) {
			alarm.daysOfWeek.setDays(0);
			alarm.toggleChoice = false;
			alarm.dateMillis = 0;
			alarm.dateChecked = false;
			alarm.extraMillis = 0;
			alarm.extraCount = 0;
			alarm.extraStart = 0;
			alarm.extraEnd = 0;
			alarm.labelOption0 = false;
			alarm.labelOption1 = false;
			alarm.labelOption3 = true;
			alarm.labelOption4 = false;
			alarm.specifiedPreference.setEnabled(false);
			alarm.specifiedPreference.setLayoutResource(R.layout.miselement);
			alarm.specified = false;
			alarm.specified2 = false;
			alarm.specified3 = false;
			alarm.specified4 = false;
			alarm.specifiedPreference.setSummary(alarm.getSpecifiedSummary());
			alarm.repeatPreference.setSummary(alarm.getString(R.string.trigger_specific_summary, labels[3]));
			alarm.onRepeatChanged();

		} else if (which == 9) {
			alarm.daysOfWeek.setDays(0);
			alarm.toggleChoice = false;
			alarm.dateMillis = 0;
			alarm.dateChecked = false;
			alarm.extraMillis = 0;
			alarm.extraCount = 0;
			alarm.extraStart = 0;
			alarm.extraEnd = 0;
			alarm.labelOption0 = false;
			alarm.labelOption1 = false;
			alarm.labelOption3 = false;
			alarm.labelOption4 = true;
			alarm.specifiedPreference.setEnabled(false);
			alarm.specifiedPreference.setLayoutResource(R.layout.miselement);
			alarm.specified = false;
			alarm.specified2 = false;
			alarm.specified3 = false;
			alarm.specified4 = false;
			alarm.specifiedPreference.setSummary(alarm.getSpecifiedSummary());
			alarm.repeatPreference.setSummary(alarm.getString(R.string.trigger_specific_summary, labels[4]));
			alarm.onRepeatChanged();

		} else if (which == 10) {
			// Positions 10 and 11 open their own dialogs; any position from 12 up falls through to
			// the nth weekday dialog.
			alarm.showEveryNDaysDialog();
		} else if (which == 11) {
			alarm.showNthDayDialog();
		} else {
			alarm.showNthWeekdayDialog();
		}
	}
}
