/*
 * Records each checkbox toggle of a multi-choice dialog into the given array at the tapped item's
 * index, without saving anything; the alarms argument is not kept.
 */
package com.smart.AlarmFree;

import android.content.DialogInterface;

final class MultiChoiceListener2 implements DialogInterface.OnMultiChoiceClickListener {
        

		private final boolean[] choices;
		

		MultiChoiceListener2(SetMultiAlarms alarms,boolean[] choices) {
			this.choices = choices;
		}

        public final void onClick(DialogInterface dialogInterface, int item,
        		boolean state) {
        	this.choices[item] = state;
        }
    }
