/*
 * Shows the additional-settings preference screen from R.xml.addpref on a translucent window
 * colour taken from ThemeSettings. The stored text colour choice selects one checkbox row layout,
 * and that layout is applied to six checkbox preferences so their rows match the theme. The action
 * bar's home button closes the screen.
 */
package com.smart.AlarmFree;

import android.app.ActionBar;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.PaintDrawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.view.MenuItem;

public class AddSettingsActivity extends PreferenceActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The action bar is changed only on API 14 and later, showing an up arrow instead of the
		// app icon; onOptionsItemSelected handles that arrow.
		if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			ActionBar actionBar = getActionBar();
			actionBar.setDisplayShowHomeEnabled(false);
			actionBar.setDisplayHomeAsUpEnabled(true);            
		}
		addPreferencesFromResource(R.xml.addpref);
		final ThemeSettings th = new ThemeSettings(AddSettingsActivity.this);
		int translancy = th.transmittance;
		int red = th.red;
		int green = th.green;
		int blue = th.blue;
		// ThemeSettings.transmittance becomes the alpha channel, so, e.g., alpha 128 with 255, 0,
		// 0 packs to 0x80FF0000, a half-transparent red window background.
		PaintDrawable shape = new PaintDrawable(Color.argb(translancy, red, green, blue));
		getWindow().setBackgroundDrawable((PaintDrawable) shape);

		SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(this);
		int themetextcolor = 0;
		// Each of the values "0" to "8" picks a row layout. A missing key reads as "0", and any
		// other value falls back to the same layout as "0".
		if ("0".equals(p.getString("keysettingstextcolor", "0"))){
			themetextcolor=R.layout.pref_material_holo_checkbox;
		}else if ("1".equals(p.getString("keysettingstextcolor", "0"))){
			themetextcolor=R.layout.pref_holo_checkbox;
		}else if ("2".equals(p.getString("keysettingstextcolor", "0"))){
			themetextcolor=R.layout.pref_red_checkbox;
		}else if ("3".equals(p.getString("keysettingstextcolor", "0"))){
			themetextcolor=R.layout.pref_teal_checkbox;
		}else if ("4".equals(p.getString("keysettingstextcolor", "0"))){
			themetextcolor=R.layout.pref_material_checkbox;
		}else if ("5".equals(p.getString("keysettingstextcolor", "0"))){
			themetextcolor=R.layout.pref_holoalt_checkbox;
		}else if ("6".equals(p.getString("keysettingstextcolor", "0"))){
			themetextcolor=R.layout.pref_orange_checkbox;
		}else if ("7".equals(p.getString("keysettingstextcolor", "0"))){
			themetextcolor=R.layout.pref_pink_checkbox;
		}else if ("8".equals(p.getString("keysettingstextcolor", "0"))){
			themetextcolor=R.layout.pref_yellow_checkbox;
		}else{
			themetextcolor=R.layout.pref_material_holo_checkbox;
		}
		
        // findPreference returns null for a key absent from R.xml.addpref, so each key here must
        // exist there or the setLayoutResource calls below throw.
        final CheckBoxPreference delaysnooze = (CheckBoxPreference)findPreference("keydelayalarmplayback");
        final CheckBoxPreference smallfontalarm = (CheckBoxPreference)findPreference("keysmallfontalarm");
        final CheckBoxPreference statusbarshown = (CheckBoxPreference)findPreference("keyshowstatusbar");
        final CheckBoxPreference labelgravityleft = (CheckBoxPreference)findPreference("keylabelgravityleft");
        final CheckBoxPreference musicname = (CheckBoxPreference)findPreference("keymusicname");
        final CheckBoxPreference snoozetimedisplay = (CheckBoxPreference)findPreference("keysnoozetimedisplay");

        
        delaysnooze.setLayoutResource(themetextcolor);
        smallfontalarm.setLayoutResource(themetextcolor);
        statusbarshown.setLayoutResource(themetextcolor);
        labelgravityleft.setLayoutResource(themetextcolor);
        musicname.setLayoutResource(themetextcolor);
        snoozetimedisplay.setLayoutResource(themetextcolor);
        
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Only the home (up) item is consumed, and it ends the activity; every other item goes to
		// the superclass.
		if (Build.VERSION.SDK_INT >= 11) {			
			switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				return true;

			default:
				break;
			}
		}

		return super.onOptionsItemSelected(item);
	}
}
