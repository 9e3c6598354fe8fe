/*
 * Shows a list dialog of four slot names taken from Alarm.getSPNameCharSeq; the choice goes to
 * SpNameChoiceListener along with the same array.
 */
package com.smart.AlarmFree.SpecifyDay;

import android.app.AlertDialog;
import android.view.View;

import com.smart.AlarmFree.Alarm;
import com.smart.AlarmFree.R;

final class SpNameChooserClickListener implements View.OnClickListener{

	SpecifiedDayforGingerbread1 owner;

	SpNameChooserClickListener(SpecifiedDayforGingerbread1 activity){
		this.owner = activity;
	}

	public final void onClick(View v){
		CharSequence[] spNameCharSeq = Alarm.getSPNameCharSeq(owner);

		// Slot 2 is left out, so getSPNameCharSeq must return at least five entries, and list
		// positions 2 and 3 stand for slots 3 and 4.
		CharSequence[] items = new CharSequence[]{
				spNameCharSeq[0],
				spNameCharSeq[1],
				spNameCharSeq[3],
				spNameCharSeq[4]
		};
		new AlertDialog.Builder(owner)
		.setTitle( R.string.select_sp_name_title)
		.setItems( items,
				new SpNameChoiceListener(this, items))
				.show();
	}

}
