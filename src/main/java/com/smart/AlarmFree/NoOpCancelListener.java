/*
 * Dialog click handler that does nothing; the button just closes the dialog, and the owner
 * argument is not kept.
 */
package com.smart.AlarmFree;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

final class NoOpCancelListener implements OnClickListener {

    NoOpCancelListener(SettingAlarm t) { }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // No action.
    }
}
