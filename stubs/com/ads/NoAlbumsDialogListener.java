// Stand-in for a class of the bundled AMoAd-style ad SDK that the first commit lacks (the video ad's
// player view; the name is the one its callers use). Called members only. It plays no video.
package com.ads;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

class NoAlbumsDialogListener extends SurfaceView {
    MediaPlayer mediaPlayer;
    SurfaceHolder surfaceHolder;
    boolean ready;
    boolean unlocked;
    boolean loud;
    private PlayerEventHandler eventHandler;

    NoAlbumsDialogListener(Context context) {
        super(context);
    }

    void setEventHandler(PlayerEventHandler eventHandler) {
        this.eventHandler = eventHandler;
    }

    void dispatchEvent(int action, int state) {
        if (this.eventHandler != null) {
            post(new PlayerActionRunnable(this, this.eventHandler, action, state));
        }
    }

    void attachMediaPlayer(MediaPlayer mediaPlayer, boolean speaks) {
        this.mediaPlayer = mediaPlayer;
    }

    void setMuted(boolean muted) {
        if (this.mediaPlayer != null) {
            float volume = muted ? 0f : 1f;
            this.mediaPlayer.setVolume(volume, volume);
        }
    }

    void updatePlayback() {
    }

    void setFinished(boolean finished) {
    }

    void setState(int state) {
    }

    void setErrorCode(int errorCode) {
    }
}
