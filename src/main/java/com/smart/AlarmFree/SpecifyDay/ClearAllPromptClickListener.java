/*
 * Handles a tap on the clear-all control by building a confirmation dialog whose message names the
 * current tab. OK hands off to ClearAllConfirmListener, which reaches the activity through this
 * object's owner field.
 */
package com.smart.AlarmFree.SpecifyDay;

import android.app.AlertDialog;
import android.view.View;

import com.smart.AlarmFree.Alarm;
import com.smart.AlarmFree.R;

final class ClearAllPromptClickListener implements View.OnClickListener{

	SpecifiedDayforGingerbread1 owner;

	ClearAllPromptClickListener(SpecifiedDayforGingerbread1 owner){
		this.owner = owner;
	}

	public final void onClick(View v){
		CharSequence[] spNameCharSeq = Alarm.getSPNameCharSeq(owner);
		AlertDialog.Builder builder = new AlertDialog.Builder(owner);
		builder.setTitle(R.string.sd_clear_prompt_title);
		// The tab name is the entry of Alarm.getSPNameCharSeq at the activity's getTabIndex, so
		// that array must be longer than the index.
		builder.setMessage(owner.getString(R.string.sd_clear_prompt_text, spNameCharSeq[owner.getTabIndex()]));
		builder.setIcon(android.R.drawable.ic_dialog_info);
		builder.setPositiveButton(R.string.StringOK, new ClearAllConfirmListener(this));
		builder.setNegativeButton(R.string.StringCancel, new CancelRemoveListener2(this));
		builder.show();
	}
}
