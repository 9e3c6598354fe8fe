/*
 * Handles a click in the repeat options dialog, either by rewriting the repeat fields on the
 * shared SetAlarm and refreshing its preference summaries, or by opening a further SetAlarm
 * dialog. The direct choices keep the repeat modes exclusive. Each one first clears specifyDay,
 * everyNDays, the nth repeats and the onlySpecifiedDays flags, then sets its own. Choices that
 * leave the weekday days at 0 also disable the except-days preference and clear its four flags.
 * The choice that sets the days to 127 enables that preference instead.
 */
package com.smart.AlarmFree;

import android.app.AlertDialog;
import android.content.DialogInterface;

final class AlarmOptionsListener implements DialogInterface.OnClickListener {
	/**
	 * Package-visible because SubOptionListener reads it through this listener to update the same
	 * activity.
	 */
	final SetAlarm alarm;
	/**
	 * Row labels of the dialog; the specific-days choices insert one of them into the repeat
	 * summary.
	 */
	private final CharSequence[] items;

	AlarmOptionsListener(SetAlarm alarm, CharSequence[] items) {
		this.alarm = alarm;
		this.items = items;
	}

	public final void onClick(DialogInterface dialog, int which) {
		if (which == 0) {
			// Clears every repeat mode, leaving a one-off alarm whose delete-after-dismiss flag is
			// chosen in the follow-up dialog.
			alarm.specifyDay = 0;
			alarm.specifyEveryYearDay = false;
			alarm.everyNDays = 0;
			alarm.everyNDaysRepeat = 0;
			alarm.nthDaysRepeat = 0;
			alarm.nthWeekdayRepeat = 0;
			alarm.repeatState.setDays(0);
			alarm.onlySpecifiedDays1 = false;
			alarm.onlySpecifiedDays2 = false;
			alarm.onlySpecifiedDays3 = false;
			alarm.onlySpecifiedDays4 = false;
			// Built from the current deleteAfterDismiss value; SubOptionListener rebuilds it once
			// the user answers the follow-up.
			alarm.repeatPref.setSummary(alarm.repeatState.describe(alarm,
					alarm.deleteAfterDismiss, alarm.specifyDay,
					alarm.specifyEveryYearDay, alarm.everyNDays,
					alarm.everyNDaysRepeat, alarm.nthDaysRepeat,
					alarm.nthWeekdayRepeat));

			// With no repeat days the except-days preference is disabled and switched to the plain
			// layout, and its flags are cleared before its summary is refreshed.
			alarm.exceptDaysPref.setEnabled(false);
			alarm.exceptDaysPref.setLayoutResource(R.layout.alarm_pref_layout);
			alarm.exceptDay1 = false;
			alarm.exceptDay2 = false;
			alarm.exceptDay3 = false;
			alarm.exceptDay4 = false;
			alarm.exceptDaysPref.setSummary(alarm.getExceptDaysSummary());

			final String[] everyNDaysOptions = new String[2];

			everyNDaysOptions[0] = alarm
					.getString(R.string.alarm_menu_dont_delete_after_dismiss);
			everyNDaysOptions[1] = alarm
					.getString(R.string.alarm_menu_delete_after_dismiss);

			// Row 0 of the follow-up is the keep label and row 1 the delete label, matching the
			// which values that SubOptionListener tests.
			new AlertDialog.Builder(alarm)
					.setTitle(R.string.delete_after_dismiss)
					.setItems(everyNDaysOptions, new SubOptionListener(this))
					.show();

		} else if (which == 1) {
			alarm.specifyDay = 0;
			alarm.specifyEveryYearDay = false;
			alarm.everyNDays = 0;
			alarm.everyNDaysRepeat = 0;
			alarm.nthDaysRepeat = 0;
			alarm.nthWeekdayRepeat = 0;
			alarm.onlySpecifiedDays1 = false;
			alarm.onlySpecifiedDays2 = false;
			alarm.onlySpecifiedDays3 = false;
			alarm.onlySpecifiedDays4 = false;
			// Sets the repeat days to 127 and clears delete-after-dismiss, then enables the
			// except-days preference with the activity's textColorLayout.
			alarm.repeatState.setDays(127);
			alarm.deleteAfterDismiss = false;

			alarm.repeatPref.setSummary(alarm.repeatState.describe(alarm,
					true, alarm.specifyDay,
					alarm.specifyEveryYearDay, alarm.everyNDays,
					alarm.everyNDaysRepeat, alarm.nthDaysRepeat,
					alarm.nthWeekdayRepeat));
			alarm.exceptDaysPref.setEnabled(true);
			alarm.exceptDaysPref.setLayoutResource(alarm.textColorLayout);

		} else if (which == 2) {
			// Rows 2 to 4 call the same time-entry mode helper and differ only in which of its two
			// flags is set.
			SetAlarm.showTimeEntryMode(alarm, alarm, false, false);
		} else if (which == 3) {
			SetAlarm.showTimeEntryMode(alarm, alarm, true, false);
		} else if (which == 4) {
			SetAlarm.showTimeEntryMode(alarm, alarm, false, true);
		} else if (which == 5) {
			SetAlarm.showCustomRepeatDialog(alarm);
		} else if (which == 6) {
			alarm.repeatState.setDays(0);
			alarm.deleteAfterDismiss = false;
			alarm.specifyDay = 0;
			alarm.specifyEveryYearDay = false;
			alarm.everyNDays = 0;
			alarm.everyNDaysRepeat = 0;
			alarm.nthDaysRepeat = 0;
			alarm.nthWeekdayRepeat = 0;
			// Rows 6 to 9 each set exactly one onlySpecifiedDays flag and reset every other repeat
			// field and the except-day flags, as row 0 does.
			alarm.onlySpecifiedDays1 = true;
			alarm.onlySpecifiedDays2 = false;
			alarm.onlySpecifiedDays3 = false;
			alarm.onlySpecifiedDays4 = false;

			alarm.exceptDaysPref.setEnabled(false);
			alarm.exceptDaysPref.setLayoutResource(R.layout.alarm_pref_layout);
			alarm.exceptDay1 = false;
			alarm.exceptDay2 = false;
			alarm.exceptDay3 = false;
			alarm.exceptDay4 = false;
			alarm.exceptDaysPref.setSummary(alarm.getExceptDaysSummary());

			// The summary string takes items[0] as its argument, and rows 7, 8 and 9 pass
			// items[1], items[3] and items[4].
			alarm.repeatPref.setSummary(alarm.getString(
					R.string.alarm_specific_days_summary_part1, items[0]));
		} else if (which == 7) {
			alarm.repeatState.setDays(0);
			alarm.deleteAfterDismiss = false;
			alarm.specifyDay = 0;
			alarm.specifyEveryYearDay = false;
			alarm.everyNDays = 0;
			alarm.everyNDaysRepeat = 0;
			alarm.nthDaysRepeat = 0;
			alarm.nthWeekdayRepeat = 0;
			alarm.onlySpecifiedDays1 = false;
			alarm.onlySpecifiedDays2 = true;
			alarm.onlySpecifiedDays3 = false;
			alarm.onlySpecifiedDays4 = false;

			alarm.exceptDaysPref.setEnabled(false);
			alarm.exceptDaysPref.setLayoutResource(R.layout.alarm_pref_layout);
			alarm.exceptDay1 = false;
			alarm.exceptDay2 = false;
			alarm.exceptDay3 = false;
			alarm.exceptDay4 = false;
			alarm.exceptDaysPref.setSummary(alarm.getExceptDaysSummary());

			alarm.repeatPref.setSummary(alarm.getString(
					R.string.alarm_specific_days_summary_part1, items[1]));
		} else if (which == 8) {
			alarm.repeatState.setDays(0);
			alarm.deleteAfterDismiss = false;
			alarm.specifyDay = 0;
			alarm.specifyEveryYearDay = false;
			alarm.everyNDays = 0;
			alarm.everyNDaysRepeat = 0;
			alarm.nthDaysRepeat = 0;
			alarm.nthWeekdayRepeat = 0;
			alarm.onlySpecifiedDays1 = false;
			alarm.onlySpecifiedDays2 = false;
			alarm.onlySpecifiedDays3 = true;
			alarm.onlySpecifiedDays4 = false;

			alarm.exceptDaysPref.setEnabled(false);
			alarm.exceptDaysPref.setLayoutResource(R.layout.alarm_pref_layout);
			alarm.exceptDay1 = false;
			alarm.exceptDay2 = false;
			alarm.exceptDay3 = false;
			alarm.exceptDay4 = false;
			alarm.exceptDaysPref.setSummary(alarm.getExceptDaysSummary());

			alarm.repeatPref.setSummary(alarm.getString(
					R.string.alarm_specific_days_summary_part1, items[3]));
		} else if (which == 9) {
			alarm.repeatState.setDays(0);
			alarm.deleteAfterDismiss = false;
			alarm.specifyDay = 0;
			alarm.specifyEveryYearDay = false;
			alarm.everyNDays = 0;
			alarm.everyNDaysRepeat = 0;
			alarm.nthDaysRepeat = 0;
			alarm.nthWeekdayRepeat = 0;
			alarm.onlySpecifiedDays1 = false;
			alarm.onlySpecifiedDays2 = false;
			alarm.onlySpecifiedDays3 = false;
			alarm.onlySpecifiedDays4 = true;

			alarm.exceptDaysPref.setEnabled(false);
			alarm.exceptDaysPref.setLayoutResource(R.layout.alarm_pref_layout);
			alarm.exceptDay1 = false;
			alarm.exceptDay2 = false;
			alarm.exceptDay3 = false;
			alarm.exceptDay4 = false;
			alarm.exceptDaysPref.setSummary(alarm.getExceptDaysSummary());

			alarm.repeatPref.setSummary(alarm.getString(
					R.string.alarm_specific_days_summary_part1, items[4]));
		} else if (which == 10) {
			SetAlarm.showDaysDialog(alarm);
		} else if (which == 11) {
			SetAlarm.showStopOptions(alarm);
		} else {

			// Any row after 11 opens the default options.
			SetAlarm.showDefaultOptions(alarm);
		}

	}

}
