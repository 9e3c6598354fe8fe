/*
 * Runs when the holiday reset is confirmed. It writes the holiday set for the default locale
 * through Holidays under the fragment's extra prefix, then reloads the list and refreshes all
 * alarms.
 */
package com.smart.AlarmFree.SpecifyDay;

import android.content.DialogInterface;

import com.ads.Holidays;
import com.smart.AlarmFree.Alarms;

import java.util.Locale;

final class ResetConfirmListener implements DialogInterface.OnClickListener {

	private ResetDialogClickListener owner;

	ResetConfirmListener(ResetDialogClickListener listener) {
		owner = listener;
	}

	// If ok then start
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Save holidays for your language, Selection of language
		if (Locale.JAPAN.equals(Locale.getDefault())) {
			Holidays.saveHolidays2017First(owner.fragment.getActivity(), owner.fragment.getExtraPrefix());
			Holidays.saveHolidays2018First(owner.fragment.getActivity(), owner.fragment.getExtraPrefix());
		} else if (Locale.US.equals(Locale.getDefault())) {
			Holidays.saveHolidays2017Second(owner.fragment.getActivity(), owner.fragment.getExtraPrefix());
			Holidays.saveHolidays2018Second(owner.fragment.getActivity(), owner.fragment.getExtraPrefix());
		} else if (Locale.KOREA.equals(Locale.getDefault())) {
			Holidays.saveHolidays2017Third(owner.fragment.getActivity(), owner.fragment.getExtraPrefix());
			Holidays.saveHolidays2018Third(owner.fragment.getActivity(), owner.fragment.getExtraPrefix());
		}

		// Update the display.
		owner.fragment.loadDays();
		
		// Alarms are refreshed after the write so they see the new holidays.
		Alarms.updateAllalarms(owner.fragment.getActivity(), 1);
	}

}
