/*
 * The third list variant of the day fragment. It shares the day screen and hides the list spinner.
 * The suffix 3 on every preference prefix keeps its stored days separate from those of the other
 * lists.
 */
package com.smart.AlarmFree.SpecifyDay;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Spinner;

import com.smart.AlarmFree.TextColorPrefs;

import com.smart.AlarmFree.R;

public final class SpecifiedDayFragment3 extends SpecifiedDayFragment {

	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		getActivity().setContentView(R.layout.specifiedday);

		// prefs
		prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
		loadDays();
		setupButtons();

		//Get Notification Mode
		displayMode = TextColorPrefs.getTextColor(prefs);
		showCompleted = TextColorPrefs.isShadowEnabled(prefs);

		Spinner spin = (Spinner) getActivity().findViewById(R.id.sp_list_spinner);
		spin.setVisibility(View.GONE);

	}

	@Override
	protected void showFirstRunDialog() {
		// do nothing
	}

	/**
	 * Key name
	 */
	@Override
	protected String getNamePrefix() {
		// Joined with a yyyy/M/d date string to build the key of the day's name.
		return "SpecifiedDayName3";
	}

	/**
	 * Key day
	 */
	@Override
	protected String getDayPrefix() {
		// Joined with the date string to build the key of the flag that marks a stored day.
		return "SpecifiedDay3";
	}

	/**
	 * Whether every yearly
	 */
	@Override
	protected String getEveryYearsPrefix() {
		// Joined with the date string to build the key of the every-year checkbox value.
		return "SpecifiedDayEveryYears3";
	}

	/**
	 * Preferred language
	 */
	@Override
	protected String getExtraPrefix() {
		return "3";
	}

	/**
	 * Calendar id passed to GetCalendar
	 */
	@Override
	protected int getDateStyle() {
		// Calendar id 4 is sent to GetCalendar when a day is added here.
		return 4;
	}

	/**
	 * Index into the list names
	 */
	@Override
	protected int getListMode() {
		// Uses name index 3, not 2, because the tab and type lists skip name 2.
		return 3;
	}
}
