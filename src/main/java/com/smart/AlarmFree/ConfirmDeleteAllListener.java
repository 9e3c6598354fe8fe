package com.smart.AlarmFree;

import android.content.DialogInterface;
import android.widget.Toast;

/**
 * OK handler for the delete-all confirmation. It deletes the alarms that are off, reloads the
 * list, then shows a toast.
 */
final class ConfirmDeleteAllListener implements DialogInterface.OnClickListener {

	private DeleteAllAlarmsListener owner;

	ConfirmDeleteAllListener(final DeleteAllAlarmsListener p_owner) {
		super();

		owner = p_owner;
	}

	@Override
	public final void onClick(final DialogInterface usedDialog, final int which) {
		// The value of which is ignored because only the positive button uses this listener.
		Alarms.deleteAllalarms(owner.activity);
		SmartAlarmActivity.reloadAlarmList(owner.activity, owner.activity);
		String toast_text = owner.activity.getString(R.string.true_deleted_all_alarms_text);
		Toast toast = Toast.makeText(owner.activity, toast_text, Toast.LENGTH_LONG);
		ToastManager.show(toast);
		toast.show();
	}
}
