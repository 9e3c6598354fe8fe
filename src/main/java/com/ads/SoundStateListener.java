/*
 * Mutes the ad view's player when the sound button turns off, and unmutes it when the button turns
 * on.
 */
package com.ads;

public class SoundStateListener {
    final AdView2 adView;

    SoundStateListener(final AdView2 adView) {
        this.adView = adView;
    }

    public void onSoundStateChanged(final boolean soundOn) {
        adView.player.setMuted(!soundOn);
    }
}
