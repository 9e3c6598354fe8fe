/*
 * On any media error, marks the owning player finished and sets its state to 3 and its error code
 * to -1.
 */
package com.ads;

import android.media.MediaPlayer;

final class PlaybackErrorListener implements MediaPlayer.OnErrorListener {
    private NoAlbumsDialogListener owner;

    PlaybackErrorListener(final NoAlbumsDialogListener owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onError(final MediaPlayer mediaPlayer, final int what, final int extra) {
        owner.setFinished(true);
        owner.setState(3);
        owner.setErrorCode(-1);
        // Returning true tells MediaPlayer the error is handled, so the completion listener is not
        // called as well.
        return true;
    }
}
