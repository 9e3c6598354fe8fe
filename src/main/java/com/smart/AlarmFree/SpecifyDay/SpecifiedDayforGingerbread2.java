/*
 * Second palette: the same screen with slot 1, tab index 1, calendar offset 3, keys with the 2
 * suffix such as SpecifiedDay22012/3/5, and no help dialog.
 */
package com.smart.AlarmFree.SpecifyDay;

import android.preference.PreferenceManager;

import com.smart.AlarmFree.R;
import com.smart.AlarmFree.TextColorPrefs;

//GingreBread 2枚目パレット
public class SpecifiedDayforGingerbread2 extends SpecifiedDayforGingerbread1 {
	@Override
    public void onStart() {
        // super.onStart already runs the full setup with slot 0, still clearing OpenedSP since
        // showInfoDialog here is empty; the lines below redo layout, list, buttons and spinner
        // with slot 1.
        super.onStart();
        setContentView(R.layout.specifiedday);        
		
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        
        loadSpecifiedDays();

        // setup buttons
        bindButtons();
        
		spinnerMode = TextColorPrefs.getTextColor(prefs);
		reminderEnabled = TextColorPrefs.isShadowEnabled(prefs);
		
		slot = 1;
        setupSpinner();
	}

	@Override
	protected final void showInfoDialog() {		
	}

	@Override
	protected final String getNamePrefix() {return "SpecifiedDayName2";}
	@Override
	protected final String getDayPrefix() {return "SpecifiedDay2";}
	@Override
	protected final String getEveryYearsPrefix() {return "SpecifiedDayEveryYears2";}
	@Override
	protected final String getKeySuffix() {return "2";}
	@Override
	protected final int getCalendarOffset() {return 3;}
	@Override
	protected final int getTabIndex() {return 1;}
}
