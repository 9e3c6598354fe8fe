/*
 * Third palette screen: keys end in 3, calendar offset is 4, and there is no help dialog. It sits
 * at spinner position 2 but tab index 3, since the spinner skips names[2].
 */
package com.smart.AlarmFree.SpecifyDay;

import android.preference.PreferenceManager;

import com.smart.AlarmFree.R;
import com.smart.AlarmFree.TextColorPrefs;

public class SpecifiedDayforGingerbread3 extends SpecifiedDayforGingerbread1 {
	@Override
    public void onStart() {
        // The base onStart runs first with slot 0, then the setup repeats here and the spinner is
        // rebuilt at position 2.
        super.onStart();
        setContentView(R.layout.specifiedday);        

        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        
        loadSpecifiedDays();

        // setup buttons
        bindButtons();
        
		spinnerMode = TextColorPrefs.getTextColor(prefs);
		reminderEnabled = TextColorPrefs.isShadowEnabled(prefs);
		
		slot = 2;
        setupSpinner();
	}

	@Override
	protected final void showInfoDialog() {
	}

	@Override
	protected final String getNamePrefix() {return "SpecifiedDayName3";}
	@Override
	protected final String getDayPrefix() {return "SpecifiedDay3";}
	@Override
	protected final String getEveryYearsPrefix() {return "SpecifiedDayEveryYears3";}
	@Override
	protected final String getKeySuffix() {return "3";}
	@Override
	protected final int getCalendarOffset() {return 4;}
	@Override
	protected final int getTabIndex() {return 3;}
}
