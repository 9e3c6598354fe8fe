/*
 * Tracks whether the device is unlocked from screen broadcasts, and on each change asks the owning
 * player to re-evaluate playback.
 */
package com.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ScreenStateReceiver extends BroadcastReceiver {
    private NoAlbumsDialogListener owner;

    ScreenStateReceiver(final NoAlbumsDialogListener owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        // User present sets unlocked and screen off clears it. Any other action is ignored and
        // triggers no update.
        if (Intent.ACTION_USER_PRESENT.equals(intent.getAction())) {
            owner.unlocked = true;
            owner.updatePlayback();
        } else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            owner.unlocked = false;
            owner.updatePlayback();
        }
    }
}
