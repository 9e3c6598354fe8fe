/*
 * Finishes the given TimerStartScreenActivity when clicked, so the timer start screen closes
 * without starting a timer.
 */
package com.smart.AlarmFree;

import android.view.View;

final class CancelClickListener3 implements android.view.View.OnClickListener {
    private TimerStartScreenActivity activity;
    CancelClickListener3(TimerStartScreenActivity activity) { this.activity = activity; }
	  @Override
	   public final void onClick( View v ) {
		          activity.finish();
	   }
}
