/*
 * Listens for spinner selections and moves between the four list screens. Each of positions 0 to 3
 * maps to one SpecifiedDayforGingerbread activity: picking a position starts that activity and
 * finishes the current one.
 */
package com.smart.AlarmFree.SpecifyDay;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class ActivitySwitchListener implements AdapterView.OnItemSelectedListener {

	private SpecifiedDayforGingerbread1 activity;

	ActivitySwitchListener(SpecifiedDayforGingerbread1 activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemSelected(AdapterView<?> arg0, View arg1, int pos, long id) {
		// Switch to the activity for the selected list, unless it is
		// already the current one.
		switch (pos) {
		case 0:
			// getLocalClassName gives the name relative to the application package. The check
			// stops a selection of the list already on screen, including the spinner's own first
			// selection after layout, from restarting the same activity again and again.
			if (!activity.getLocalClassName().equals("SpecifyDay.SpecifiedDayforGingerbread1")) {
				activity.startActivity(new Intent(activity.getApplicationContext(),
						com.smart.AlarmFree.SpecifyDay.SpecifiedDayforGingerbread1.class));
				// Finishing the current screen keeps one list screen on the back stack instead of
				// one per switch.
				activity.finish();
			}
			break;
		case 1:
			if (!activity.getLocalClassName().equals("SpecifyDay.SpecifiedDayforGingerbread2")) {
				activity.startActivity(new Intent(activity.getApplicationContext(),
						com.smart.AlarmFree.SpecifyDay.SpecifiedDayforGingerbread2.class));
				activity.finish();
			}
			break;
		case 2:
			if (!activity.getLocalClassName().equals("SpecifyDay.SpecifiedDayforGingerbread3")) {
				activity.startActivity(new Intent(activity.getApplicationContext(),
						com.smart.AlarmFree.SpecifyDay.SpecifiedDayforGingerbread3.class));
				activity.finish();
			}
			break;
		case 3:
			if (!activity.getLocalClassName().equals("SpecifyDay.SpecifiedDayforGingerbread4")) {
				activity.startActivity(new Intent(activity.getApplicationContext(),
						com.smart.AlarmFree.SpecifyDay.SpecifiedDayforGingerbread4.class));
				activity.finish();
			}
			break;
		// Positions above 3 leave the current screen as it is.
		default:
			break;
		}
	}

	@Override
	public final void onNothingSelected(AdapterView<?> arg0) {
		// Do nothing.
	}

}
