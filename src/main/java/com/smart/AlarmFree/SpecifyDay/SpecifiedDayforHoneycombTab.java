/*
 * Shows the four day lists as action-bar tabs, each backed by one fragment held in tabFragments.
 * onCreate paints the window in the theme's color and creates the tabs labelled with list names 0,
 * 1, 3 and 4. onTabSelected swaps the fragment at the tab's position into the content area, and
 * the home button finishes the activity.
 */
package com.smart.AlarmFree.SpecifyDay;

import android.app.ActionBar;
import android.app.Activity;
import android.app.FragmentTransaction;
import android.app.ListFragment;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.PaintDrawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MenuItem;

import com.smart.AlarmFree.TextColorPrefs;

import com.smart.AlarmFree.Alarm;
import com.smart.AlarmFree.R;
import com.smart.AlarmFree.ThemeSettings;

public class SpecifiedDayforHoneycombTab extends Activity implements ActionBar.TabListener {

	/**
	 * The index equals the tab position, so the order of the addTab calls must match these slots.
	 */
	private ListFragment[] tabFragments = new ListFragment[4];

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.specifiedday_tab);
		
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		TextColorPrefs.getTextColor(prefs);
		TextColorPrefs.isShadowEnabled(prefs);
		// Window background in the theme color
		ThemeSettings colors = new ThemeSettings(this);
		int alpha = colors.transmittance;
		int red = colors.red;
		int green = colors.green;
		int blue = colors.blue;
		// Color.argb takes each channel as 0 to 255 and uses transmittance as alpha, so a value of
		// 128 gives a half-transparent background.
		PaintDrawable drawable = new PaintDrawable(Color.argb(alpha, red, green, blue));
		getWindow().setBackgroundDrawable(drawable);
		
		CharSequence[] names = Alarm.getSPNameCharSeq(getApplicationContext());
		ActionBar bar = getActionBar();
		bar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		// From API 14 the app icon is hidden while the up caret stays shown. Pressing it reaches
		// the home case below.
		if (Build.VERSION.SDK_INT >= 14) {
			bar.setDisplayShowHomeEnabled(false);
			bar.setDisplayHomeAsUpEnabled(true);
		}

		// Each fragment is created once and reused, so returning to a tab shows the same instance.
		tabFragments[0] = new SpecifiedDayFragment();
		// The first addTab selects that tab and calls onTabSelected, so the slot must be filled
		// before this call.
		bar.addTab(bar.newTab().setText(names[0]).setTabListener(this));

		tabFragments[1] = new SpecifiedDayFragment2();
		bar.addTab(bar.newTab().setText(names[1]).setTabListener(this));

		tabFragments[2] = new SpecifiedDayFragment3();
		// Name 2 is skipped, and this tab uses name 3.
		bar.addTab(bar.newTab().setText(names[3]).setTabListener(this));

		tabFragments[3] = new SpecifiedDayFragment4();
		bar.addTab(bar.newTab().setText(names[4]).setTabListener(this));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The home item only applies with the action bar from API 11; other items fall through to
		// the default handling.
		if (Build.VERSION.SDK_INT >= 11) {
			switch (item.getItemId()) {
			case android.R.id.home: {
				finish();
				return true;
			}
			}
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
		// The framework commits this transaction after the callback, so it is not committed here.
		ft.replace(android.R.id.content, tabFragments[tab.getPosition()]);
	}

	@Override
	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction transaction) {
		// Nothing
	}

	@Override
	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction transaction) {
		// Nothing
	}

}
