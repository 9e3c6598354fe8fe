/*
 * Cancel handler for the custom duration dialog; it does nothing, so the stored duration stays
 * unchanged.
 */
package com.smart.AlarmFree;

import android.content.DialogInterface;

final class NoOpTimeCancelListener implements DialogInterface.OnClickListener {
		
		NoOpTimeCancelListener(TimeOrListPreferenceChangeListener owner) {
			
		}
	  	
	      public final void onClick(DialogInterface dialog, int which) {
	          //noop
	      }
	  }
