/*
 * Holds the AM/PM TextView of a clock layout and the locale's AM and PM strings, read once when it
 * is built. Callers toggle visibility and pick AM or PM text.
 */
package com.smart.AlarmFree;

import android.view.View;
import android.widget.TextView;

import java.text.DateFormatSymbols;

final class AmPmViewHolder {
	private TextView amPmView;
	private String amText;
	private String pmText;

	AmPmViewHolder(View view) {
		amPmView = (TextView) view.findViewById(R.id.am_pm);
		// DateFormatSymbols uses the default locale; index 0 is the AM string and index 1 is the
		// PM string.
		String amPmStrings[] = (new DateFormatSymbols()).getAmPmStrings();
		amText = amPmStrings[0];
		pmText = amPmStrings[1];
	}

	final void setAmPmVisible(boolean visibility) {		
		amPmView.setVisibility(visibility ? View.VISIBLE : View.GONE);
	}

	final void setAmPmText(boolean isAm) {
		amPmView.setText(isAm ? amText : pmText);
	}
}
