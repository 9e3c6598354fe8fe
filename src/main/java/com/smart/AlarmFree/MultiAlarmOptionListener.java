/*
 * Acts on the repeat-mode list of the multi-alarm screen by writing straight into the shared
 * SetMultiAlarms fields that repeatState.describe reads. Direct modes clear the fields of every
 * other mode and set their own. They then update exceptDaysPref and the repeat summary and call
 * setRepeatChanged. The remaining modes hand off to a SetMultiAlarms dialog method. Mode 0 also
 * opens a deletion sub-dialog, whose SubOptionListener2 finishes the choice later through the
 * alarms field.
 */
package com.smart.AlarmFree;

import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Applies the repeat-mode choice. Modes 0, 1 and 6-9 reset every other repeat field, so only one
 * mode stays active. Modes 2-5, 10 and 11 open a further dialog. Any other value opens the
 * specific-date dialog.
 */
final class MultiAlarmOptionListener implements DialogInterface.OnClickListener {

	/**
	 * Package visible so SubOptionListener2 can update the same screen when the deletion choice
	 * arrives.
	 */
	final SetMultiAlarms alarms;
	/**
	 * List labels; modes 6 to 9 each format one of these into their summary.
	 */
	private final CharSequence[] options;

	MultiAlarmOptionListener(SetMultiAlarms a, CharSequence[] options) {
		this.alarms = a;
		this.options = options;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		// One-time alarm: no days are set and exceptDaysPref is disabled with exceptDay1-4
		// cleared. The user then chooses whether to delete the alarm after dismissal.
		if (which == 0) {
			alarms.specifyDay = 0;
			alarms.specifyEveryYearDay = false;
			alarms.everyNDays = 0;
			alarms.everyNDaysRepeat = 0;
			alarms.nthDaysRepeat = 0;
			alarms.nthWeekdayRepeat = 0;
			alarms.repeatState.setDays(0);

			// All four onlySpecifiedDays flags are cleared so no weekday-only setting from modes 6
			// to 9 survives.
			alarms.onlySpecifiedDays1 = false;
			alarms.onlySpecifiedDays2 = false;
			alarms.onlySpecifiedDays3 = false;
			alarms.onlySpecifiedDays4 = false;

			// deleteAfterDismiss is not reset in this mode, so this summary uses whatever value
			// the previous mode left until SubOptionListener2 rebuilds it.
			alarms.repeatPref.setSummary(alarms.repeatState.describe(alarms, alarms.deleteAfterDismiss, alarms.specifyDay,
					alarms.specifyEveryYearDay, alarms.everyNDays, alarms.everyNDaysRepeat, alarms.nthDaysRepeat, alarms.nthWeekdayRepeat));

			alarms.exceptDaysPref.setEnabled(false);
			alarms.exceptDaysPref.setLayoutResource(R.layout.dummylayout);

			// The four except days are cleared whenever exceptDaysPref is disabled, and its
			// summary is rebuilt to match.
			alarms.exceptDay1 = false;
			alarms.exceptDay2 = false;
			alarms.exceptDay3 = false;
			alarms.exceptDay4 = false;
			alarms.exceptDaysPref.setSummary(alarms.getExceptDaysSummary());

			final String[] items = new String[] {alarms.getString(R.string.guessranksoundsubdialogitem), alarms.getString(R.string.donotdeletesoundsubdialogitem)};

			// show does not block, so setRepeatChanged below runs before the user picks an item;
			// dismissing the sub-dialog without a pick leaves deleteAfterDismiss as it was.
			new AlertDialog.Builder(alarms).setTitle(R.string.deletesounddialogtitle).setItems(items, new SubOptionListener2(this)).show();

			// Each direct mode, 0, 1 and 6 to 9, ends with this call to mark the repeat setting as
			// edited.
			alarms.setRepeatChanged(true);
		} else if (which == 1) {
			// repeat every day
			alarms.specifyDay = 0;
			alarms.specifyEveryYearDay = false;
			alarms.everyNDays = 0L;
			alarms.everyNDaysRepeat = 0;
			alarms.nthDaysRepeat = 0;
			alarms.nthWeekdayRepeat = 0;

			alarms.onlySpecifiedDays1 = false;
			alarms.onlySpecifiedDays2 = false;
			alarms.onlySpecifiedDays3 = false;
			alarms.onlySpecifiedDays4 = false;

			alarms.repeatState.setDays(0x7F);
			// Unlike mode 0, this mode forces deletion off instead of asking.
			alarms.deleteAfterDismiss = false;

			alarms.repeatPref.setSummary(alarms.repeatState.describe(alarms, alarms.deleteAfterDismiss, alarms.specifyDay,
					alarms.specifyEveryYearDay, alarms.everyNDays, alarms.everyNDaysRepeat, alarms.nthDaysRepeat, alarms.nthWeekdayRepeat));

			// The every-day mode enables exceptDaysPref; modes 0 and 6-9 disable it.
			alarms.exceptDaysPref.setEnabled(true);
			alarms.exceptDaysPref.setLayoutResource(alarms.textColorLayout);

			alarms.setRepeatChanged(true);
		} else if (which == 2) {
			// Modes 2 to 5, 10 and 11 change no field here and do not call setRepeatChanged; modes
			// 2 to 4 differ only in the two booleans passed: false/false, true/false and
			// false/true.
			alarms.showRepeatPicker(alarms, false, false);
		} else if (which == 3) {
			alarms.showRepeatPicker(alarms, true, false);
		} else if (which == 4) {
			alarms.showRepeatPicker(alarms, false, true);
		} else if (which == 5) {
			alarms.showNthWeekdayDialog();
		} else if (which == 6) {
			// Modes 6 to 9 run the same reset and differ only in which onlySpecifiedDays flag is
			// true and which options entry the summary shows, so exactly one flag ends up set.
			alarms.repeatState.setDays(0);
			alarms.deleteAfterDismiss = false;
			alarms.specifyDay = 0;
			alarms.specifyEveryYearDay = false;
			alarms.everyNDays = 0;
			alarms.everyNDaysRepeat = 0;
			alarms.nthDaysRepeat = 0;
			alarms.nthWeekdayRepeat = 0;

			// Mode 6 sets flag 1, mode 7 flag 2, mode 8 flag 3 and mode 9 flag 4.
			alarms.onlySpecifiedDays1 = true;
			alarms.onlySpecifiedDays2 = false;
			alarms.onlySpecifiedDays3 = false;
			alarms.onlySpecifiedDays4 = false;

			// As in mode 0, a disabled exceptDaysPref gets R.layout.dummylayout, while the enabled
			// state in mode 1 uses textColorLayout.
			alarms.exceptDaysPref.setEnabled(false);
			alarms.exceptDaysPref.setLayoutResource(R.layout.dummylayout);

			alarms.exceptDay1 = false;
			alarms.exceptDay2 = false;
			alarms.exceptDay3 = false;
			alarms.exceptDay4 = false;
			alarms.exceptDaysPref.setSummary(alarms.getExceptDaysSummary());

			// This summary is formatted directly rather than through repeatState.describe.
			alarms.repeatPref.setSummary(alarms.getString(R.string.timesingledayonewdstr, options[0]));

			alarms.setRepeatChanged(true);
		} else if (which == 7) {
			alarms.repeatState.setDays(0);
			alarms.deleteAfterDismiss = false;
			alarms.specifyDay = 0;
			alarms.specifyEveryYearDay = false;
			alarms.everyNDays = 0;
			alarms.everyNDaysRepeat = 0;
			alarms.nthDaysRepeat = 0;
			alarms.nthWeekdayRepeat = 0;

			alarms.onlySpecifiedDays1 = false;
			alarms.onlySpecifiedDays2 = true;
			alarms.onlySpecifiedDays3 = false;
			alarms.onlySpecifiedDays4 = false;

			alarms.exceptDaysPref.setEnabled(false);
			alarms.exceptDaysPref.setLayoutResource(R.layout.dummylayout);

			alarms.exceptDay1 = false;
			alarms.exceptDay2 = false;
			alarms.exceptDay3 = false;
			alarms.exceptDay4 = false;
			alarms.exceptDaysPref.setSummary(alarms.getExceptDaysSummary());

			// The same template as mode 6, filled with a different options entry.
			alarms.repeatPref.setSummary(alarms.getString(R.string.timesingledayonewdstr, options[1]));

			alarms.setRepeatChanged(true);
		} else if (which == 8) {
			alarms.repeatState.setDays(0);
			alarms.deleteAfterDismiss = false;
			alarms.specifyDay = 0;
			alarms.specifyEveryYearDay = false;
			alarms.everyNDays = 0;
			alarms.everyNDaysRepeat = 0;
			alarms.nthDaysRepeat = 0;
			alarms.nthWeekdayRepeat = 0;

			alarms.onlySpecifiedDays1 = false;
			alarms.onlySpecifiedDays2 = false;
			alarms.onlySpecifiedDays3 = true;
			alarms.onlySpecifiedDays4 = false;

			alarms.exceptDaysPref.setEnabled(false);
			alarms.exceptDaysPref.setLayoutResource(R.layout.dummylayout);

			alarms.exceptDay1 = false;
			alarms.exceptDay2 = false;
			alarms.exceptDay3 = false;
			alarms.exceptDay4 = false;
			alarms.exceptDaysPref.setSummary(alarms.getExceptDaysSummary());

			alarms.repeatPref.setSummary(alarms.getString(R.string.timesingledayonewdstr, options[3]));

			alarms.setRepeatChanged(true);
		} else if (which == 9) {
			alarms.repeatState.setDays(0);
			alarms.deleteAfterDismiss = false;
			alarms.specifyDay = 0;
			alarms.specifyEveryYearDay = false;
			alarms.everyNDays = 0;
			alarms.everyNDaysRepeat = 0;
			alarms.nthDaysRepeat = 0;
			alarms.nthWeekdayRepeat = 0;

			alarms.onlySpecifiedDays1 = false;
			alarms.onlySpecifiedDays2 = false;
			alarms.onlySpecifiedDays3 = false;
			alarms.onlySpecifiedDays4 = true;

			alarms.exceptDaysPref.setEnabled(false);
			alarms.exceptDaysPref.setLayoutResource(R.layout.dummylayout);

			alarms.exceptDay1 = false;
			alarms.exceptDay2 = false;
			alarms.exceptDay3 = false;
			alarms.exceptDay4 = false;
			alarms.exceptDaysPref.setSummary(alarms.getExceptDaysSummary());

			alarms.repeatPref.setSummary(alarms.getString(R.string.timesingledayonewdstr, options[4]));

			alarms.setRepeatChanged(true);
		} else if (which == 10) {
			alarms.showEveryNDaysDialog();
		} else if (which == 11) {
			alarms.showNthDaysDialog();
		} else {
			// Any value outside 0-11: a specific date, whose dialog clears the other repeats on OK.
			alarms.clearRepeat();
		}
	}
}
