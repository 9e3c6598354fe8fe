/*
 * Shows the confirm dialog for restoring built-in holidays; OK goes to ResetLocaleConfirmListener
 * and Cancel to CancelConfirmListener, both given this object.
 */
package com.smart.AlarmFree.SpecifyDay;

import android.app.AlertDialog;
import android.view.View;

import com.smart.AlarmFree.R;

final class ResetPromptClickListener implements View.OnClickListener{

	/**
	 * Package-visible so those two listeners reach the activity as owner.owner.
	 */
	SpecifiedDayforGingerbread1 owner;

	ResetPromptClickListener(SpecifiedDayforGingerbread1 owner){
		this.owner = owner;
	}

	@Override
	public final void onClick(View arg0){
		AlertDialog.Builder builder = new AlertDialog.Builder(owner);
		builder.setTitle(R.string.sd_reset_prompt_title);
		builder.setMessage(R.string.sd_reset_prompt_text);
		builder.setIcon(android.R.drawable.ic_dialog_info);
		builder.setPositiveButton(R.string.StringOK, new ResetLocaleConfirmListener(this));
		builder.setNegativeButton(R.string.StringCancel, new CancelConfirmListener(this));
		builder.show();
	}
}
