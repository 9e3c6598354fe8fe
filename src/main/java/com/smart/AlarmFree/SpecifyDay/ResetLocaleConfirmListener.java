/*
 * On confirmation, writes the built-in holiday sets for the device's default locale into storage
 * under the activity's key suffix, then reloads the day list and refreshes alarms. Each of three
 * locales gets two com.ads.Holidays save calls. Any other locale writes nothing but is still
 * reloaded.
 */
package com.smart.AlarmFree.SpecifyDay;

import android.content.DialogInterface;

import com.smart.AlarmFree.Alarms;

import java.util.Locale;

final class ResetLocaleConfirmListener implements DialogInterface.OnClickListener{

	private ResetPromptClickListener owner;

	ResetLocaleConfirmListener(ResetPromptClickListener owner){
		this.owner = owner;
	}

	public final void onClick(DialogInterface dialog, int whichButton){

		// restore the built-in holidays for the current locale
		if ( Locale.JAPAN.equals(Locale.getDefault()) ) {
			com.ads.Holidays.saveHolidays2017First(owner.owner, owner.owner.getKeySuffix());
			com.ads.Holidays.saveHolidays2018First(owner.owner, owner.owner.getKeySuffix());
		}
		else if ( Locale.US.equals(Locale.getDefault()) ) {
			com.ads.Holidays.saveHolidays2017Second(owner.owner, owner.owner.getKeySuffix());
			com.ads.Holidays.saveHolidays2018Second(owner.owner, owner.owner.getKeySuffix());
		}
		else if ( Locale.KOREA.equals(Locale.getDefault()) ) {
			com.ads.Holidays.saveHolidays2017Third(owner.owner, owner.owner.getKeySuffix());
			com.ads.Holidays.saveHolidays2018Third(owner.owner, owner.owner.getKeySuffix());
		}

		owner.owner.loadSpecifiedDays();
		Alarms.updateAllalarms(owner.owner, 1);

	}
}
