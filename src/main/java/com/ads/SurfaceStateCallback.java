/*
 * Links the owning player's media player to its drawing surface as the surface comes and goes.
 * Each time, it records the holder and asks for a playback re-evaluation.
 */
package com.ads;

import android.view.SurfaceHolder;

final class SurfaceStateCallback implements SurfaceHolder.Callback {
    private NoAlbumsDialogListener owner;

    SurfaceStateCallback(final NoAlbumsDialogListener owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void surfaceCreated(final SurfaceHolder holder) {
        owner.mediaPlayer.setDisplay(holder);
        owner.surfaceHolder = holder;
        // ready is set only after the display is attached, so playback decisions see a usable
        // surface.
        owner.ready = true;
        owner.updatePlayback();
    }

    @Override
    public final void surfaceChanged(final SurfaceHolder holder, final int format, final int width,
                                     final int height) {
        // ignored
    }

    @Override
    public final void surfaceDestroyed(final SurfaceHolder holder) {
        // Detaching the display stops the media player from drawing to a surface that is going
        // away.
        owner.mediaPlayer.setDisplay(null);
        owner.surfaceHolder = null;
        owner.updatePlayback();
    }
}
