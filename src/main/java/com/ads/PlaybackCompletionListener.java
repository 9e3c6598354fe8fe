/*
 * When the media player reaches the end, marks the owning player finished and asks it to
 * re-evaluate playback.
 */
package com.ads;

import android.media.MediaPlayer;

final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    private NoAlbumsDialogListener owner;

    PlaybackCompletionListener(final NoAlbumsDialogListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onCompletion(final MediaPlayer mediaPlayer) {
        owner.setFinished(true);
        owner.updatePlayback();
    }
}
