/*
 * Fourth palette screen: keys end in 4, calendar offset is 5, and there is no help dialog; spinner
 * position 3 pairs with tab index 4 and names[4].
 */
package com.smart.AlarmFree.SpecifyDay;

import android.preference.PreferenceManager;

import com.smart.AlarmFree.R;
import com.smart.AlarmFree.TextColorPrefs;

public class SpecifiedDayforGingerbread4 extends SpecifiedDayforGingerbread1 {
	@Override
    public void onStart() {
        // The base onStart runs the whole setup with slot 0 first; this method then rebuilds the
        // layout, list and buttons and selects spinner position 3.
        super.onStart();
        setContentView(R.layout.specifiedday);   
		
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        
        loadSpecifiedDays();

        // setup buttons
        bindButtons();
        
		spinnerMode = TextColorPrefs.getTextColor(prefs);
		reminderEnabled = TextColorPrefs.isShadowEnabled(prefs);
		
		slot = 3;
        setupSpinner();
	}

	@Override
	protected final void showInfoDialog() {
	}

	@Override
	protected final String getNamePrefix() {return "SpecifiedDayName4";}
	@Override
	protected final String getDayPrefix() {return "SpecifiedDay4";}
	@Override
	protected final String getEveryYearsPrefix() {return "SpecifiedDayEveryYears4";}
	@Override
	protected final String getKeySuffix() {return "4";}
	@Override
	protected final int getCalendarOffset() {return 5;}
	@Override
	protected final int getTabIndex() {return 4;}
}
