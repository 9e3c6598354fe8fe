/*
 * Mirrors screen power broadcasts into the owning StopConfirmListener's screenOff flag, and when
 * the screen comes back on while the owner is enabled and pending, calls its resume.
 */
package com.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ScreenReceiver extends BroadcastReceiver {
    private StopConfirmListener owner;

    ScreenReceiver(StopConfirmListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Any other action leaves the owner untouched.
        if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
            owner.screenOff = false;
            if (owner.isEnabled() && owner.isPending()) {
                owner.resume();
            }
        } else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            owner.screenOff = true;
        }
    }
}
