/*
 * Clears the owning player's ready flag each time the media player finishes a seek.
 */
package com.ads;

import android.media.MediaPlayer;

final class SeekCompleteListener implements MediaPlayer.OnSeekCompleteListener {
    private NoAlbumsDialogListener owner;

    SeekCompleteListener(final NoAlbumsDialogListener owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onSeekComplete(final MediaPlayer mediaPlayer) {
        owner.ready = false;
    }
}
