/*
 * The second list variant of the day fragment. It builds the shared day screen, hides the list
 * spinner and skips the first-run dialog. It supplies its own key prefixes, holiday prefix,
 * calendar id and name index, so its days are stored apart from those of the other lists.
 */
package com.smart.AlarmFree.SpecifyDay;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Spinner;

import com.smart.AlarmFree.TextColorPrefs;

import com.smart.AlarmFree.R;

public final class SpecifiedDayFragment2 extends SpecifiedDayFragment {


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
        // GONE also frees the space the spinner would take in the layout.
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
        // Each prefix is joined with a yyyy/M/d date string. The trailing 2 keeps this list's keys
        // apart from those of the other lists.
        return "SpecifiedDayName2";
    }

    /**
     * Key day
     */
    @Override
    protected String getDayPrefix() {
        return "SpecifiedDay2";
    }

    /**
     * Whether every yearly
     */
    @Override
    protected String getEveryYearsPrefix() {
        return "SpecifiedDayEveryYears2";
    }

    /**
     * Preferred language
     */
    @Override
    protected String getExtraPrefix() {
        // Passed to Holidays as the prefix when this list's holidays are reset.
        return "2";
    }

    /**
     * Calendar id passed to GetCalendar
     */
    @Override
    protected int getDateStyle() {
        // Sent as GET_CALENDAR_ID when a day is added from this list.
        return 3;
    }

    /**
     * Index into the list names
     */
    @Override
    protected int getListMode() {
        // Index into Alarm's list names, used in the remove-all message. The tab activity labels
        // this fragment with the same name.
        return 1;
    }
}
