/*
 * Stacks a video player view and a sound toggle button in one layout, both pinned to the top-left,
 * and sizes the layout to the player alone. Button presses reach the player as mute changes
 * through SoundStateListener. Player events come back through PlayerEventHandler, which updates
 * the button and tells the impression listener when the ad is shown.
 */
package com.ads;

import android.content.Context;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.widget.RelativeLayout;

final class AdView2 extends RelativeLayout {
    static {
        AdView2.class.getSimpleName();
    }
    private PlayerEventHandler eventHandler;
    NoAlbumsDialogListener player;
    AdImpressionHandler listener;
    private SoundStateListener soundListener;
    SoundToggleView soundButton;

    AdView2(Context context) {
        super(context);
        eventHandler = new PlayerEventHandler(this);
        soundListener = new SoundStateListener(this);
        // The player must exist before the setSoundOn(true) call below. The button starts off, so
        // that call fires SoundStateListener, which unmutes adView.player.
        player = new NoAlbumsDialogListener(context);
        player.setEventHandler(eventHandler);
        addView(player);
        soundButton = new SoundToggleView(context);
        soundButton.setListener(soundListener);
        soundButton.setSoundOn(true);
        addView(soundButton);
    }

    @Override
    protected final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // Both children get the parent's specs, but only the player's measured size becomes this
        // view's size; the button overlays its corner.
        player.measure(widthMeasureSpec, heightMeasureSpec);
        soundButton.measure(widthMeasureSpec, heightMeasureSpec);
        int width = player.getMeasuredWidth();
        int height = player.getMeasuredHeight();
        setMeasuredDimension(width, height);
    }

    @Override
    protected final void onLayout(final boolean changed, final int l, final int t, final int r, final int b) {
        player.layout(0, 0, player.getMeasuredWidth(), player.getMeasuredHeight());
        soundButton.layout(0, 0, soundButton.getMeasuredWidth(), soundButton.getMeasuredHeight());
    }

    public final void getSoundButtonBounds(final Rect rect) {
        soundButton.getHitRect(rect);
    }

    public final void dispatchPlayerEvent(final int action, final int state) {
        player.dispatchEvent(action, state);
    }

    public final void onMediaStateChanged(final MediaPlayer mediaPlayer, final boolean speaks) {
        player.attachMediaPlayer(mediaPlayer, speaks);
        // Re-applies the button's current state, so a newly attached media player starts muted or
        // unmuted to match the button.
        player.setMuted(!soundButton.isSoundOn());
    }

    public final void setListener(final AdImpressionHandler listener) {
        this.listener = listener;
    }
}
